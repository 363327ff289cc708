/*
 * List of importable launchers. It builds its adapter over the given list and wraps the caller's
 * click listener in an ItemClickForwarder. When a row is clicked it shows a yes/no dialog whose
 * yes button starts the import through ImportConfirmListener. The adapter and helper classes read
 * context, launchers and inflater directly.
 */
package com.oplus.launcher.desktopimport;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.ListView;

import com.launcher.o.plus.R;

import java.util.List;

public final class LauncherListView extends ListView {
    Context context;

	List launchers;

	LayoutInflater inflater;

	public LauncherListView(Context context, List launchers, AdapterView.OnItemClickListener listener) {
		super(context);
		this.context = context;
		this.launchers = launchers;
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.setAdapter(new LauncherListAdapter(this));
		final OnItemClickListener listener1 = listener;
		this.setOnItemClickListener(new ItemClickForwarder(this, listener1));
	}

	protected final void showConfirmDialog(LauncherInfo launcher) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.HoloLightAlertDialog);
		builder.setTitle(R.string.notice);
		builder.setMessage(R.string.import_desktop_warning_msg);

		DialogInterface.OnClickListener listener = new ImportConfirmListener(this, launcher);
		builder.setPositiveButton(R.string.yes, listener);
		// No closes the dialog without importing.
		builder.setNegativeButton(R.string.no, null);
		builder.show();
	}
}
