/*
 * Lists the three content modes: applications, widgets and new widgets.
 */
package com.oplus.launcher;

public enum AppsCustomizeMode
{

	Applications, Widgets, NewWidgets;
}
