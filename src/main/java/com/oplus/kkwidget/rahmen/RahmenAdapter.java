package com.oplus.kkwidget.rahmen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;

final class RahmenAdapter
  extends BaseAdapter
{
  final SelectRahmenActivity owner;
  
  RahmenAdapter(SelectRahmenActivity paramSelectRahmenActivity)
  {
    this.owner = paramSelectRahmenActivity;
  }
  
  public final int getCount()
  {
    return this.owner.items.size();
  }
  
  public final Object getItem(int paramInt)
  {
    return this.owner.items.get(paramInt);
  }
  
  /**
   * The id is the position, so it matches the index into owner.items.
   */
  public final long getItemId(int paramInt)
  {
    return paramInt;
  }
  
  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    if (paramView == null)
    {
      paramView = LayoutInflater.from(this.owner).inflate(R.layout.rahmen_item, paramViewGroup, false);
      paramView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
      // The cell height is 100dp in pixels: density 2.0 gives 200 px. It is set only on inflate,
      // and recycled views keep it.
      paramView.getLayoutParams().height = ((int)(100.0F * this.owner.density));
    }
    RahmenItem localRahmenItem = (RahmenItem)this.owner.items.get(paramInt);
    ((ImageView)paramView.findViewById(R.id.rahmen_type)).setImageResource(localRahmenItem.getFrameRes());
    ((TextView)paramView.findViewById(R.id.size)).setText(localRahmenItem.getSizeLabel());
    // The tag is reset on every call, so a recycled view always carries the item at its current
    // position.
    paramView.setTag(localRahmenItem);
    return paramView;
  }
}
