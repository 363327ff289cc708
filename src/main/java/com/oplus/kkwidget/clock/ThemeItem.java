/*
 * Mutable record for one grid entry, shared by LoadThemeTask, ThemeAdapter and ItemClickRunnable;
 * view is filled in by onPostExecute.
 */
package com.oplus.kkwidget.clock;

import android.view.View;

public final class ThemeItem {

	/**
	 * 布局资源ID。
	 */
	int layoutId;

	/**
	 * 主题标识（用于启动主题切换）。
	 */
	String key;

	/**
	 * 主题是否已应用
	 */
	boolean applied;

	/**
	 * 主题对应缩略图
	 */
	View view;

	/**
	 * 主题对应缩略图加载type。
	 */
	boolean useThemeInflater;


	public ThemeItem(int layoutId, String key, boolean applied, boolean useThemeInflater) {
		this.layoutId = layoutId;
		this.key = key;
		this.applied =applied;
		this.useThemeInflater = useThemeInflater;
	}
}
