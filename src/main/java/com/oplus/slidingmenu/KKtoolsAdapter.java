/*
 * List adapter for the sidebar tool grid: it holds its own copy of integer tool ids and turns each
 * id into a freshly inflated cell, choosing the icon by id (101 to 106). Id 102 gets a
 * battery-styled layout and hands its text view to the owning KKtoolsContainerView, which keeps
 * that reference for later text updates. The cell for 106 mirrors Launcher.guestMode through its
 * selected state.
 */
package com.oplus.slidingmenu;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.Launcher;

import java.util.ArrayList;

final class KKtoolsAdapter extends BaseAdapter {
        private ArrayList<Integer> items;
        final KKtoolsContainerView container;

        KKtoolsAdapter(KKtoolsContainerView container) {
            this.container = container;
        }

        /**
         * Copies the ids into the adapter's own list, reusing that list after the first call, so
         * later edits to the caller's list do not show until setItems runs again; callers still
         * have to notify the adapter themselves.
         */
        public final void setItems(ArrayList<Integer> ids) {
            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            items.addAll(ids);
        }

        @Override
        public int getCount() {
            // Zero rows until the first setItems call.
            if (items != null) {
                return items.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (items != null) {
                return items.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Row ids are just positions, so they do not follow an item when setItems reorders the
            // list.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            final int toolId = items.get(position);

            // No convertView reuse: every call inflates a new cell, picking the battery layout
            // only for id 102.
            if (toolId == 102) {
                view = container.inflater.inflate(R.layout.sidebar_kktool_item_battery, parent, false);
            } else {
                view = container.inflater.inflate(R.layout.sidebar_kktool_item, parent, false);
            }
            if (items == null || view == null) {
                return view;
            }

            LinearLayout batteryLayout = null;
            ImageView actionImage = (ImageView) view.findViewById(R.id.kk_tool_img);
            if (toolId == 102) {
                batteryLayout = (LinearLayout) view.findViewById(R.id.kk_tool_battery_bg);
                // Each newly inflated battery cell replaces container.titleView, so the container
                // always holds the latest one; its text starts as updateFlag plus a percent sign,
                // e.g. 57 shows "57%".
                container.titleView = (TextView) view.findViewById(R.id.kk_tool_text);
                container.titleView.setText(container.updateFlag + "%");
            }

            switch (toolId) {
                case 101:
                    actionImage.setImageResource(R.drawable.cleaner);
                    break;
                case 102:
                    if (batteryLayout != null) {
                        batteryLayout.setBackgroundResource(R.drawable.sidebar_tool_battery_bg);
                    }
                    if (actionImage != null) {
                        actionImage.setImageResource(R.drawable.sidebar_tool_battery);
                    }
                    break;
                case 103:
                    actionImage.setImageResource(R.drawable.screenshot);
                    break;
                case 104:
                    actionImage.setImageResource(R.drawable.mirror);
                    break;
                case 105:
                    actionImage.setImageResource(R.drawable.kidzone);
                    break;
                case 106:
                    actionImage.setImageResource(R.drawable.kktools_guest_mode_select_img);
                    // The selected state is read from Launcher.guestMode only at bind time, so the
                    // cell changes only when it is rebound.
                    actionImage.setSelected(Launcher.guestMode);
                    break;
                // Unknown ids keep whatever image the layout defines.
                default:
                    break;
            }
            return view;
        }
    }
