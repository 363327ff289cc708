package com.oplus.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;

import java.util.ArrayList;

/**
 * A menu button: a click shows its items in a popup list anchored to the button, and picking one
 * tells the menu item listener.
 */
public class SimpleSpinner extends ImageView implements AdapterView.OnItemClickListener {
    private ArrayList<SpinnerItem> items = new ArrayList<SpinnerItem>();
    private PopupMenuAdapter adapter;
    private MenuItemListener menuItemListener;
    private ListPopupWindow popup;

    public SimpleSpinner(Context context) {
        this(context, null);
    }

    public SimpleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setItems(ArrayList<SpinnerItem> items) {
        this.items = items;
    }

    public void setAdapter(PopupMenuAdapter adapter) {
        this.adapter = adapter;
        if (popup != null) {
            popup.setAdapter(adapter);
        }
    }

    public void setMenuItemListener(MenuItemListener listener) {
        this.menuItemListener = listener;
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /** Shows the popup below the anchor. */
    public void showMenu(View anchor) {
        if (popup == null) {
            popup = new ListPopupWindow(getContext());
            popup.setModal(true);
            popup.setOnItemClickListener(this);
            popup.setWidth(getResources().getDisplayMetrics().widthPixels / 2);
        }
        popup.setAdapter(adapter != null ? adapter : new PopupMenuAdapter(getContext(), items));
        popup.setAnchorView(anchor);
        popup.show();
    }

    /** Shows the popup when it is closed and closes it when it shows. */
    public void togglePopup(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showMenu(anchor);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dismiss();
        if (menuItemListener != null && position < items.size()) {
            menuItemListener.onMenuItemSelected(items.get(position));
        }
    }
}
