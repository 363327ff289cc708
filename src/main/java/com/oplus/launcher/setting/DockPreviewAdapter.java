/*
 * Shows a grid of dock preview drawables keyed by Integer position, in one of two looks chosen by
 * checkedMap. A checked position draws its drawable as the icon view's background, with the
 * content frame at a zero top margin. Any other position draws it above the text as a compound
 * drawable, with the layout's own top margin. setCheckedMap swaps the whole map, and rows change
 * only when they are bound again.
 */
package com.oplus.launcher.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.launcher.o.plus.R;
import com.oplus.launcher.IconUtils;

import java.util.HashMap;
import java.util.Map;

public final class DockPreviewAdapter extends RecyclerView.Adapter {

    private Context context;
    private Map drawables;
    private Map checkedMap = new HashMap();
    /**
     * The layout's own top margin, needed to undo the zero margin that a checked position leaves
     * on a recycled row's shared LayoutParams.
     */
    private int defaultTopMargin;

    public DockPreviewAdapter(Context context, Map drawMap) {
        this.context = context;
        this.drawables = drawMap;
    }

    @Override
    public final int getItemCount() {
        return this.drawables.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DockPreviewViewHolder viewHolder = new DockPreviewViewHolder(this, LayoutInflater.from(this.context)
                .inflate(R.layout.dock_preview_item, parent, false));
        // Read right after inflation, before any bind has changed this LayoutParams, so it holds
        // the value from dock_preview_item.
        this.defaultTopMargin = ((GridLayoutManager.LayoutParams) viewHolder.contentLayout
                .getLayoutParams()).topMargin;
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        DockPreviewViewHolder previewViewHolder = (DockPreviewViewHolder) holder;
        // A position missing from the map counts as unchecked; the Boolean is unboxed only when
        // the key exists.
        if (this.checkedMap.containsKey(Integer.valueOf(pos)) && ((Boolean) this.checkedMap
                .get(Integer.valueOf(pos))).booleanValue()) {
            GridLayoutManager.LayoutParams layoutParams =
                    (GridLayoutManager.LayoutParams) previewViewHolder.contentLayout
                            .getLayoutParams();
            layoutParams.topMargin = IconUtils
                    .dpToPx(0.0f, this.context.getResources().getDisplayMetrics());
            previewViewHolder.contentLayout.setLayoutParams(layoutParams);
            previewViewHolder.iconView.setBackgroundDrawable(
                    (Drawable) this.drawables.get(Integer.valueOf(pos)));
            // Cleared so a row recycled from the unchecked look does not show the drawable twice.
            previewViewHolder.textView.setCompoundDrawables(null, null, null, null);
        } else {
            GridLayoutManager.LayoutParams layoutParams =
                    (GridLayoutManager.LayoutParams) previewViewHolder.contentLayout
                            .getLayoutParams();
            layoutParams.topMargin = this.defaultTopMargin;
            previewViewHolder.contentLayout.setLayoutParams(layoutParams);
            previewViewHolder.iconView.setBackgroundDrawable(null);
            // setCompoundDrawables draws with the drawable's existing bounds, so the drawables in
            // the map need bounds set beforehand to show here.
            previewViewHolder.textView
                    .setCompoundDrawables(null, (Drawable) this.drawables.get(Integer.valueOf(pos)),
                            null, null);
        }
    }

    public final void setCheckedMap(Map map) {
        this.checkedMap = map;
    }
}
