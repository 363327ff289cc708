package com.oplus.launcher;

final class SearchRefreshRunnable implements Runnable {
	final AppsYaHooSearchView view;

	SearchRefreshRunnable(AppsYaHooSearchView view) {
		this.view = view;
	}

	/**
	 * Defers access$3900 on the view until this runnable is run.
	 */
	public final void run() {
		AppsYaHooSearchView.access$3900(this.view);
	}
}
