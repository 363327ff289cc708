/*
 * Tapping a placed widget's frame reopens photo selection for that widget's id, so its photo can
 * be replaced.
 */
package com.oplus.kkwidget.rahmen;

import android.view.View;

final class WidgetClickListener
  implements View.OnClickListener
{
  final RahmenWidget owner;
  
  WidgetClickListener(RahmenWidget paramRahmenWidget)
  {
    this.owner = paramRahmenWidget;
  }
  
  public final void onClick(View paramView)
  {
    RahmenWidget.launchSelectPhoto(this.owner.getContext(), this.owner.widgetId);
  }
}
