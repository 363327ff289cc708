/*
 * List item click handler that, only when built for importing, reports a "clickImportLauncher"
 * event with the display name of the LauncherInfo at the clicked position.
 */
package com.oplus.launcher;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.oplus.launcher.desktopimport.LauncherInfo;

import java.util.List;

final class ImportItemClickListener
		implements AdapterView.OnItemClickListener
{
	final boolean isImport;
	final List items;
	final Context context;

	ImportItemClickListener(boolean isImport, List items, Context context)
	{
		this.isImport = isImport;
		this.items = items;
		this.context = context;
	}

	public final void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// The position indexes items directly, so items must follow the adapter's order.
		if (this.isImport)
			LauncherSetting.reportEvent("clickImportLauncher", ((LauncherInfo) this.items.get(position)).getDisplayName(), this.context);
	}
}
