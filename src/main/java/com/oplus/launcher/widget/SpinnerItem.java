package com.oplus.launcher.widget;

/**
 * One entry of a SimpleSpinner menu: the id the listener receives and the text shown.
 */
public class SpinnerItem {
    public int id;
    public String title;

    public SpinnerItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }
}
