/*
 * Opens the chosen app's shortcut-creation screen for a result. The adapter's CREATE_SHORTCUT
 * intent is aimed at that row, and AppChooserActivity.onActivityResult receives the reply under
 * REQUEST_SHORTCUT.
 */
package com.oplus.launcher.gesture;

import android.view.View;
import android.widget.AdapterView;

final class ShortcutClickListener implements AdapterView.OnItemClickListener
{
	final AppChooserActivity recomposeActivity;

	@SuppressWarnings("WeakerAccess")
	ShortcutClickListener(AppChooserActivity recomposeActivity) {
		super();
		this.recomposeActivity = recomposeActivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int id, long itemId) {
		recomposeActivity.startActivityForResult(recomposeActivity.shortcutsAdapter.createIntent(id), AppChooserActivity.REQUEST_SHORTCUT);
	}
}
