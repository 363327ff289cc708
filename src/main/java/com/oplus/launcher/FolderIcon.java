package com.oplus.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.launcher.o.plus.R;
import com.oplus.launcher.setting.prefs.SettingsPrefs;
import com.oplus.launcher.util.WallpaperFileUtils;

import java.util.ArrayList;

/**
 * A folder on the desktop, in the dock or in the drawer: a preview of its first apps over the
 * folder background, with the folder's name below. A tap opens the folder over the launcher, where
 * its apps can be launched, its name edited and an app taken out with a long press.
 */
public class FolderIcon extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    static final int PREVIEW_COUNT = 4;
    /** The preview backgrounds of the folder styles 0 to 5; style 5 shows the picked, cropped image when there is one. */
    static final int[] PREVIEW_BACKGROUNDS = { R.drawable.ic_folder_preview_stack, R.drawable.ic_folder_preview_fan,
            R.drawable.ic_folder_preview_grid2, R.drawable.ic_folder_preview_grid2x3, R.drawable.ic_folder_preview_grid3,
            R.drawable.ic_folder_preview_line };
    Launcher launcher;
    FolderInfo info;
    ImageView preview;
    TextView label;
    private boolean inDrawer;
    private Object previewStyle;
    ViewGroup openPanel;
    EditText titleEdit;

    public FolderIcon(Context context) {
        this(context, null);
    }

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates a folder icon for the folder into parent's context.
     */
    static FolderIcon fromXml(int resId, Launcher launcher, ViewGroup parent, FolderInfo folderInfo) {
        FolderIcon icon = (FolderIcon) LayoutInflater.from(launcher).inflate(resId, parent, false);
        icon.launcher = launcher;
        icon.info = folderInfo;
        if (folderInfo.contents == null) {
            folderInfo.contents = new ArrayList();
        }
        icon.preview = (ImageView) icon.findViewById(R.id.preview_background);
        if (icon.getChildCount() > 1 && icon.getChildAt(1) instanceof TextView) {
            icon.label = (TextView) icon.getChildAt(1);
        }
        icon.setTag(folderInfo);
        icon.setOnClickListener(launcher);
        icon.applyLabelColor();
        icon.update();
        return icon;
    }

    private void applyLabelColor() {
        if (label == null) {
            return;
        }
        if (SettingsPrefs.isIconLabelHidden(getContext())) {
            label.setTextColor(Color.TRANSPARENT);
        } else {
            label.setTextColor(SettingsPrefs.getIconLabelColor(getContext()));
        }
    }

    public FolderInfo getFolderInfo() {
        return info;
    }

    /**
     * Puts the app in the folder, saves it as a row of the folder (an item that has a row already,
     * dropped from the desktop or dock, moves its row) and redraws the preview.
     */
    public void addItem(ShortcutInfo item) {
        int index = info.contents.size();
        info.add(item);
        if (item.id != BaseItemInfo.NO_ID) {
            LauncherModel.moveItemInDatabase(launcher, item, info.id, 0L, index % 4, index / 4);
        } else {
            LauncherModel.addItemToDatabase(launcher, item, info.id, 0L, index % 4, index / 4);
        }
        update();
    }

    /**
     * Takes the app out of the folder's contents and redraws the preview.
     */
    final void removeItem(ShortcutInfo item) {
        info.contents.remove(item);
        update();
    }

    public void setInDrawer(boolean inDrawer) {
        this.inDrawer = inDrawer;
    }

    public void setPreviewStyle(Object style) {
        this.previewStyle = style;
        update();
    }

    /**
     * Shows the folder's name and redraws its preview.
     */
    final void update() {
        if (label != null) {
            label.setText(info.title);
        }
        if (preview != null) {
            Drawable drawable = getPreviewDrawable(launcher);
            if (drawable != null) {
                // The folder's edit menu reads this image back as a BitmapDrawable.
                preview.setImageBitmap(((FastBitmapDrawable) drawable).getBitmap());
            }
        }
    }

    /**
     * The folder's custom image when it has one, else its first apps drawn two by two over the
     * background of the folder style chosen in the settings.
     */
    public Drawable getPreviewDrawable(Launcher launcher) {
        if (info.hasCustomIcon && info.customIcon != null) {
            return new FastBitmapDrawable(info.customIcon);
        }
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int style = SettingsPrefs.getFolderStyle(getContext());
        Bitmap picked = style == 5 ? BitmapFactory.decodeFile(WallpaperFileUtils.getHiddenWallpapersDir() + "/temp.png") : null;
        Drawable background = picked != null ? new BitmapDrawable(getResources(), picked)
                : getResources().getDrawable(PREVIEW_BACKGROUNDS[style > 0 && style < PREVIEW_BACKGROUNDS.length ? style : 0]);
        background.setBounds(0, 0, size, size);
        background.draw(canvas);
        int padding = size / 8;
        int cell = (size - padding * 3) / 2;
        int count = Math.min(PREVIEW_COUNT, info.contents.size());
        IconCache iconCache = launcher != null ? launcher.iconCache : null;
        for (int i = 0; i < count; i++) {
            Object item = info.contents.get(i);
            if (!(item instanceof ShortcutInfo)) {
                continue;
            }
            Bitmap icon = ((ShortcutInfo) item).getIcon(iconCache);
            if (icon == null) {
                continue;
            }
            int left = padding + (i % 2) * (cell + padding);
            int top = padding + (i / 2) * (cell + padding);
            canvas.drawBitmap(icon, null, new Rect(left, top, left + cell, top + cell), null);
        }
        return new FastBitmapDrawable(bitmap);
    }

    /**
     * Opens the folder over the launcher: its name, editable, above a grid of its apps.
     */
    final void open() {
        if (openPanel != null && openPanel.getParent() != null) {
            return;
        }
        Context context = getContext();
        float density = getResources().getDisplayMetrics().density;
        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        panel.setBackgroundColor(PreferenceManager.getDefaultSharedPreferences(context)
                .getInt("pref_folder_background_color", Color.argb(0xe6, 0x30, 0x30, 0x30)));
        int pad = (int) (12 * density);
        panel.setPadding(pad, pad, pad, pad);

        titleEdit = new EditText(context);
        titleEdit.setText(info.title);
        titleEdit.setSingleLine(true);
        titleEdit.setGravity(Gravity.CENTER);
        panel.addView(titleEdit, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(launcher.getDeviceProfile().folderColumns);
        int cellSize = (int) (80 * density);
        for (Object item : info.contents) {
            if (!(item instanceof ShortcutInfo)) {
                continue;
            }
            BubbleTextView icon = (BubbleTextView) LayoutInflater.from(context).inflate(R.layout.application, grid, false);
            icon.applyFromAppInfo((ShortcutInfo) item, 2);
            // The folder's icon and text sizes.
            icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * SettingsPrefs.getFolderTextScale(context));
            Drawable appIcon = icon.getCompoundDrawables()[1];
            if (appIcon != null) {
                int iconSize = (int) (IconUtils.getIconSize(context) * SettingsPrefs.getFolderIconScale(context));
                appIcon.setBounds(0, 0, iconSize, iconSize);
                icon.setCompoundDrawables(null, appIcon, null, null);
            }
            icon.setOnClickListener(this);
            icon.setOnLongClickListener(this);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = cellSize;
            lp.height = cellSize;
            grid.addView(icon, lp);
        }
        panel.addView(grid, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        DragLayer dragLayer = launcher.getDragLayer();
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        openPanel = panel;
        launcher.folderAnimView = panel;
        dragLayer.addOverlay(panel, lp);
        panel.setScaleX(0.5f);
        panel.setScaleY(0.5f);
        panel.animate().scaleX(1f).scaleY(1f).setDuration(150).start();
        SettingsPrefs.setOpenFolderNumber(launcher, SettingsPrefs.getOpenFolderNumber(launcher) + 1);
    }

    final boolean isOpen() {
        return openPanel != null && openPanel.getParent() != null;
    }

    /**
     * Closes the open folder, keeping a changed name.
     */
    final void close() {
        if (openPanel == null) {
            return;
        }
        saveTitle();
        final ViewGroup panel = openPanel;
        openPanel = null;
        if (panel.getParent() == null) {
            return;
        }
        launcher.folderAnimView = panel;
        ViewGroup group = getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
        panel.animate().scaleX(0.5f).scaleY(0.5f).setDuration(150)
                .setListener(new FolderAnimatorListener(launcher, group, this)).start();
        if (group == null) {
            launcher.getDragLayer().removeView(panel);
        }
    }

    private void saveTitle() {
        if (titleEdit == null) {
            return;
        }
        String title = titleEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(title) && !TextUtils.equals(title, info.title)) {
            info.title = title;
            LauncherModel.updateItemInDatabase(launcher, info);
            update();
        }
    }

    @Override
    public void onClick(View view) {
        // A tap on an app in the open folder launches it like one on the desktop.
        if (view.getTag() instanceof ShortcutInfo) {
            launcher.onClick(view);
        }
    }

    /**
     * A long press on an app in the open folder takes it out onto the desktop page in view.
     */
    @Override
    public boolean onLongClick(View view) {
        if (!(view.getTag() instanceof ShortcutInfo)) {
            return false;
        }
        ShortcutInfo item = (ShortcutInfo) view.getTag();
        int[] cell = new int[2];
        CellLayout layout = launcher.workspace.getCurrentLayout();
        if (layout == null || !layout.findCellForSpan(cell, 1, 1)) {
            launcher.showOutOfSpaceMessage(false);
            return true;
        }
        removeItem(item);
        long screenId = launcher.workspace.getIdForScreen(layout);
        LauncherModel.moveItemInDatabase(launcher, item, -100L, screenId, cell[0], cell[1]);
        launcher.workspace.addInScreen(launcher.createShortcut(item), -100L, screenId, cell[0], cell[1], 1, 1);
        close();
        return true;
    }
}
