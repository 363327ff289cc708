/*
 * Refreshes one RahmenWidget when the update action arrives: it reloads the config for that
 * widget's id and rebinds the view. A missing config leaves the widget as it is.
 */
package com.oplus.kkwidget.rahmen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.oplus.kkwidget.rahmen.util.RahmenConfig;

final class UpdateReceiver
  extends BroadcastReceiver
{
  final RahmenWidget owner;
  
  UpdateReceiver(RahmenWidget paramRahmenWidget)
  {
    this.owner = paramRahmenWidget;
  }
  
  public final void onReceive(Context paramContext, Intent paramIntent)
  {
    // Guards against a null intent or another action, even though the filter registers only the
    // update action.
    if ((paramIntent != null) && (TextUtils.equals(paramIntent.getAction(), RahmenWidget.actionRahmenUpdate)))
    {
      RahmenConfig localRahmenConfig = this.owner.store.load(this.owner.widgetId);
      if (localRahmenConfig != null) {
        this.owner.bindRahmen(localRahmenConfig);
      }
    }
  }
}
