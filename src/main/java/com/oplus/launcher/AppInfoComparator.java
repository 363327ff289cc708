/*
 * Orders AppEntry objects by their trimmed labels, using the Collator given at construction. A
 * label whose first character is not an ASCII letter is replaced by TransliteratorManager's
 * getInitial result before the comparison, so Latin and non-Latin labels share one ordering. Equal
 * labels fall back to component name order.
 */
package com.oplus.launcher;

import com.oplus.launcher.data.AppEntry;
import com.oplus.launcher.util.TransliteratorManager;

import java.text.Collator;
import java.util.Comparator;

final class AppInfoComparator implements Comparator {
    final Collator collator;

    AppInfoComparator(Collator labelCollator) {
        collator = labelCollator;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        int i = 0;
        AppEntry appentry = (AppEntry)lhs;
        AppEntry otherEntry = (AppEntry)rhs;
        // A label that is empty after trimming is kept as it is and not transliterated.
        // Only the first character decides transliteration.
        String label = appentry.getLabel().toString().trim();
        String otherLabel = otherEntry.getLabel().toString().trim();
        // Only A–Z and a–z count here, so a label that starts with a digit or an accented letter
        // goes through getInitial.
        if(label.isEmpty() || label.substring(0, 1).matches("[a-zA-Z]+"))
            label=appentry.getLabel().toString().trim();
        else
            label=TransliteratorManager.getInstance().getInitial(appentry.getLabel().toString().trim());
        if(otherLabel.isEmpty() || otherLabel.substring(0, 1).matches("[a-zA-Z]+"))
            otherLabel=otherEntry.getLabel().toString().trim();
        else
            otherLabel=TransliteratorManager.getInstance().getInitial(otherEntry.getLabel().toString().trim());
        // Component names break ties, so two entries with the same label compare as unequal unless
        // their components also match.
        int result = collator.compare(label, otherLabel);
        if (result != 0)
            i = result;
        else
            i = appentry.getComponentName().compareTo(otherEntry.getComponentName());
        return i;
    }
}
