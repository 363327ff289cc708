/*
 * Orders apps for the group-selection list. Apps whose component is in the activity's
 * selectedComponents come first, the rest follow by locale-collated title, and equal titles fall
 * back to component-name order. LoadAppsTask passes itself in so the comparator can read the
 * selection through task.activity.
 */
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
	public final int compare(AppInfo first, AppInfo second) {
		// The default of 1 is kept when second is selected and first is not, placing first after
		// it.
		int result = 1;
		if ((first != null) && (second != null)) {
			Collator collator = Collator.getInstance();
			boolean firstSelected;
			boolean secondSelected;
			// With no selection at all, every app counts as unselected and only titles decide.
			if ((this.task.activity.selectedComponents == null) || (this.task.activity.selectedComponents.isEmpty())) {
				firstSelected = false;
				secondSelected = false;
			} else {
				firstSelected = this.task.activity.selectedComponents.indexOf(first.componentName) >= 0;
				secondSelected = this.task.activity.selectedComponents.indexOf(second.componentName) >= 0;
			}
			if ((firstSelected) && (!secondSelected)) {
				result = -1;
			}else if ((!secondSelected) || (firstSelected)){
				String firstTitle = first.title.toString()
						.trim();
				if (firstTitle.length() == 0) {
					firstTitle = "";
				} else if (!firstTitle.substring(0, 1).matches("[a-zA-Z]+")) {
					firstTitle = TransliteratorManager.getInstance().transliterate(firstTitle);
				}
				String secondTitle = second.title.toString().trim();
				if (secondTitle.length() == 0) {
					secondTitle = "";
				} else if (!secondTitle.substring(0, 1).matches("[a-zA-Z]+")) {
					secondTitle = TransliteratorManager.getInstance().transliterate(secondTitle);
				}
				int titleOrder = collator.compare(firstTitle, secondTitle);
				result = titleOrder;
				if (titleOrder == 0){
					// Ties on title are broken by component name, so two apps with the same label
					// still get a fixed order.
					result = first.componentName.compareTo(second.componentName);
				}
			}
		} else {
			// A null on either side compares as equal.
			result = 0;
		}
		return result;
	}
}
