/*
 * Caches the text, icon and content-frame views of one dock_preview_item row. DockPreviewAdapter
 * puts the preview drawable on either the icon background or the text's top compound drawable, and
 * moves the content frame's top margin.
 */
package com.oplus.launcher.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.launcher.o.plus.R;

final class DockPreviewViewHolder extends RecyclerView.ViewHolder {

    final DockPreviewAdapter adapter;
    TextView textView;
    ImageView iconView;
    FrameLayout contentLayout;

     DockPreviewViewHolder(DockPreviewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.textView = (TextView) view.findViewById(R.id.dock_preview_text_icon);
        this.iconView = (ImageView) view.findViewById(R.id.dock_preview_icon);
        this.contentLayout = (FrameLayout) view.findViewById(R.id.dock_preview_item_content);
    }
}
