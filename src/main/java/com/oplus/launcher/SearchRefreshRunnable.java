package com.oplus.launcher;

final class SearchRefreshRunnable implements Runnable {
	final AppsYaHooSearchView view;

	SearchRefreshRunnable(AppsYaHooSearchView view) {
		this.view = view;
	}

	/**
	 * Defers refreshing the view's results until this runnable is run.
	 */
	public final void run() {
		this.view.refreshResults();
	}
}
