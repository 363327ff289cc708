/*
 * Launcher view that shows one widget's framed photo. The constructor inflates the layout, makes a
 * tap on the frame open photo selection, and binds any config saved for its id. bindRahmen shows
 * the stored first photo, or else the bare frame front for the config's type. While the view is
 * attached, an UpdateReceiver reloads and rebinds it whenever the update action is broadcast. The
 * static action and extra strings are shared by the other classes as intent keys.
 */
package com.oplus.kkwidget.rahmen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.launcher.o.plus.R;
import com.oplus.kkwidget.rahmen.util.RahmenConfig;
import com.oplus.kkwidget.rahmen.util.RahmenFiles;
import com.oplus.kkwidget.rahmen.util.RahmenStore;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.LauncherWidgetView;

public final class RahmenWidget
  extends LauncherWidgetView
{
  public static String actionRahmenUpdate = "com.oplus.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT";
  public static String actionSelectRahmen = "com.oplus.rahmen.ACTION_SELECT_RAHMEN_TO_PHOTO";
  public static String extraIsDropWidget = "is_drop_widget";
  public static String extraWidgetId = "widget_id";
  /**
   * Initial value of widgetId until the constructor assigns the real id.
   */
  public static int noWidgetId = -1;
  public static int requestCode = 1201;
  /**
   * One receiver per widget instance, tied to this view so it rebinds the right widget.
   */
  private BroadcastReceiver receiver = new UpdateReceiver(this);
  private View rootView;
  RahmenStore store;
  int widgetId = noWidgetId;
  
  public RahmenWidget(Context context, int widgetId)
  {
    super(context);
    this.widgetId = widgetId;
    this.rootView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rahmen_photo_widget, this);
    this.rootView.findViewById(R.id.frame_view).setOnClickListener(new WidgetClickListener(this));
    this.store = new RahmenStore(context);
    // Without a saved config the layout's own default image stays in place.
    RahmenConfig config = this.store.load(this.widgetId);
    if (config != null) {
      bindRahmen(config);
    }
  }
  
  /**
   * Called once a new frame widget is on the desktop: the user goes on to pick its photo.
   */
  public static void onWidgetAdded(Launcher launcher, int widgetId)
  {
    launchSelectPhoto(launcher, widgetId);
  }
  
  /**
   * Starts photo selection for the given widget id; it is used both when a widget is added and
   * when its frame is tapped.
   */
  public static void launchSelectPhoto(Context context, int widgetId)
  {
    Intent intent = new Intent(context, SelectPhotoHideActivity.class);
    intent.putExtra(extraWidgetId, widgetId);
    context.startActivity(intent);
  }
  
  protected final void bindRahmen(RahmenConfig config)
  {
    String photoName = null;
    try
    {
      // An empty photo list makes get(0) throw, which is caught and leaves photoName null.
      photoName = (String)config.getPhotos().get(0);
    }
    catch (IndexOutOfBoundsException e)
    {
      // no photo saved yet, fall back to the empty frame
    }
    ImageView photoView = (ImageView)this.rootView.findViewById(R.id.rahmen);
    // A null or empty name falls back to the frame front; an unrecognised type gives resource 0.
    if ((photoName != null) && (!photoName.equals(""))) {
      photoView.setImageBitmap(RahmenFiles.load(getContext(), photoName));
    } else {
      photoView.setImageResource(CropPhotoActivity.getFrameResources(config.getType())[0]);
    }
  }
  
  protected final void onAttachedToWindow()
  {
    super.onAttachedToWindow();
    // Registered on each attach and unregistered in onDetachedFromWindow, so a widget moved to
    // another page keeps updating.
    getContext().registerReceiver(this.receiver, new IntentFilter(actionRahmenUpdate));
  }
  
  protected final void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    try
    {
      // Unregistering a receiver that is not registered throws IllegalArgumentException, which is
      // swallowed here.
      getContext().unregisterReceiver(this.receiver);
    }
    catch (Exception e) {}
  }
}
