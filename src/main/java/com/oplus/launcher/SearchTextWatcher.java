package com.oplus.launcher;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
	final AppsSearchView searchView;

	SearchTextWatcher(AppsSearchView paramAppsSearchView) {
		this.searchView = paramAppsSearchView;
	}

	public final void afterTextChanged(Editable paramEditable) {
	}

	public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
	}

	/**
	 * 为搜索结果刷新数据
     */
	public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
		// Each text change starts filtering with the trimmed text. The filter then updates
		// searchView.results.
		if (this.searchView.searchAdapter != null) {
			this.searchView.searchAdapter.getFilter().filter(String.valueOf(paramCharSequence).trim());
		} else {
			new RuntimeException("must be call method setApps(...)");
		}
	}
}
