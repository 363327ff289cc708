/*
 * Sidebar row of up to five recent-app slots fed by a list of ResolveInfo objects. Each slot shows
 * the icon of the entry at its index and, when tapped, launches that activity and sends message
 * 4097 to the callback handler. Icons come from the launcher IconCache, then the PackageManager,
 * then a default drawable. setAppInfos swaps in a new list and rebinds every slot.
 */
package com.oplus.slidingmenu;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.launcher.o.plus.R;
import com.oplus.launcher.IconCache;
import com.oplus.launcher.LauncherAppState;
import com.oplus.launcher.util.LauncherUtils;
import com.oplus.analytics.StatsReporter;

import java.util.ArrayList;

public final class RecentAppsView extends LinearLayout implements View.OnClickListener {
    /**
     * Raw list of ResolveInfo; slot n uses entry n-1, and entries past the fifth are never shown.
     */
    private ArrayList appInfos;
    private Handler callbackHandler;
    private Context context;
    private ImageView recentIcon1;
    private ImageView recentIcon2;
    private ImageView recentIcon3;
    private ImageView recentIcon4;
    private ImageView recentIcon5;
    private LinearLayout recentLayout1;
    private LinearLayout recentLayout2;
    private LinearLayout recentLayout3;
    private LinearLayout recentLayout4;
    private LinearLayout recentLayout5;
    private View rootView;
    /**
     * Fetched again in loadAppIcon if it is still null there.
     */
    IconCache iconCache;

    public RecentAppsView(Context context, ArrayList data, Handler callback) {
        super(context);
        this.context = context;
        this.appInfos = data;
        this.callbackHandler = callback;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rootView = inflater.inflate(R.layout.siding_bar_recentapps_childview_first, this);

        this.recentLayout1 = (LinearLayout) this.rootView.findViewById(R.id.recent_app_layout1);
        this.recentLayout2 = (LinearLayout) this.rootView.findViewById(R.id.recent_app_layout2);
        this.recentLayout3 = (LinearLayout) this.rootView.findViewById(R.id.recent_app_layout3);
        this.recentLayout4 = (LinearLayout) this.rootView.findViewById(R.id.recent_app_layout4);
        this.recentLayout5 = (LinearLayout) this.rootView.findViewById(R.id.recent_app_layout5);
        this.recentIcon1 = (ImageView) this.rootView.findViewById(R.id.recent_app_img1);
        this.recentIcon2 = (ImageView) this.rootView.findViewById(R.id.recent_app_img2);
        this.recentIcon3 = (ImageView) this.rootView.findViewById(R.id.recent_app_img3);
        this.recentIcon4 = (ImageView) this.rootView.findViewById(R.id.recent_app_img4);
        this.recentIcon5 = (ImageView) this.rootView.findViewById(R.id.recent_app_img5);

        // Listeners are attached once here, and bindRecentApps then only toggles clickability, so
        // empty slots ignore taps.
        this.recentLayout5.setOnClickListener(this);
        this.recentLayout4.setOnClickListener(this);
        this.recentLayout3.setOnClickListener(this);
        this.recentLayout2.setOnClickListener(this);
        this.recentLayout1.setOnClickListener(this);

        this.iconCache =  LauncherAppState.getInstance().getIconCache();
        bindRecentApps();
    }

    /**
     * Returns null for a null entry; otherwise the cached icon, or the PackageManager icon when
     * the cache has none, or null if that load throws.
     */
    private Drawable loadAppIcon(ResolveInfo info) {
        if (info == null) {
            return null;
        }
        if (this.iconCache == null) {
            this.iconCache =  LauncherAppState.getInstance().getIconCache();
        }
        Drawable dr = this.iconCache.getIcon(info);
        if (dr != null) {
            return dr;
        }
        PackageManager pManager = this.context.getPackageManager();
        try {
            dr = info.loadIcon(pManager);
        } catch (Exception e) {
        }
        return dr;
    }

  /**
   * Sets the drawable as the view's background, not its image: setBackground from API 16,
   * setBackgroundDrawable before; a null drawable clears it.
   */
  private static void setIcon(ImageView iconView, Drawable da) {
    if (null != iconView) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        iconView.setBackground(da);
      } else {
        iconView.setBackgroundDrawable(da);
      }
    }
  }

  /**
   * Uses the fallback when the drawable is null, is a BitmapDrawable whose bitmap was recycled, or
   * throws while being checked or set; any other drawable is used as given.
   */
  private static void setIconOrFallback(ImageView iconView, Drawable da, Drawable fallback) {
    if (null != iconView) {
      try {
        if (null != da) {
          if (da instanceof BitmapDrawable) {
            if (!((BitmapDrawable) da).getBitmap().isRecycled()) {
              setIcon(iconView, da);
            } else {
              setIcon(iconView, fallback);
            }
          } else {
            setIcon(iconView, da);
          }
        } else {
          setIcon(iconView, fallback);
        }
      } catch (Exception e) {
        setIcon(iconView, fallback);
      }
    }
  }

    private void bindRecentApps() {
        // Clears all five slots first, so slots beyond a shorter new list keep no old icon and
        // stay unclickable.
        setIcon(recentIcon5, null);
        setIcon(recentIcon4, null);
        setIcon(recentIcon3, null);
        setIcon(recentIcon2, null);
        setIcon(recentIcon1, null);
        recentLayout5.setClickable(false);
        recentLayout4.setClickable(false);
        recentLayout3.setClickable(false);
        recentLayout2.setClickable(false);
        recentLayout1.setClickable(false);

        // Caps the count at five; e.g. 8 entries give 5, 2 entries give 2.
        int size = appInfos.size() <= 5 ? appInfos.size() : 5;
        // Loaded once per bind and shared as the fallback for every slot.
        Drawable defaultIcon = getResources().getDrawable(R.drawable.ic_launcher_info_normal_holo);
        // Cases fall through so every slot up to the app count gets bound
        switch (size) {
            // Worked example: a size of 3 enters at case 3, binds slots 3, 2 and 1 from entries 2,
            // 1 and 0, and returns at case 0; slots 4 and 5 stay cleared.
            case 5:
                recentLayout5.setClickable(true);
                Drawable tmp5 = loadAppIcon((ResolveInfo) appInfos.get(4));
            setIconOrFallback(recentIcon5, tmp5, defaultIcon);
            case 4:
                recentLayout4.setClickable(true);
                Drawable tmp4 = loadAppIcon((ResolveInfo) appInfos.get(3));
            setIconOrFallback(recentIcon4, tmp4, defaultIcon);
            case 3:
                recentLayout3.setClickable(true);
                Drawable tmp3 = loadAppIcon((ResolveInfo) appInfos.get(2));
            setIconOrFallback(recentIcon3, tmp3, defaultIcon);
            case 2:
                recentLayout2.setClickable(true);
                Drawable tmp2 = loadAppIcon((ResolveInfo) appInfos.get(1));
            setIconOrFallback(recentIcon2, tmp2, defaultIcon);
            case 1:
                recentLayout1.setClickable(true);
                Drawable tmp1 = loadAppIcon((ResolveInfo) appInfos.get(0));
            setIconOrFallback(recentIcon1, tmp1, defaultIcon);
            case 0:
            default:
                return;
        }
    }

    private void sendUpdateMessage() {
        if (this.callbackHandler != null) {
            Message msg = this.callbackHandler.obtainMessage(4097);
            msg.sendToTarget();
        }
    }

    /**
     * Keeps the caller's list itself and rebinds at once; icons change only on rebind, but clicks
     * read the list at tap time, so later edits to it affect what a slot launches.
     */
    public final void setAppInfos(ArrayList infos) {
        this.appInfos = infos;
        bindRecentApps();
    }

    @Override
    public final void onClick(View v) {
        // Slot n launches entry n-1 by package and activity name. If that throws, e.g. because the
        // list has shrunk, the exception is dropped and no update message is sent, but the stats
        // event is still reported.
        if (v == this.recentLayout1) {
            try {
                LauncherUtils.launchApp(this.context, ((ResolveInfo) this.appInfos.get(0)).activityInfo.packageName, ((ResolveInfo) this.appInfos.get(0)).activityInfo.name);
                sendUpdateMessage();
            } catch (Exception e) {
            }
            StatsReporter.reportEventType(this.context, "Sidebar", "Recent1 + Fav");
        }
        if (v == this.recentLayout2) {
            try {
                LauncherUtils.launchApp(this.context, ((ResolveInfo) this.appInfos.get(1)).activityInfo.packageName, ((ResolveInfo) this.appInfos.get(1)).activityInfo.name);
                sendUpdateMessage();
            } catch (Exception e2) {
            }
            StatsReporter.reportEventType(this.context, "Sidebar", "Recent2 + Fav");
        }
        if (v == this.recentLayout3) {
            try {
                LauncherUtils.launchApp(this.context, ((ResolveInfo) this.appInfos.get(2)).activityInfo.packageName, ((ResolveInfo) this.appInfos.get(2)).activityInfo.name);
                sendUpdateMessage();
            } catch (Exception e3) {
            }
            StatsReporter.reportEventType(this.context, "Sidebar", "Recent3 + Fav");
        }
        if (v == this.recentLayout4) {
            try {
                LauncherUtils.launchApp(this.context, ((ResolveInfo) this.appInfos.get(3)).activityInfo.packageName, ((ResolveInfo) this.appInfos.get(3)).activityInfo.name);
                sendUpdateMessage();
            } catch (Exception e4) {
            }
            StatsReporter.reportEventType(this.context, "Sidebar", "Recent4 + Fav");
        }
        if (v == this.recentLayout5) {
            try {
                LauncherUtils.launchApp(this.context, ((ResolveInfo) this.appInfos.get(4)).activityInfo.packageName, ((ResolveInfo) this.appInfos.get(4)).activityInfo.name);
                sendUpdateMessage();
            } catch (Exception e5) {
            }
            StatsReporter.reportEventType(this.context, "Sidebar", "Recent5 + Fav");
        }
    }

}
