/*
 * Feeds SelectRahmenActivity's item list to its grid. Each cell shows the item's frame image and
 * size label. The item is stored as the view's tag, and RahmenItemClickListener reads it from
 * there on a tap.
 */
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
  
  RahmenAdapter(SelectRahmenActivity owner)
  {
    this.owner = owner;
  }
  
  public final int getCount()
  {
    // Reads the owner's list live, so items must be added before the adapter is attached, as
    // onCreate does.
    return this.owner.items.size();
  }
  
  public final Object getItem(int position)
  {
    return this.owner.items.get(position);
  }
  
  public final long getItemId(int position)
  {
    // Row ids are just positions, since the list is fixed for the activity's life.
    return position;
  }
  
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    if (convertView == null)
    {
      // Only fresh views are inflated and sized; a recycled convertView keeps the height it was
      // given here.
      convertView = LayoutInflater.from(this.owner).inflate(R.layout.rahmen_item, parent, false);
      convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
      // 100 dp converted to pixels, e.g. density 2.0 gives a 200-pixel-high cell.
      convertView.getLayoutParams().height = ((int)(100.0F * this.owner.density));
    }
    RahmenItem item = (RahmenItem)this.owner.items.get(position);
    ((ImageView)convertView.findViewById(R.id.rahmen_type)).setImageResource(item.getFrameRes());
    ((TextView)convertView.findViewById(R.id.size)).setText(item.getSizeLabel());
    // The item click listener takes the frame type from this tag, not from the clicked position.
    convertView.setTag(item);
    return convertView;
  }
}
