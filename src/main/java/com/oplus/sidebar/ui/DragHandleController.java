/*
 * Shows a full-screen, dimmed overlay panel for editing where the sidebar's edge handle sits and
 * how tall it is. show() loads settings and reads the bounds, side and colour from preferences. It
 * then places three ImageViews (top, centre, bottom) in the left or right container and adds the
 * panel through WindowManager; hide() removes it. The handle touch listeners read and write this
 * object's package fields directly: topBound and bottomBound in pixels, and dragStartY and
 * dragOffset for the gesture in progress. updateLayoutParams turns the bounds into view sizes and
 * also derives stepSize and range, which applyDragDelta passes back to settings to recompute the
 * bounds.
 */
package com.oplus.sidebar.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.launcher.o.plus.R;
import com.oplus.sidebar.SidebarSettings;

/**
 * Class for controlling the drag handle.
 */
public final class DragHandleController {
    Context context;

    private WindowManager windowManager;
    SidebarSettings settings;
    SharedPreferences prefs;
    private float density;

    /**
     * Edge the handles sit on: 1 uses the left container and flipped drawables, and any other
     * value uses the right container. show() overwrites it from preferences.
     */
    int location = 1;
    private boolean shown;

    private LinearLayout panel;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;
    private Button okButton;
    private Button cancelButton;
    Button locationButton;
    private Button topButton;
    private Button middleButton;
    private Button bottomButton;
    ImageView centerHandle;
    ImageView topHandle;
    ImageView bottomHandle;

    /**
     * Tint for the centre handle, read from preferences in show().
     */
    private int color;

    private Drawable handleDrawable;
    private Drawable startHandleDrawable;
    private Drawable endHandleDrawable;

    /**
     * Pixel bounds of the centre handle; its height is bottomBound - topBound.
     */
    int topBound;
    int bottomBound;

    /**
     * Top bound as a whole percentage of the screen height, recomputed by updateLayoutParams and
     * read by applyDragDelta.
     */
    private int stepSize;

    /**
     * Pixel distance between the bounds, recomputed together with stepSize.
     */
    private int range;

    /**
     * Raw Y where the current handle drag began, and the offset of the last move that passed the
     * limit checks. All three handle listeners share these.
     */
    float dragStartY;
    float dragOffset;
    /**
     * Platform touch slop in pixels; a move whose distance from the start does not exceed it is
     * ignored.
     */
    int touchSlop;

    int handleSize;
    int minGap;

    public DragHandleController(Context context) {
        this.context = context;

        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        prefs = PreferenceManager.getDefaultSharedPreferences(context);

        density = context.getResources().getDisplayMetrics().density;

        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        settings = SidebarSettings.getInstance(context);

        // Handle height and the least distance kept between the bounds, both dp values rounded to
        // pixels: at density 2.0, 40 dp gives (int) 80.5 = 80 and 60 dp gives 120.
        handleSize = (int) (40 * density + 0.5);
        minGap = (int) (60 * density + 0.5);

        handleDrawable = context.getResources().getDrawable(R.drawable.drag_handle);
        startHandleDrawable = context.getResources().getDrawable(R.drawable.drag_handle_start);
        endHandleDrawable = context.getResources().getDrawable(R.drawable.drag_handle_end);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        panel = (LinearLayout) inflater.inflate(R.layout.settings_gesture_view, null, false);
        leftContainer = (LinearLayout) panel.findViewById(R.id.drag_handle_view_left);
        rightContainer = (LinearLayout) panel.findViewById(R.id.drag_handle_view_right);
        okButton = (Button) panel.findViewById(R.id.ok_button);
        cancelButton = (Button) panel.findViewById(R.id.cancel_button);
        locationButton = (Button) panel.findViewById(R.id.location_button);
        topButton = (Button) panel.findViewById(R.id.top_button);
        middleButton = (Button) panel.findViewById(R.id.middle_button);
        bottomButton = (Button) panel.findViewById(R.id.bottom_button);

        // All three handle listeners write to the same dragStartY and dragOffset fields on this
        // controller.
        centerHandle = new ImageView(context);
        centerHandle.setOnTouchListener(new CenterHandleTouchListener(this));

        topHandle = new ImageView(context);
        topHandle.setOnTouchListener(new TopHandleTouchListener(this));

        bottomHandle = new ImageView(context);
        bottomHandle.setOnTouchListener(new BottomHandleTouchListener(this));

        okButton.setOnTouchListener(new HandleSaveTouchListener(this));
        cancelButton.setOnTouchListener(new HandleResetTouchListener(this));
        locationButton.setOnTouchListener(new HandleToggleTouchListener(this));
        topButton.setOnTouchListener(new CollapseTouchListener(this));
        middleButton.setOnTouchListener(new ExpandTouchListener(this));
        bottomButton.setOnTouchListener(new RefreshTouchListener(this));

        // The panel must be focusable in touch mode to receive key events for
        // PanelBackKeyListener.
        panel.setFocusableInTouchMode(true);
        panel.setOnKeyListener(new PanelBackKeyListener(this));
    }

    /**
     * Clears both containers, picks the drawables for the current side and tints the centre one.
     * It then sets the layout params and adds top, centre and bottom, in that order, to the
     * container for that side.
     */
    final void refreshHandles() {
        leftContainer.removeAllViews();
        rightContainer.removeAllViews();

        Drawable mainDrawable = handleDrawable;

        Drawable handleStartDrawable = startHandleDrawable;
        Drawable handleEndDrawable = endHandleDrawable;

        // On location 1 the drawables are flipped and the start and end handles swap places
        if (location == 1) {
            mainDrawable = DrawableUtils.flip(context.getResources(), mainDrawable);
            handleStartDrawable = DrawableUtils.flip(context.getResources(), endHandleDrawable);
            handleEndDrawable = DrawableUtils.flip(context.getResources(), startHandleDrawable);
        }

        centerHandle.setScaleType(ImageView.ScaleType.FIT_XY);
        centerHandle.setImageDrawable(DrawableUtils.tint(context.getResources(), color, mainDrawable));
        centerHandle.getDrawable().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

        topHandle.setScaleType(ImageView.ScaleType.FIT_XY);
        topHandle.setImageDrawable(handleStartDrawable);

        bottomHandle.setScaleType(ImageView.ScaleType.FIT_XY);
        bottomHandle.setImageDrawable(handleEndDrawable);

        // Layout params are set before the views are added, so each one enters the container
        // already sized.
        updateLayoutParams();

        currentContainer().addView(topHandle);
        currentContainer().addView(centerHandle);
        currentContainer().addView(bottomHandle);
    }

    private LinearLayout currentContainer() {
        return location == 1 ? leftContainer : rightContainer;
    }

    /**
     * Lowest point the bottom bound may reach: the screen height minus the vertical margin from
     * settings.
     */
    static int maxHandleBottom(DragHandleController controller) {
        return controller.settings.getScreenHeight() - controller.settings.verticalMargin;
    }

    /**
     * The centre handle is 20 dp wide and bottomBound - topBound tall, and the top handle's top
     * margin plus its height equals topBound. stepSize uses integer division: topBound 480 on a
     * 2400-pixel screen gives 480 / 24 = 20.
     */
    final void updateLayoutParams() {
        LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams((int) (20 * density + 0.5), bottomBound - topBound);
        centerParams.gravity = location == 1 ? Gravity.LEFT : Gravity.RIGHT;
        centerHandle.setLayoutParams(centerParams);

        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, handleSize);
        topParams.topMargin = topBound - handleSize;
        topParams.gravity = location == 1 ? Gravity.LEFT : Gravity.RIGHT;
        topHandle.setLayoutParams(topParams);

        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, handleSize);
        bottomParams.gravity = location == 1 ? Gravity.LEFT : Gravity.RIGHT;
        bottomHandle.setLayoutParams(bottomParams);

        // Top position as a percentage of the screen height
        stepSize = topBound / (settings.getScreenHeight() / 100);

        range = bottomBound - topBound;
    }

    /**
     * Highest point the top bound may reach when the whole group moves: half the vertical margin.
     */
    static int minHandleTop(DragHandleController controller) {
        return controller.settings.verticalMargin / 2;
    }

    /**
     * Does nothing while shown. Settings are reloaded before the bounds are read, so the panel
     * starts from the stored handle position. Location defaults to 1 when no preference exists.
     */
    public final void show() {
        if (shown) return;

        settings.load(context, prefs);
        topBound = SidebarSettings.getInstance(context).getHandleTop();
        bottomBound = SidebarSettings.getInstance(context).getHandleBottom();
        location = prefs.getInt("drag_handle_location_new", 1);

        if (location == 1) {
            locationButton.setText(">>");
        } else {
            locationButton.setText("<<");
        }

        color = prefs.getInt("drag_handle_color", context.getResources().getColor(R.color.sidebar_color_transparent));

        refreshHandles();

        // Full-screen and translucent, using the same window type as the handle, with the screen
        // behind dimmed by 0.8.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                SidebarHandle.windowType(),
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.CENTER;
        params.dimAmount = .8f;
        windowManager.addView(panel, params);
        // shown is set only after addView returns, so an exception there leaves the controller
        // hidden.
        shown = true;

        // Broadcasts the handle-hide action once the panel is up; hide() broadcasts the matching
        // show action.
        final Intent intent = new Intent("com.oplus.launcher.toucher.ACTION_HANDLE_HIDE");
        context.sendBroadcast(intent);
    }

    /**
     * Does nothing when the panel is not shown.
     */
    public final void hide() {
        if (!shown) return;

        windowManager.removeView(panel);
        shown = false;

        final Intent intent = new Intent("com.oplus.launcher.toucher.ACTION_HANDLE_SHOW");
        context.sendBroadcast(intent);
    }

    /**
     * Each restore method replaces both bounds with values from SidebarSettings and rebuilds the
     * handles.
     */
    public final void restoreDefaultBounds() {
        topBound = SidebarSettings.getInstance(context).getDefaultTop();
        bottomBound = SidebarSettings.getInstance(context).getDefaultBottom();
        refreshHandles();
    }

    public final void restoreSavedBounds() {
        topBound = SidebarSettings.getInstance(context).getSavedTop();
        bottomBound = SidebarSettings.getInstance(context).getSavedBottom();
        refreshHandles();
    }

    public final void restoreMaxBounds() {
        topBound = SidebarSettings.getInstance(context).getMaxTop();
        bottomBound = SidebarSettings.getInstance(context).getMaxBottom();
        refreshHandles();
    }

    public final boolean isShown() {
        return shown;
    }

    /**
     * Recomputes both bounds through SidebarSettings from stepSize and range. These come from the
     * last updateLayoutParams, so that method must have run since the bounds last changed.
     */
    public final void applyDragDelta() {
        topBound = SidebarSettings.getInstance(context).getTopForPercent(stepSize);
        bottomBound = SidebarSettings.getInstance(context).getBottomForPercent(stepSize, range);
        refreshHandles();
    }
}
