/*
 * Shows a three-tab chooser (actions, apps, shortcuts) that decides what a gesture does.
 * startChooserForKey opens it with gestureType 0 and a preference key. startChooser opens it with
 * a direction and no key, and when the caller is a Launcher it also fills the static pendingItem.
 * Each tab's click listener writes the result either into preferences or into pendingItem through
 * updateLauncherItem, then calls applyGestureSettings. That call syncs the Workspace gesture flags
 * and finishes the activity. The shortcuts tab takes a detour through startActivityForResult, and
 * onActivityResult completes the same path.
 */
package com.oplus.launcher.gesture;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.analytics.StatsReporter;
import com.oplus.launcher.GestureDialogHelper;
import com.oplus.launcher.Launcher;
import com.oplus.launcher.Workspace;
import com.oplus.launcher.setting.prefs.SettingsPrefs;

public class AppChooserActivity extends Activity
{
	static int REQUEST_SHORTCUT = 1;
	/**
	 * Shared with the listeners and onActivityResult; static so it outlives the Intent hop from
	 * the Launcher into this activity, and only read when gestureType is 3 or 4.
	 */
	public static GestureDialogHelper pendingItem;
	private static String EXTRA_GESTURE_TYPE = "fling_gesture";
	private static String EXTRA_PREFERENCE_KEY = "preference_key";
	ChooserAdapter actionsAdapter;
	ChooserAdapter appsAdapter;
	private ListView actionsList;
	private ListView appsList;
	private ListView shortcutsList;
	ChooserAdapter shortcutsAdapter;
	Context context;
	/**
	 * 0 routes results to preferences under preferenceKey; 3 and 4 select the swipe-up or
	 * swipe-down fields of pendingItem; other values save nothing but still finish.
	 */
	int gestureType;
	/**
	 * Null when opened through startChooser, which makes applyGestureSettings leave every
	 * Workspace flag untouched.
	 */
	String preferenceKey;

	public static void startChooser(Activity activity, int direction)
	{
		// The direction becomes gestureType in onCreate, and no preference key is sent.
		startChooserInternal(activity, null, direction);
	}

	public static void startChooserForKey(Activity activity, String key)
	{
		startChooserInternal(activity, key, 0);
	}

	private static void startChooserInternal(Activity activity, String key, int direction)
	{
		Intent intent = new Intent(activity, AppChooserActivity.class);
		intent.putExtra(EXTRA_GESTURE_TYPE, direction);
		if (key != null) intent.putExtra(EXTRA_PREFERENCE_KEY, key);
		// Any other caller leaves pendingItem as it already was.
		if (activity instanceof Launcher) {
			pendingItem = ((Launcher)activity).gestureDialogHelper;
		}
		activity.startActivity(intent);
	}

	/**
	 * Writes a chosen action, target, uri and label onto one direction of a launcher item. A null
	 * item makes the call a no-op.
	 */
	final void updateLauncherItem(GestureDialogHelper item, int action, String target, 
			String uri, CharSequence swipeLabel, int direction)
	{
		if (item == null) return;
		// Action 14 is the entry the actions adapter labels as opening the cover widget. Choosing
		// it is reported to StatsReporter; replacing it tells the widget through a broadcast
		// carrying the item's target component.
		if (action == 14) {
			StatsReporter.reportEventType(getApplicationContext(), "LongClickMenu", "save_gesture_open_cover_widget");
		} else if ((item.swipeUpAction == 14) && (item.swipeUpAction != action)) {
			ComponentName component = item.getTargetComponent();
			if (component != null) {
				Intent coverIntent = new Intent("com.oplus.launcher.ACTION_GESTURE_COVER_WIDGET_EVENT");
				coverIntent.putExtra("extra_widget_componentname", component);
				sendBroadcast(coverIntent);
			}
		}
		switch (direction) {
			case 3:
				item.swipeUpAction = action;
				// Null target and uri are stored as the text "null_string", never as null, on both
				// directions.
				if (target != null) {
					item.swipeUpTarget = target;
				} else {
					item.swipeUpTarget = "null_string";
				}
				if (uri != null) {
					item.swipeUpUri = uri;
				} else {
					item.swipeUpUri = "null_string";
				}
				// Without an explicit label the item derives one from the action id.
				if (swipeLabel != null) {
					item.setSwipeUpLabel(swipeLabel);
				} else {
					item.updateSwipeUpLabel(action);
				}
				break;
			case 4:
				item.swipeDownAction = action;
				if (target != null) {
					item.swipeDownTarget = target;
				} else {
					item.swipeDownTarget = "null_string";
				}
				if (uri != null) {
					item.swipeDownUri = uri;
				} else {
					item.swipeDownUri = "null_string";
				}
				if (swipeLabel != null){
					item.setSwipeDownLabel(swipeLabel);
				} else {
					item.updateSwipeDownLabel(action);
				}
				break;
			default:
		}
	}

	/**
	 * Syncs the Workspace gesture flags with the preference just written and always finishes the
	 * activity. needNotify true means a real action was chosen, so the gesture family of that key
	 * is switched on.
	 */
	final void applyGestureSettings(boolean needNotify) {
		if (this.preferenceKey != null) {
			if (needNotify) {
				if ((this.preferenceKey.equals("pref_guesture_swipe_down")) || (this.preferenceKey.equals("pref_guesture_swipe_up"))) {
					Workspace.swipeGestureEnabled = true;
				} else if ((this.preferenceKey.equals("pref_guesture_pinch_in")) || (this.preferenceKey.equals("pref_guesture_pinch_out"))) {
					Workspace.pinchGestureEnabled = true;
				} else if (this.preferenceKey.equals("pref_guesture_desktop_double_tap")) {
					Workspace.doubleTapGestureEnabled = true;
				} else if ((this.preferenceKey.equals("pref_guesture_two_fingers_up")) || (this.preferenceKey.equals("pref_guesture_two_fingers_down"))) {
					Workspace.twoFingerSwipeGestureEnabled = true;
				} else if ((this.preferenceKey.equals("pref_guesture_two_fingers_rotate_ccw")) || (this.preferenceKey.equals("pref_guesture_two_fingers_rotate_cw"))) {
					Workspace.rotateGestureEnabled = true;
				}
			// No action chosen: the gesture stays enabled only if its opposite direction still has one
			} else if (this.preferenceKey.equals("pref_guesture_swipe_down")) {
				Workspace.swipeGestureEnabled = SettingsPrefs.getSwipeUpAction(this.context) != 0;
			} else if (this.preferenceKey.equals("pref_guesture_swipe_up")) {
				Workspace.swipeGestureEnabled = SettingsPrefs.getSwipeDownAction(this.context) != 0;
			} else if (this.preferenceKey.equals("pref_guesture_pinch_in")) {
				Workspace.pinchGestureEnabled = SettingsPrefs.getPinchOutAction(this.context) != 0;
			} else if (this.preferenceKey.equals("pref_guesture_pinch_out")) {
				Workspace.pinchGestureEnabled = SettingsPrefs.getPinchInAction(this.context) != 0;
			} else if (this.preferenceKey.equals("pref_guesture_desktop_double_tap")) {
				// Double tap has a single key and no opposite, so clearing it always disables it.
				Workspace.doubleTapGestureEnabled = false;
			} else if (this.preferenceKey.equals("pref_guesture_two_fingers_up")) {
				Workspace.twoFingerSwipeGestureEnabled = SettingsPrefs.getTwoFingersDownAction(this.context) != 0;
			} else if (this.preferenceKey.equals("pref_guesture_two_fingers_down")) {
				Workspace.twoFingerSwipeGestureEnabled = SettingsPrefs.getTwoFingersUpAction(this.context) != 0;
			} else if (this.preferenceKey.equals("pref_guesture_two_fingers_rotate_ccw")) {
				boolean bool = SettingsPrefs.getRotateCwAction(this.context) != 0;
				Workspace.rotateGestureEnabled = bool;
			} else if (this.preferenceKey.equals("pref_guesture_two_fingers_rotate_cw")) {
				boolean bool = SettingsPrefs.getRotateCcwAction(this.context) != 0;
				Workspace.rotateGestureEnabled = bool;
			}
		}
		// Reached on every path, including a null key, so every completed choice closes the
		// chooser.
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled shortcut creation leaves the chooser open so the user can pick again.
		if ((requestCode == REQUEST_SHORTCUT) && (resultCode == Activity.RESULT_OK)) {
			if (data != null) {
				// These are the standard shortcut extras returned by a CREATE_SHORTCUT activity.
				Intent intent = (Intent)data.getParcelableExtra("android.intent.extra.shortcut.INTENT");
				String name = data.getStringExtra("android.intent.extra.shortcut.NAME");
				if (intent != null) {
					// The name is put inside the intent before toURI, so it survives in the stored
					// URI string.
					intent.putExtra("shortcut_extra_name", name);
					switch (this.gestureType) {
						case 0:
							SettingsPrefs.setGestureShortcutUri(this.context, this.preferenceKey, intent.toURI());
							// Action 7 marks a shortcut; the URI is stored first so the action
							// never points at a missing URI.
							SettingsPrefs.setGestureAction(this.context, this.preferenceKey, "7");
							break ;
						case 3:
						case 4:
							updateLauncherItem(pendingItem, 7, null, intent.toURI(), name, this.gestureType);
						default:
					}
				}
			}
			// Runs on any OK result, even when no shortcut intent came back, so the chooser still
			// closes.
			applyGestureSettings(true);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// ChooserAdapter's constructor reads activity.context, so this must be set before the
		// adapters below are built.
		this.context = this;
		Intent intent = getIntent();
		// A missing extra defaults to 0, the preference-keyed mode.
		this.gestureType = intent.getIntExtra(EXTRA_GESTURE_TYPE, 0);
		this.preferenceKey = intent.getStringExtra(EXTRA_PREFERENCE_KEY);
		LayoutInflater inflater = LayoutInflater.from(this.context);
		View view = inflater.inflate(R.layout.dialog_app_chooser, null);
		ViewGroup tabs = (ViewGroup)view.findViewById(R.id.dialog_tabs);
		ViewPager pager = (ViewPager)view.findViewById(R.id.pager);
		// Converts 16 dp to pixels for the gap between pages, for example 32 px at density 2.0.
		pager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, getResources().getDisplayMetrics()));
		PageTabs helper = new PageTabs(this.context, tabs, pager);
		// Tab order must match the order of the three lists inside the pager layout.
		helper.addTab(R.string.shortcut_kk_actions, R.id.kk_shortcuts_list);
		helper.addTab(R.string.group_applications, R.id.apps_list);
		helper.addTab(R.string.group_shortcuts, R.id.shortcuts_list);
		this.actionsList = ((ListView)view.findViewById(R.id.kk_shortcuts_list));
		this.actionsList.setOnItemClickListener(new ActionClickListener(this));
		this.appsList = ((ListView)view.findViewById(R.id.apps_list));
		this.appsList.setOnItemClickListener(new AppClickListener(this));
		this.shortcutsList = ((ListView)view.findViewById(R.id.shortcuts_list));
		this.shortcutsList.setOnItemClickListener(new ShortcutClickListener(this));
		// The adapter fields start null on a new instance, so on a normal create all three
		// adapters are built here. Building them queries the package manager and creates icon
		// bitmaps.
		if ((this.actionsAdapter == null) && (this.appsAdapter == null) && (this.shortcutsAdapter == null)) {
			this.actionsAdapter = new ChooserAdapter(this, null, true, false);
			// The apps adapter is built from the launcher's own app list; this intent is only kept
			// as its base intent.
			this.appsAdapter = new ChooserAdapter(this, new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER"), false, true);
			// Lists every activity that can create a shortcut; its intent is also the base for the
			// launch in ShortcutClickListener.
			this.shortcutsAdapter = new ChooserAdapter(this, new Intent("android.intent.action.CREATE_SHORTCUT").addCategory("android.intent.category.DEFAULT"), false, false);
		}
		if ((this.actionsAdapter != null) && (this.actionsList != null) && (this.appsAdapter != null) && (this.appsList != null) && (this.shortcutsAdapter != null) && (this.shortcutsList != null)) {
			this.actionsList.setAdapter(this.actionsAdapter);
			this.appsList.setAdapter(this.appsAdapter);
			this.shortcutsList.setAdapter(this.shortcutsAdapter);
		}
		setContentView(view);
	}

	@Override
	protected void onDestroy()
	{
		// Clears the shared static so a later chooser started outside a Launcher cannot write into
		// this item. A chooser recreated by a configuration change keeps it.
		if (!isChangingConfigurations()) pendingItem = null;
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		com.b.a.b.a(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		com.b.a.b.b(this);
	}
}
