/*
 * On a long press of a local wallpaper, opens a confirm dialog whose delete button is handled by
 * DeleteClickListener.
 */
package com.oplus.launcher.theme.store;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

final class LocalItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final WallpaperLocalView owner;

	LocalItemLongClickListener(WallpaperLocalView view) {
		owner = view;
	}

	@Override
	public final boolean onItemLongClick(AdapterView parent, View view, int pos, long id) {
		// Id 0 is the picker tile and gets no dialog.
		if (id != 0L) {
			AlertDialog alertDialog = (new android.app.AlertDialog.Builder(owner.activity)).create();
			alertDialog.setTitle("deletewallpaper");
			alertDialog.setButton("delete", new DeleteClickListener(this, view, alertDialog));
			alertDialog.show();
		}
		// Returning true for every item, id 0 included, marks the long press as consumed.
		return true;
	}
}
