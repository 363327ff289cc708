/*
 * Two-tab settings screen built as an ActivityGroup. KidzoneAppSelectActivity and
 * KidzoneConfigActivity are started as embedded child activities, and their decor views become the
 * pages of a ViewPager. currentTab keeps the tab labels in step with the pager. Swiping reaches
 * onPageSelected, taps go to PageTabClickListener with the tab index, and selectTab moves the
 * selected state from the old label to the new one.
 */
package com.oplus.kidzone;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.analytics.agent.ActivityTracker;
import com.launcher.o.plus.R;
import com.oplus.launcher.config.ViewListPagerAdapter;

import java.util.ArrayList;

public class KidzoneSettingActivity extends ActivityGroup implements ViewPager.OnPageChangeListener {

	private TextView appListTab,configTab;
	
	int currentTab;
	
	ViewPager viewPager;

	public KidzoneSettingActivity() {
		super(false);
	}

	/**
	 * Copies this activity's intent data into the child's intent when the child has none. It then
	 * returns the child window's decor view to be used as a page.
	 */
	private View startTabActivity(String tag, Intent intent) {
		intent.fillIn(getIntent(), Intent.FILL_IN_DATA);
		return this.getLocalActivityManager().startActivity(tag, intent).getDecorView();
	}

	/**
	 * Index 0 is the app list tab and 1 is the config tab, matching the page order built in
	 * onCreate. Any other index gives null.
	 */
	private TextView getTabView(int i) {
		TextView textView = null;
		if (i == 0) {
			textView = appListTab;
		} else if (i == 1) {
			textView = configTab;
		}
		return textView;
	}

	/**
	 * i is the new tab and j the old one. For example, selectTab(1, 0) clears the app list label
	 * and marks the config label. currentTab is updated even when a label is missing.
	 */
	private void selectTab(int i, int j) {
		TextView textView = getTabView(j);
		TextView textView1 = getTabView(i);
		if (textView != null && textView1 != null) {
			textView.setSelected(false);
			textView1.setSelected(true);
		}
		this.currentTab = i;
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, KidzoneSettingActivity.class);
		context.startActivity(intent);
	}

	static void switchTab(KidzoneSettingActivity activity, int i, int j) {
		activity.selectTab(i, j);
	}

	public void Back(View view) {
		finish();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		setContentView(R.layout.kidzone_setting);
		
		configTab = ((TextView)findViewById(R.id.config_tab_text));
		appListTab = ((TextView)findViewById(R.id.applist_tab_text));
		
		configTab.setOnClickListener(new PageTabClickListener(this, 1));
		appListTab.setOnClickListener(new PageTabClickListener(this, 0));
		
		viewPager = (ViewPager)findViewById(R.id.viewpage);
		ArrayList arraylist = new ArrayList();
		arraylist.add(startTabActivity("applist",
				new Intent(this, KidzoneAppSelectActivity.class)));
		arraylist.add(startTabActivity("config",
				new Intent(this, KidzoneConfigActivity.class)));

		currentTab = 0;

		viewPager.setAdapter(new ViewListPagerAdapter(arraylist));
		viewPager.setCurrentItem(currentTab);

		// Page 0 is shown first, so its label is marked selected by hand to match.
		appListTab.setSelected(true);

		viewPager.setOnPageChangeListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	@Override
	public void onPageSelected(int i) {
		if (currentTab != i) {
			selectTab(i, currentTab);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ActivityTracker.onPause(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ActivityTracker.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
