/*
 * Reruns the search adapter's filter on every text change, passing the trimmed text; Filter does
 * the work asynchronously and publishes the results later.
 */
package com.oplus.launcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

final class YaHooSearchTextWatcher implements TextWatcher {
    final AppsYaHooSearchView view;

    YaHooSearchTextWatcher(AppsYaHooSearchView view) {
        this.view = view;
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Because the text is trimmed, "  wx " filters as "wx"; when no adapter is set, nothing is
     * filtered.
     */
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    	if(view.adapter != null){
    		((Filterable) view.adapter).getFilter().filter(String.valueOf (s).trim());
    	}else{
    		new RuntimeException("must be call method setApps(...)");
    	}
    }
}
