/*
 * Feeds the picks list: row 0 becomes a paged header of top picks when any exist, and every other
 * row shows one PickItem with its icon, title and summary. It reads the owning activity's picks
 * and topPicks lists directly, so an update is refreshPicks followed by notifyDataSetChanged.
 * Icons come from a local file through a per-package bitmap cache, or are downloaded by a
 * RemoteIconLoadTask when no file exists, with the launcher icon as the fallback on any failure.
 */
package com.oplus.kkwidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.util.BitmapUtils;
import com.oplus.launcher.util.Paths;

import java.io.File;
import java.util.HashMap;

public final class PicksAdapter extends BaseAdapter{
	
	final PicksShowAllActivity activity;
	private PickItem currentItem;
    
    /**
     * Maps a package name to a one-slot Bitmap array; a null slot means not yet decoded or
     * decoding failed, and is decoded again on the next lookup.
     */
    private HashMap bitmapCache;

    public PicksAdapter(PicksShowAllActivity activity, Context context) {
    	bitmapCache = new HashMap();
    	this.activity = activity;
    	// The inflater is kept on the activity, and getView uses it for every row.
    	activity.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private Bitmap loadBitmap(String pkg, String path) {
        Bitmap[] holder = (Bitmap[])bitmapCache.get(pkg);
        if(holder==null) {
            holder = new Bitmap[1];
            bitmapCache.put(pkg, holder);
        }

        if(holder[0]==null) {
            holder[0] =  BitmapUtils.decodeFile(path);
            // an undecodable icon file is removed so it gets fetched again
            if(holder[0]==null) {
                try {
                    File file = new File(path);
                    file.delete();
                }catch(Exception e) {
                    //ignore
                }
            }
        }

        return holder[0];
    }
    
    public final int getCount() {
        // picks keeps the first top pick at index 0, so that slot stands for the header row and
        // the count needs no adjustment.
        return activity.picks.size();
    }
    
    public final Object getItem(int position) {
    	// When top picks exist, position 0 returns the whole topPicks list, not a PickItem.
    	return activity.topPicks.size()>0 && position==0?activity.topPicks:activity.picks.get(position);
    }
    
    public final long getItemId(int position) {
        return position;
    }
    
    public final View getView(int position, View convertView, ViewGroup parent) {
    	if(activity.topPicks.size()>0 && position==0) {
    		// A new header is built on each call and stored on the activity so PicksUpdateReceiver
    		// can page it; it opens at topTagCount modulo the number of top picks, e.g. a count of
    		// 5 with 2 top picks opens on page 1.
    		return activity.firstView = new PicksFirstView(activity, parent, activity.topPicks, activity.topTagCount % activity.topPicks.size(), activity.displayWidth, activity.displayHeight, activity.createSwitch);
    	}else {
    		currentItem = (PickItem) activity.picks.get(position);
            
            View contentView = activity.inflater.inflate(R.layout.pick_listview_row, parent, false);

            ImageView iconView = (ImageView) contentView.findViewById(R.id.iconId);
            if(iconView!=null) {
                PickItem item = currentItem;

                try {
                	if(Paths.fileExists(item.iconPath)) {
                        try {
                            Bitmap temp = loadBitmap(item.pkgName, item.iconPath);
                            // temp is null only when decoding failed; the default icon shows for
                            // this pass.
                            if(temp==null) {
                                iconView.setImageResource(R.mipmap.ic_launcher_application);
                                Paths.deleteFile(item.iconPath);
                            }else {
                                iconView.setImageBitmap(temp);
                            }
                        }catch(OutOfMemoryError e) {
                            System.gc();
                            iconView.setImageResource(R.mipmap.ic_launcher_application);
                        }
                        
                	}else {
                		if(item.iconUrl!=null) {
                			final RemoteIconLoadTask iconLoadTask = new RemoteIconLoadTask(this);
                			iconLoadTask.setImageView(iconView);
                			// iconChanged becomes the string "true" or "false", which the task
                			// compares with "true".
                			iconLoadTask.execute(item.iconUrl, item.pkgName, item.iconChanged+"");
                		}else {
                            iconView.setImageResource(R.mipmap.ic_launcher_application);
                		}
                	}
                }catch(OutOfMemoryError e) {
                    System.gc();
                    iconView.setImageResource(R.mipmap.ic_launcher_application);
                }catch(Exception e) {
                    iconView.setImageResource(R.mipmap.ic_launcher_application);
                }
            }

            TextView titleView = (TextView) contentView.findViewById(R.id.titleId);
            TextView summaryView = (TextView) contentView.findViewById(R.id.summaryId);
            
            titleView.setText(currentItem.title);
            summaryView.setText(currentItem.summary);

            // The tag lets PickItemClickListener get the item back on click.
            contentView.setTag(currentItem);
            contentView.setOnClickListener(new PickItemClickListener(this));
            
            return contentView;
    	}
    }
    
}
