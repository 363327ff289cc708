/*
 * Shows the frame styles, a heart and a rectangle, in a grid. onCreate builds the item list and
 * reads the screen density before attaching the adapter, because RahmenAdapter and
 * RahmenItemClickListener read items and density through this activity. launch passes the widget
 * id and drop flag that the item listener later forwards in its broadcast.
 */
package com.oplus.kkwidget.rahmen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AdapterView;
import android.widget.GridView;

import com.launcher.o.plus.R;
import com.analytics.agent.ActivityTracker;

import java.util.ArrayList;
import java.util.List;

public class SelectRahmenActivity
  extends Activity
{
  private RahmenAdapter adapter;
  /**
   * Read by RahmenAdapter to turn the 100 dp cell height into pixels.
   */
  float density;
  private GridView gridView;
  private AdapterView.OnItemClickListener itemClickListener = new RahmenItemClickListener(this);
  /**
   * Raw list of RahmenItem objects; the adapter casts each entry back.
   */
  List items = new ArrayList();
  
  public static void launch(Activity paramActivity, int paramInt, boolean paramBoolean)
  {
    Intent localIntent = new Intent(paramActivity, SelectRahmenActivity.class);
    localIntent.putExtra(RahmenWidget.extraWidgetId, paramInt);
    localIntent.putExtra(RahmenWidget.extraIsDropWidget, paramBoolean);
    paramActivity.startActivity(localIntent);
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.rahemn_selelct_activity);
    RahmenItem loveItem = new RahmenItem(this);
    // These type strings must match the ones getFrameResources checks, or the crop screen gets
    // resource 0.
    loveItem.setType("Love");
    loveItem.setFrameRes(R.drawable.photo_frame_heart_front);
    loveItem.setSizeLabel("4X3");
    this.items.add(loveItem);
    RahmenItem frameItem = new RahmenItem(this);
    frameItem.setType("Frame");
    frameItem.setFrameRes(R.drawable.photo_frame_rectangle_front);
    frameItem.setSizeLabel("4X3");
    this.items.add(frameItem);
    this.gridView = ((GridView)findViewById(R.id.rahmen_grid));
    // Set before the adapter is attached, so getView always sees the real density rather than 0.
    this.density = getResources().getDisplayMetrics().density;
    this.adapter = new RahmenAdapter(this);
    this.gridView.setAdapter(this.adapter);
    this.gridView.setOnItemClickListener(this.itemClickListener);
  }
  
  protected void onPause()
  {
    super.onPause();
    ActivityTracker.trackPause(this);
  }
  
  protected void onResume()
  {
    super.onResume();
    ActivityTracker.trackResume(this);
  }
}
