/*
 * Full-screen pager for previewing wallpapers, opened with either a local "fileName" or an online
 * "wallpaper_data" item. onCreate picks the mode and the start page, then hands this activity to
 * WallpaperPagerAdapter and to the set, back, crop and refresh listeners. A result with the order
 * "finish" is passed back up, so every screen in the chain closes.
 */
package com.oplus.launcher.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.analytics.agent.ActivityTracker;
import com.launcher.o.plus.R;
import com.oplus.launcher.theme.store.download.ThemeStore;
import com.oplus.launcher.theme.store.model.WallpaperItem;

import java.util.List;

public class WallpaperViewPagerActivity extends Activity {
	ViewPager viewPager;
	WallpaperItem wallpaperItem;
	List fileNames;
	WallpaperPagerAdapter pagerAdapter;
	/**
	 * True only when onCreate received an online item.
	 */
	boolean isOnlineWallpaper = false;
	private Button setButton;
	private ImageView backButton;
	private ImageView cropButton;
	private View.OnClickListener setClickListener = new ViewPagerSetWallpaperListener(this);
	private View.OnClickListener backClickListener = new ViewPagerCloseListener(this);
	private View.OnClickListener cropClickListener = new ViewPagerCropListener(this);
    // Shows or hides the waiting view.
	final void setWaitingVisible(boolean z) {
		View findViewById = findViewById(R.id.watting);
		if (z) {
			findViewById.setVisibility(View.VISIBLE);
		} else {
			// GONE rather than INVISIBLE, so the hidden view takes no layout space.
			findViewById.setVisibility(View.GONE);
		}
	}

    public final void showNetworkError() {
        Toast.makeText(this, R.string.network_unavailable, Toast.LENGTH_SHORT).show();
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A child that returns the order "finish" with RESULT_OK makes this activity return the
		// same order and close, so WallpaperLocalView can then finish the tab activity. RESULT_OK
		// with no data does nothing.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				if (data.getStringExtra("order") != null &&
						        data.getStringExtra("order").equals("finish")) {
					Intent intent = new Intent();
					intent.putExtra("order", "finish");
					setResult(Activity.RESULT_OK, intent);
					finish();
				}
				super.onActivityResult(requestCode, resultCode, data);
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_wallpaper_viewpager_activity);
		Intent intent = getIntent();
		String fileName = intent.getStringExtra("fileName");
		// Integer.MAX_VALUE marks that no page was found.
		int i = Integer.MAX_VALUE;
		if (fileName == null) {
			wallpaperItem = (WallpaperItem) intent.getSerializableExtra("wallpaper_data");
			if (wallpaperItem != null) {
				isOnlineWallpaper = true;
				setWaitingVisible(true);
				i = 1;
			}
		} else {
			fileNames = ThemeStore.getWallpaperFileNames();
			int tmp = Integer.MAX_VALUE;
			// Matches by base name, so "/sdcard/wp/abc.jpg" becomes "abc". Names lacking "/" or
			// "." are skipped, and when there are duplicates the last match wins.
			for (int j = 0; j < fileNames.size(); j++) {
				String temp = (String) fileNames.get(j);
				if (temp.contains("/") && temp.contains(".")) {
					temp = temp.substring(temp.lastIndexOf("/") + 1, temp.lastIndexOf("."));
					if (TextUtils.equals(temp, fileName)) {
						tmp = j;
					}
				}
			}
			i = tmp;
			isOnlineWallpaper = false;
		}
		// No page was found in either mode (for example, when there are no extras at all), so the
		// pager starts at 0 and a toast says so.
		if (i == Integer.MAX_VALUE) {
			i = 0;
			Toast.makeText(this, "wallpaper is no found", Toast.LENGTH_LONG).show();
		}
		backButton = (ImageView) findViewById(R.id.back);
		cropButton = (ImageView) findViewById(R.id.cropper);
		viewPager = (ViewPager) findViewById(R.id.viewpage);
		setButton = (Button) findViewById(R.id.wallpaperset);
		pagerAdapter = new WallpaperPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(i);
		setButton.setOnClickListener(setClickListener);
		backButton.setOnClickListener(backClickListener);
		cropButton.setOnClickListener(cropClickListener);
		// Tapping the waiting view, which is shown while an online item loads, runs
		// ViewPagerRefreshListener.
		findViewById(R.id.watting).setOnClickListener(new ViewPagerRefreshListener(this));
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.onActivityPaused(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.onActivityResumed(this);
	}
}
