package com.oplus.launcher;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Edits a desktop item's icon and title (the long-press menu's edit entry): the icon can be cut
 * round, put on the round mask, taken from an icon pack or an image, or reset to the app's own;
 * saving writes both to the item and the database.
 */
public class IconEditDialog implements DialogInterface.OnClickListener, View.OnClickListener {
    final Launcher context;
    final View itemView;
    final LayoutInflater inflater;
    ImageView iconView;
    EditText titleView;
    Bitmap cachedBitmap;
    boolean iconChanged;
    boolean saveEnabled = true;
    private BaseItemInfo item;
    private AlertDialog dialog;

    IconEditDialog(Launcher launcher, View itemView) {
        this.context = launcher;
        this.itemView = itemView;
        this.inflater = LayoutInflater.from(launcher);
    }

    /**
     * Edits the item, starting from its current icon.
     */
    public void show(BaseItemInfo info) {
        Bitmap icon = null;
        if (info instanceof ShortcutInfo) {
            icon = ((ShortcutInfo) info).getIcon(context.iconCache);
        } else if (itemView instanceof FolderIcon) {
            Drawable preview = ((FolderIcon) itemView).getPreviewDrawable(context);
            if (preview instanceof FastBitmapDrawable) {
                icon = ((FastBitmapDrawable) preview).getBitmap();
            }
        }
        show(info, icon);
    }

    /**
     * Edits the item, starting from the given icon.
     */
    public void show(BaseItemInfo info, Bitmap icon) {
        this.item = info;
        context.iconEditDialog = this;
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * density);
        content.setPadding(pad, pad, pad, 0);
        iconView = new ImageView(context);
        if (icon != null) {
            iconView.setImageBitmap(icon);
        }
        iconView.setOnClickListener(this);
        int size = (int) (64 * density);
        content.addView(iconView, new LinearLayout.LayoutParams(size, size));
        titleView = new EditText(context);
        titleView.setSingleLine(true);
        titleView.setText(info.title);
        content.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog = new AlertDialog.Builder(context).setTitle(R.string.edit_icon_title).setView(content)
                .setPositiveButton(R.string.ok, this).setNegativeButton(R.string.cancel, null).create();
        dialog.show();
    }

    /**
     * A tap on the icon opens the list of icon styles.
     */
    @Override
    public void onClick(View view) {
        DialogBuilder builder = new DialogBuilder(context);
        ListView list = new ListView(context);
        ArrayList<String> entries = new ArrayList<>(Arrays.asList(context.getResources().getStringArray(R.array.icon_edit_styles)));
        list.setAdapter(new AddListAdapter(this, context, entries));
        list.setOnItemClickListener(new IconStyleClickListener(this, builder));
        builder.setTitle(R.string.edit_icon_style).setView(list);
        builder.show();
    }

    /**
     * Saves the title and, when it changed, the icon.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        String title = titleView.getText().toString();
        boolean changed = false;
        if (!TextUtils.isEmpty(title) && !TextUtils.equals(title, item.title)) {
            item.title = title;
            changed = true;
        }
        if (iconChanged) {
            if (saveEnabled) {
                saveIcon(this);
            }
            changed = true;
        }
        if (changed) {
            LauncherModel.updateItemInDatabase(context, item);
            if (itemView instanceof BubbleTextView && item instanceof ShortcutInfo) {
                ((BubbleTextView) itemView).applyFromAppInfo((ShortcutInfo) item, 2);
            } else if (itemView instanceof FolderIcon) {
                ((FolderIcon) itemView).update();
            }
        }
        if (context.iconEditDialog == this) {
            context.iconEditDialog = null;
        }
    }

    /**
     * A new icon is in the preview; it is kept when the dialog is saved.
     */
    static void updateIconPreview(IconEditDialog dialog) {
        dialog.iconChanged = true;
        dialog.saveEnabled = true;
    }

    /**
     * Gives the item the icon in the preview.
     */
    static void saveIcon(IconEditDialog dialog) {
        if (!(dialog.iconView.getDrawable() instanceof BitmapDrawable)) {
            return;
        }
        Bitmap icon = ((BitmapDrawable) dialog.iconView.getDrawable()).getBitmap();
        if (dialog.item instanceof ShortcutInfo) {
            ((ShortcutInfo) dialog.item).setIcon(icon);
            // Its own icon, kept in the database, unless it is the app's (a reset).
            ((ShortcutInfo) dialog.item).customIcon = icon != dialog.context.iconCache.getIcon(((ShortcutInfo) dialog.item).intent);
        } else if (dialog.item instanceof FolderInfo) {
            ((FolderInfo) dialog.item).customIcon = icon;
            ((FolderInfo) dialog.item).hasCustomIcon = true;
        }
    }

    /**
     * Puts the app's own icon (or the folder's preview) back in the preview.
     */
    static void resetIcon(IconEditDialog dialog) {
        Bitmap icon = null;
        if (dialog.item instanceof ShortcutInfo) {
            Intent intent = ((ShortcutInfo) dialog.item).intent;
            if (intent != null && intent.getComponent() != null) {
                icon = new ShortcutInfo(intent.getComponent(), dialog.context.iconCache).getIcon(dialog.context.iconCache);
            }
        } else if (dialog.item instanceof FolderInfo) {
            ((FolderInfo) dialog.item).hasCustomIcon = false;
            ((FolderInfo) dialog.item).customIcon = null;
            if (dialog.itemView instanceof FolderIcon) {
                Drawable preview = ((FolderIcon) dialog.itemView).getPreviewDrawable(dialog.context);
                if (preview instanceof FastBitmapDrawable) {
                    icon = ((FastBitmapDrawable) preview).getBitmap();
                }
            }
        }
        dialog.cachedBitmap = null;
        if (icon != null) {
            dialog.iconView.setImageBitmap(icon);
        }
        updateIconPreview(dialog);
        if (dialog.item instanceof FolderInfo) {
            // The folder goes back to its live preview; the preview is not stored as its icon.
            dialog.saveEnabled = false;
        }
    }

    /**
     * An image or icon pack icon picked for the preview (Launcher gets it as an activity result).
     */
    final void setPickedIcon(Bitmap icon) {
        if (icon == null) {
            return;
        }
        int size = Math.max(1, (int) (64 * context.getResources().getDisplayMetrics().density));
        iconView.setImageBitmap(Bitmap.createScaledBitmap(icon, size, size, true));
        cachedBitmap = null;
        updateIconPreview(this);
    }
}
