package com.oplus.launcher;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.list.PinnedHeaderListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The rows of the sectioned drawer list: each section (a letter, an install age, a group's
 * folders) is cut into rows of icons, and its title stands beside its first row. Sections are
 * kept in the order they were added; buildIndex drops the empty ones and numbers the rest.
 */
public class SectionedAppsAdapter extends BaseAdapter implements SectionIndexer {
    private final Launcher launcher;
    private final PinnedHeaderListView listView;
    private final ArrayList<String> titles = new ArrayList<String>();
    private final ArrayList<ArrayList<Object>> sectionItems = new ArrayList<ArrayList<Object>>();
    private final HashMap<String, Integer> sectionByTitle = new HashMap<String, Integer>();
    /** Per row: its section, and the index of its first item in that section. */
    private int[] rowSection = new int[0];
    private int[] rowStart = new int[0];
    private int[] sectionFirstRow = new int[0];
    private int columns = 4;
    private int sideWidth;
    private int rowHeight;

    public SectionedAppsAdapter(Launcher launcher, PinnedHeaderListView listView) {
        this.launcher = launcher;
        this.listView = listView;
    }

    /** Takes the row layout from the drawer's device profile: icons per row and their size. */
    public void configure(int cellWidth, int cellHeight, DeviceProfile profile) {
        Resources res = launcher.getResources();
        int iconSize = res.getDimensionPixelSize(R.dimen.app_icon_size);
        columns = profile != null && profile.iconsPerRow > 0 ? profile.iconsPerRow : 4;
        sideWidth = profile != null && profile.itemWidth > 0 ? profile.itemWidth : iconSize;
        int itemHeight = profile != null && profile.itemHeight > 0 ? profile.itemHeight : iconSize * 2;
        // Rows are as tall as the side header beside them: an item plus 40 px.
        rowHeight = itemHeight + 40;
    }

    /** Adds a section holding the given items. */
    public void addSection(String title, ArrayList items) {
        sectionByTitle.put(title, titles.size());
        titles.add(title);
        sectionItems.add(new ArrayList<Object>(items));
    }

    /** Adds an item to the section of that title, which is made when it is missing. */
    public void addItem(String title, AppInfo item) {
        Integer section = sectionByTitle.get(title);
        if (section == null) {
            addSection(title, new ArrayList());
            section = titles.size() - 1;
        }
        sectionItems.get(section).add(item);
    }

    /** Drops the empty sections and cuts the others into rows. */
    public void buildIndex() {
        for (int i = titles.size() - 1; i >= 0; i--) {
            if (sectionItems.get(i).isEmpty()) {
                titles.remove(i);
                sectionItems.remove(i);
            }
        }
        sectionByTitle.clear();
        for (int i = 0; i < titles.size(); i++) {
            sectionByTitle.put(titles.get(i), i);
        }
        ArrayList<int[]> rows = new ArrayList<int[]>();
        sectionFirstRow = new int[titles.size()];
        for (int s = 0; s < titles.size(); s++) {
            sectionFirstRow[s] = rows.size();
            int count = sectionItems.get(s).size();
            for (int start = 0; start < count; start += columns) {
                rows.add(new int[]{s, start});
            }
        }
        rowSection = new int[rows.size()];
        rowStart = new int[rows.size()];
        for (int i = 0; i < rows.size(); i++) {
            rowSection[i] = rows.get(i)[0];
            rowStart[i] = rows.get(i)[1];
        }
        notifyDataSetChanged();
    }

    public String getSectionTitle(int section) {
        return section >= 0 && section < titles.size() ? titles.get(section) : null;
    }

    /** The row where the section starts. */
    public int getSectionPosition(int section) {
        if (sectionFirstRow.length == 0) {
            return 0;
        }
        return sectionFirstRow[Math.max(0, Math.min(section, sectionFirstRow.length - 1))];
    }

    /** The first item of the section. */
    public Object getSectionItem(int section) {
        if (section < 0 || section >= sectionItems.size()) {
            return null;
        }
        return sectionItems.get(section).get(0);
    }

    /** The row that shows the item, or -1. */
    public int getItemPosition(Object item) {
        for (int s = 0; s < sectionItems.size(); s++) {
            int index = sectionItems.get(s).indexOf(item);
            if (index >= 0) {
                return sectionFirstRow[s] + index / columns;
            }
        }
        return -1;
    }

    /** Whether the row is the first of its section. */
    public boolean isSectionStart(int position) {
        return position >= 0 && position < rowStart.length && rowStart[position] == 0;
    }

    @Override
    public Object[] getSections() {
        return titles.toArray();
    }

    @Override
    public int getPositionForSection(int section) {
        return getSectionPosition(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (rowSection.length == 0) {
            return 0;
        }
        return rowSection[Math.max(0, Math.min(position, rowSection.length - 1))];
    }

    @Override
    public int getCount() {
        return rowSection.length;
    }

    @Override
    public Object getItem(int position) {
        return sectionItems.get(rowSection[position]).get(rowStart[position]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = new LinearLayout(launcher);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        TextView side = new TextView(launcher);
        side.setGravity(Gravity.CENTER);
        side.setTextColor(0xFFFFFFFF);
        side.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        side.setText(isSectionStart(position) ? titles.get(rowSection[position]) : null);
        row.addView(side, new LinearLayout.LayoutParams(sideWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        View.OnClickListener clickListener = null;
        if (listView.getParent() instanceof BaseAppsPage
                && ((BaseAppsPage) listView.getParent()).pagedView instanceof AppsCustomizePagedView) {
            clickListener = (AppsCustomizePagedView) ((BaseAppsPage) listView.getParent()).pagedView;
        }
        ArrayList<Object> items = sectionItems.get(rowSection[position]);
        for (int i = 0; i < columns; i++) {
            int index = rowStart[position] + i;
            View cell;
            if (index >= items.size()) {
                cell = new View(launcher);
            } else if (items.get(index) instanceof FolderInfo) {
                cell = FolderIcon.fromXml(R.layout.folder_icon, launcher, row, (FolderInfo) items.get(index));
            } else {
                PagedViewIcon icon = (PagedViewIcon) launcher.getLayoutInflater()
                        .inflate(R.layout.apps_customize_application, row, false);
                icon.applyFromApplicationInfo((AppInfo) items.get(index),
                        clickListener instanceof IconPressedCallback ? (IconPressedCallback) clickListener : null);
                icon.setOnClickListener(clickListener);
                cell = icon;
            }
            row.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        return row;
    }
}
