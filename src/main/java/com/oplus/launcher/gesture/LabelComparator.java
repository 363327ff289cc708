/*
 * Orders AppInfo rows by their titles for the chooser's shortcut list.
 */
package com.oplus.launcher.gesture;

import com.oplus.launcher.AppInfo;

import java.util.Comparator;

final class LabelComparator
implements Comparator
{
	final ChooserAdapter adapter;
	final AppChooserActivity activity;

    LabelComparator(ChooserAdapter adapter, AppChooserActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

	@Override
	public final int compare(Object appInfo1, Object appInfo2) {
		int result;
		AppInfo info1 = (AppInfo)appInfo1;
		AppInfo info2 = (AppInfo)appInfo2;
		CharSequence mLable1 = info1.title;
		CharSequence mLable2 = info2.title;
		String charSequence1 = mLable1.toString();
		String charSequence2 = mLable2.toString();
		result = charSequence1.compareTo(charSequence2);
		return result;
	}
}
