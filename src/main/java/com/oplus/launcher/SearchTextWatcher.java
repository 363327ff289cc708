/*
 * Text watcher that reruns the search filter on every text change; the before and after callbacks
 * do nothing.
 */
package com.oplus.launcher;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	final AppsSearchView searchView;

	SearchTextWatcher(AppsSearchView searchView) {
		this.searchView = searchView;
	}

	public final void afterTextChanged(Editable text) {
	}

	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	/**
	 * 为搜索结果刷新数据
     */
	public final void onTextChanged(CharSequence text, int start, int before, int count) {
		if (this.searchView.searchAdapter != null) {
			// The query is trimmed, so " cam " filters the same as "cam".
			this.searchView.searchAdapter.getFilter().filter(String.valueOf(text).trim());
		} else {
			new RuntimeException("must be call method setApps(...)");
		}
	}
}
