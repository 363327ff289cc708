/*
 * Base for launcher widgets drawn as a single app-style icon. The constructor inflates the layout
 * and takes its first child as a BubbleTextView. It fills that view with the title from getLabel,
 * a 1x1 bitmap and a launcher intent aimed at ClearAdDialogActivity, then applies the label
 * visibility and color settings. onMeasure centres the icon content vertically in the cell. When a
 * subclass has set iconFrame, onMeasure also sizes and places that frame over the top drawable,
 * and onDragMove keeps the frame's size matched to that drawable during a drag.
 */
package com.oplus.kkwidget;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.launcher.o.plus.R;
import com.oplus.launcher.BubbleTextView;
import com.oplus.launcher.DeviceProfile;
import com.oplus.launcher.IconUtils;
import com.oplus.launcher.LauncherAppState;
import com.oplus.launcher.LauncherWidgetView;
import com.oplus.launcher.ShortcutInfo;

public abstract class AppIconWidget extends LauncherWidgetView {

    /**
     * First child of the inflated layout; onMeasure measures it, and its top compound drawable
     * gives the size of iconFrame.
     */
    protected BubbleTextView iconView;
    protected Context context;
    /**
     * Never assigned here, so it stays null unless a subclass sets it; every frame-sizing step is
     * skipped while it is null.
     */
    protected View iconFrame;

    public AppIconWidget(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.application, this);
        // Relies on the icon view being the first child of the inflated layout.
        iconView = (BubbleTextView) getChildAt(0);
        ShortcutInfo bubbleInfo = new ShortcutInfo();
        String label = getLabel();
        bubbleInfo.title = label;
        Bitmap icon = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
        bubbleInfo.setIcon(icon);
        bubbleInfo.intent = new Intent(Intent.ACTION_MAIN);
        bubbleInfo.intent.addCategory(Intent.CATEGORY_LAUNCHER);
        bubbleInfo.intent.setComponent(new ComponentName(this.context, ClearAdDialogActivity.class.getName()));
        iconView.applyFromAppInfo(bubbleInfo, 1);
        // A hidden label takes precedence; the label color is applied only when labels are shown.
        if (com.oplus.launcher.setting.prefs.SettingsPrefs.isIconLabelHidden(this.context)) {
            iconView.setTextVisible(false);
        } else {
            iconView.setTextColor(com.oplus.launcher.setting.prefs.SettingsPrefs.getIconLabelColor(this.context));
        }
    }

    /**
     * The returned value becomes the icon's title. The constructor calls this method, so an
     * override runs before the subclass's own field initialisers have run.
     */
    public String getLabel() {
        return null;
    }

    @Override
    public final void onDragMove(Object dragObj, int dragX, int dragY, int path, int wall) {
        super.onDragMove(dragObj, dragX, dragY, path, wall);
        if (iconFrame != null) {
            // Index 1 of getCompoundDrawables is the top drawable; its bounds width makes the
            // frame a square of the icon's size.
            Drawable[] compoundDrawables = iconView.getCompoundDrawables();
            int size = compoundDrawables[1].getBounds().width();
            ViewGroup.LayoutParams layoutParams = iconFrame.getLayoutParams();
            layoutParams.width = size;
            layoutParams.height = size;
            iconFrame.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int orignalW = MeasureSpec.getSize(widthMeasureSpec);
        int orignalH = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(orignalW, orignalH);

        LauncherAppState appInstance = LauncherAppState.getInstance();
        DeviceProfile profile = appInstance.getLauncherInfo().getDeviceProfile();

        DeviceProfile profile2 = appInstance.getLauncherInfo().getDeviceProfile();

        // Icon content height is clamped to the measured height. For example, a 200px cell with
        // 120px icon content gives 120, and the top padding below becomes (200 - 120) / 2 = 40,
        // floored at 0.
        int dpPadBottom = Math.min(getMeasuredHeight(), profile.iconContentHeightPx);
        ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
        layoutParams.width = orignalW;
        layoutParams.height = orignalH;

        // Center the icon content vertically inside the cell
        int topPadding = (int) Math.max(0f, (layoutParams.height - dpPadBottom) / 2.0f);
        // Half of the profile's horizontal cell padding goes on each side, e.g. 16px becomes 8px
        // left and 8px right.
        int dpCellPadding = (int) (profile2.cellHorizontalPaddingPx / 2.0f);
        if ("com.launcher.o.plus".equals("com.launcher.gsl")
                && com.oplus.launcher.setting.prefs.SettingsPrefs.isIconOffsetEnabled(getContext())) {
            if ("HONOR".equals(Build.BRAND) || "Huawei".equals(Build.BRAND)) {
                int b2px = IconUtils.pxFromDp(3f, getResources().getDisplayMetrics());
                topPadding = topPadding - b2px;
            }
        }
        iconView.setPadding(dpCellPadding, topPadding, dpCellPadding, 0);
        // The icon view is measured at exactly the widget's own size, whatever specs the parent
        // passed in.
        int newWidthSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
        int newHeightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
        iconView.measure(newWidthSpec, newHeightSpec);

        if (iconFrame != null) {
            FrameLayout.LayoutParams fllp = (FrameLayout.LayoutParams) iconFrame.getLayoutParams();
            fllp.gravity = Gravity.CENTER_HORIZONTAL;
            // The frame sits 1dp above the icon view's top padding so it lines up with the
            // vertically centred icon.
            fllp.topMargin = topPadding - IconUtils.pxFromDp(1f, getResources().getDisplayMetrics());

            Drawable[] topDrawables = iconView.getCompoundDrawables();
            int size = topDrawables[1].getBounds().width();
            // A MATCH_PARENT frame dimension is replaced by the top drawable's width, making the
            // frame a square of the icon's size; explicit sizes are kept.
            newWidthSpec = MeasureSpec.makeMeasureSpec(fllp.width == ViewGroup.LayoutParams.MATCH_PARENT ? size : fllp.width, MeasureSpec.EXACTLY);
            newHeightSpec = MeasureSpec.makeMeasureSpec(fllp.height == ViewGroup.LayoutParams.MATCH_PARENT ? size : fllp.height, MeasureSpec.EXACTLY);
            iconFrame.measure(newWidthSpec, newHeightSpec);
        }
    }
}
