package com.oplus.kkwidget.freestyle.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.launcher.o.plus.R;

/**
 * Draws a free-style widget: the style's app icons at their places on the shape, scaled, with
 * their names when the style shows them. Tapping an icon opens its app.
 */
public class ShapeView extends View {
	private WidgetStyle style;
	private float scale = 1.0f;
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int pressedIndex = -1;

	public ShapeView(Context context) {
		super(context);
		init();
	}

	public ShapeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		textPaint.setColor(Color.WHITE);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setShadowLayer(2.0f, 0.0f, 1.0f, Color.BLACK);
	}

	public final void setStyle(WidgetStyle style) {
		this.style = style;
		refresh();
	}

	/**
	 * The part of the view the shape takes, 0.3 to 1.
	 */
	public final void setScale(float scale) {
		this.scale = scale;
		invalidate();
	}

	/**
	 * Takes the style's current apps and count again.
	 */
	public final void refresh() {
		if (style != null) {
			style.resolveApps();
		}
		invalidate();
	}

	final float getIconSize() {
		return Math.min(getWidth(), getHeight()) * 0.16f * scale;
	}

	final float getTextSize() {
		return Math.max(8.0f, getIconSize() / 4);
	}

	/**
	 * The centre of icon index in view coordinates.
	 */
	final PointF getIconCenter(int index) {
		float iconSize = getIconSize();
		float textSpace = style.showAppName ? getTextSize() * 1.5f : 0.0f;
		float halfWidth = (getWidth() * scale - iconSize) / 2;
		float halfHeight = (getHeight() * scale - iconSize - textSpace) / 2;
		PointF position = style.getPosition(index, style.intents.size());
		return new PointF(getWidth() / 2.0f + position.x * halfWidth, getHeight() / 2.0f - textSpace / 2 + position.y * halfHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (style == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float iconSize = getIconSize();
		textPaint.setTextSize(getTextSize());
		for (int i = 0; i < style.intents.size(); i++) {
			PointF center = getIconCenter(i);
			Drawable icon = style.icons.get(i);
			if (icon != null) {
				icon.setBounds((int) (center.x - iconSize / 2), (int) (center.y - iconSize / 2),
						(int) (center.x + iconSize / 2), (int) (center.y + iconSize / 2));
				icon.draw(canvas);
			}
			if (style.showAppName) {
				CharSequence label = TextUtils.ellipsize(style.labels.get(i), new android.text.TextPaint(textPaint),
						iconSize * 1.6f, TextUtils.TruncateAt.END);
				canvas.drawText(label.toString(), center.x, center.y + iconSize / 2 + getTextSize(), textPaint);
			}
		}
	}

	/**
	 * The icon under x, y, or -1.
	 */
	final int findIcon(float x, float y) {
		if (style == null) {
			return -1;
		}
		float half = getIconSize() / 2;
		for (int i = 0; i < style.intents.size(); i++) {
			PointF center = getIconCenter(i);
			if (Math.abs(x - center.x) <= half && Math.abs(y - center.y) <= half) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				pressedIndex = findIcon(event.getX(), event.getY());
				return pressedIndex >= 0;
			case MotionEvent.ACTION_UP:
				if (pressedIndex >= 0 && pressedIndex == findIcon(event.getX(), event.getY())) {
					launch(pressedIndex);
				}
				pressedIndex = -1;
				return true;
			case MotionEvent.ACTION_CANCEL:
				pressedIndex = -1;
				return true;
			default:
				return pressedIndex >= 0;
		}
	}

	final void launch(int index) {
		try {
			getContext().startActivity(style.intents.get(index));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(getContext(), R.string.activity_not_found, Toast.LENGTH_SHORT).show();
		}
	}
}
