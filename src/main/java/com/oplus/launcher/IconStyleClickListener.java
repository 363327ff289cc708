/*
 * Handles a tap on IconEditDialog's icon-style menu. The menu is dismissed, and then the row
 * position decides the action: restyle the icon, open the theme picker, start an image pick, or
 * reset the icon. Both restyle rows start from the dialog's cachedBitmap, which the first restyle
 * fills with the icon as shown, so repeated taps restyle that bitmap rather than the last result.
 * Each restyle draws into a new bitmap, combines it with the launcher's shared round mask, sets it
 * on iconView and calls updateIconPreview.
 */
package com.oplus.launcher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import com.launcher.o.plus.R;
import com.oplus.launcher.dialog.DialogBuilder;
import com.oplus.launcher.theme.IconThemePicker;

final class IconStyleClickListener implements AdapterView.OnItemClickListener {
    final IconEditDialog owner;
    final DialogBuilder controller;

    IconStyleClickListener(IconEditDialog owner, DialogBuilder controller) {
        this.owner = owner;
        this.controller = controller;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int which, long id) {
        // The menu closes first for every position, including those with no action.
        this.controller.dismiss();
        switch (which) {
            case 0:
                // Only bitmap icons can be restyled; any other drawable leaves the icon as it is.
                if ((this.owner.iconView.getDrawable() instanceof BitmapDrawable)) {
                    Bitmap source = ((BitmapDrawable) this.owner.iconView.getDrawable()).getBitmap();
                    if (this.owner.cachedBitmap == null) {
                        this.owner.cachedBitmap = source;
                    } else {
                        source = this.owner.cachedBitmap;
                    }
                    Rect iconBounds = new Rect(0, 0, source.getWidth(), source.getHeight());
                    // The first statistic decides between the scale in the second and a fixed 1.1.
                    // For example, stats {0.5, 0.95} give 1.1, and stats {0.95, 0.8} give 0.8.
                    float[] stats = IconUtils.analyzeColor(source);
                    float scale = stats[1];
                    if (stats[0] < 0.9f) {
                        scale = 1.1f;
                    }
                    BitmapDrawable sourceDrawable = new BitmapDrawable(source);
                    sourceDrawable.setBounds(iconBounds);
                    Bitmap styled = Bitmap.createBitmap(iconBounds.width(), iconBounds.height(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas();
                    canvas.setBitmap(styled);
                    canvas.save();
                    // Scaling about the center keeps the icon centered; at 1.1 the edges spread
                    // past the bitmap and are cut off.
                    canvas.scale(scale, scale, iconBounds.width() / 2, iconBounds.height() / 2);
                    sourceDrawable.draw(canvas);
                    canvas.restore();
                    // The mask is loaded once and cached in a static field on Launcher; its bounds
                    // and xfermode are set again before each use because the other row changes
                    // them.
                    if (Launcher.roundMaskDrawable == null) {
                        Launcher.roundMaskDrawable = (BitmapDrawable) this.owner.context.getResources().getDrawable(R.drawable.theme_round_mask);
                    }
                    if (Launcher.roundMaskDrawable != null) {
                        Launcher.roundMaskDrawable.setBounds(iconBounds);
                        // keep only the part of the icon inside the round mask
                        Launcher.roundMaskDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                        Launcher.roundMaskDrawable.draw(canvas);
                    }
                    this.owner.iconView.setImageBitmap(styled);
                    IconEditDialog.updateIconPreview(this.owner);
                    return;
                }
                return;
            case 1:
                if ((this.owner.iconView.getDrawable() instanceof BitmapDrawable)) {
                    Bitmap source = ((BitmapDrawable) this.owner.iconView.getDrawable()).getBitmap();
                    if (this.owner.cachedBitmap == null) {
                        this.owner.cachedBitmap = source;
                    } else {
                        source = this.owner.cachedBitmap;
                    }
                    Rect iconBounds = new Rect(0, 0, source.getWidth(), source.getHeight());
                    BitmapDrawable sourceDrawable = new BitmapDrawable(source);
                    sourceDrawable.setBounds(iconBounds);
                    Bitmap styled = Bitmap.createBitmap(iconBounds.width(), iconBounds.height(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas();
                    canvas.setBitmap(styled);
                    canvas.save();
                    // Shrinks the icon to 70% about its center. For example, a 100×100 icon fills
                    // the middle 70×70, leaving a 15-pixel margin on each side where the mask
                    // shows.
                    canvas.scale(0.7f, 0.7f, iconBounds.width() / 2, iconBounds.height() / 2);
                    sourceDrawable.draw(canvas);
                    canvas.restore();
                    if (Launcher.roundMaskDrawable == null) {
                        Launcher.roundMaskDrawable = (BitmapDrawable) this.owner.context.getResources().getDrawable(R.drawable.theme_round_mask);
                    }
                    if (Launcher.roundMaskDrawable != null) {
                        Launcher.roundMaskDrawable.setBounds(iconBounds);
                        // draw the round mask behind the shrunken icon
                        Launcher.roundMaskDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                        Launcher.roundMaskDrawable.draw(canvas);
                    }
                    this.owner.iconView.setImageBitmap(styled);
                    IconEditDialog.updateIconPreview(this.owner);
                    return;
                }
                return;
            case 2:
                // ThemeIconPickListener receives the theme chosen here.
                IconThemePicker picker = new IconThemePicker();
                picker.enableInstalledMode();
                picker.show(this.owner.context, new ThemeIconPickListener(this));
                return;
            case 3:
                // Row 3 saves the icon, then runs on through rows 5 and 4 with no return.
                IconEditDialog.saveIcon(this.owner);
                // falls through
            case 5:
                IconEditDialog iconEditDialog = this.owner;
                // saveEnabled ends up as the opposite of iconChanged.
                boolean enabled = false;
                if (!this.owner.iconChanged) {
                    enabled = true;
                }
                iconEditDialog.saveEnabled = enabled;
                // falls through to pick an image
            case 4:
                try {
                    // Any exception while starting the chooser is swallowed, and the tap then does
                    // nothing more.
                    Intent intent = new Intent().setType("image/*");
                    // GET_CONTENT is used below API 19 and PICK from 19 on. REQUEST_PICK_ICON_IMAGE
                    // tags the picked image result.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        intent.setAction("android.intent.action.GET_CONTENT");
                    } else {
                        intent.setAction("android.intent.action.PICK");
                    }
                    Intent chooser = Intent.createChooser(intent, this.owner.context.getString(R.string.select_image));
                    IconUtils.startActivityForResult(this.owner.context, chooser, Launcher.REQUEST_PICK_ICON_IMAGE);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 6:
                // Positions outside 0 to 6 only close the menu.
                IconEditDialog.resetIcon(this.owner);
                return;
            default:
                return;
        }
    }
}
