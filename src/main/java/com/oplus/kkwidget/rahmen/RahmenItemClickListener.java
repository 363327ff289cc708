/*
 * When a frame is tapped, saves a new config for the widget with that frame type. It then
 * broadcasts the select action carrying the widget id and drop flag from the activity's intent,
 * and closes the activity.
 */
package com.oplus.kkwidget.rahmen;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oplus.kkwidget.rahmen.util.RahmenConfig;
import com.oplus.kkwidget.rahmen.util.RahmenStore;

final class RahmenItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SelectRahmenActivity owner;
  
  RahmenItemClickListener(SelectRahmenActivity paramSelectRahmenActivity)
  {
    this.owner = paramSelectRahmenActivity;
  }
  
  public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    String type = ((RahmenItem)paramView.getTag()).getType();
    // Missing extras default to widget id 0 and drop flag false.
    int i = this.owner.getIntent().getIntExtra(RahmenWidget.extraWidgetId, 0);
    boolean bool = this.owner.getIntent().getBooleanExtra(RahmenWidget.extraIsDropWidget, false);
    SelectRahmenActivity localActivity = this.owner;
    RahmenStore localRahmenStore = new RahmenStore(localActivity);
    // The new config has only the widget id and type set here; any photo list from an earlier
    // config is not copied into it.
    RahmenConfig localRahmenConfig = new RahmenConfig();
    localRahmenConfig.setWidgetId(i);
    localRahmenConfig.setType(type);
    localRahmenStore.save(localRahmenConfig);
    Intent localIntent = new Intent(RahmenWidget.actionSelectRahmen);
    localIntent.putExtra(RahmenWidget.extraWidgetId, i);
    // The id and flag are passed on unchanged from the intent given to
    // SelectRahmenActivity.launch.
    localIntent.putExtra(RahmenWidget.extraIsDropWidget, bool);
    this.owner.sendBroadcast(localIntent);
    this.owner.finish();
  }
}
