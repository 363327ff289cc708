package com.oplus.launcher;

import java.text.Collator;
import java.util.Comparator;

import com.oplus.launcher.util.TransliteratorManager;

final class AppTitleComparator implements Comparator<AppInfo> {

	final LoadAppsTask task;
	AppTitleComparator(LoadAppsTask task){
		this.task = task;
	}

	/**
	 * Apps already in the group come first, the rest are ordered by title.
	 */
	public final int compare(AppInfo paramAppInfo1, AppInfo paramAppInfo2) {
		int result = 1;
		// Returns 0 if either app is null. Selected apps sort before unselected ones, and ties
		// fall back to title order.
		if ((paramAppInfo1 != null) && (paramAppInfo2 != null)) {
			Collator localCollator = Collator.getInstance();
			boolean bool1;
			boolean bool2;
			if ((this.task.activity.selectedComponents == null) || (this.task.activity.selectedComponents.isEmpty())) {
				bool1 = false;
				bool2 = false;
			} else {
				bool1 = this.task.activity.selectedComponents.indexOf(paramAppInfo1.componentName) >= 0;
				bool2 = this.task.activity.selectedComponents.indexOf(paramAppInfo2.componentName) >= 0;
			}
			if ((bool1) && (!bool2)) {
				result = -1;
			}else if ((!bool2) || (bool1)){
				String s = paramAppInfo1.title.toString()
						.trim();
				if (s.length() == 0) {
					s = "";
				} else if (!s.substring(0, 1).matches("[a-zA-Z]+")) {
					s = TransliteratorManager.getInstance().transliterate(s);
				}
				String s1 = paramAppInfo2.title.toString().trim();
				if (s1.length() == 0) {
					s1 = "";
				} else if (!s1.substring(0, 1).matches("[a-zA-Z]+")) {
					s1 = TransliteratorManager.getInstance().transliterate(s1);
				}
				int i = localCollator.compare(s, s1);
				result = i;
				// Equal titles are ordered by component name, so the order is repeatable.
				if (i == 0){
					result = paramAppInfo1.componentName.compareTo(paramAppInfo2.componentName);
				}
			}
		} else {
			result = 0;
		}
		return result;
	}
}
