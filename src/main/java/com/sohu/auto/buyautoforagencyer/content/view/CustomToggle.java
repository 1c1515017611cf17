/*
 * Draws an on/off switch from three bitmaps and lets the finger drag its knob. loadBitmaps must
 * run before the first measure or draw, since both read the bitmaps. onTouch records the finger
 * position and, on move, the checked state, then invalidates. onDraw places the knob from that
 * state and reports changes to the listener, so notification happens on the next draw rather than
 * during the touch.
 */
package com.sohu.auto.buyautoforagencyer.content.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;

public class CustomToggle extends View implements View.OnTouchListener {

	private Bitmap switchOnBitmap;
	private Bitmap switchOffBitmap;
	private Bitmap circleBitmap;

	private Context context;

	private Rect onBounds;
	private Rect offBounds;

	private float touchX;

	/**
	 * checked starts true and lastChecked false, so unless setChecked runs first, the first draw
	 * after setListener reports true.
	 */
	private boolean checked = true;
	private boolean touching;
	private boolean hasListener;

	private OnVisibilityChangeListener listener;

	private boolean lastChecked;

	public CustomToggle(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setOnTouchListener(this);
	}

	public CustomToggle(Context context) {
		super(context);
		this.context = context;
		setOnTouchListener(this);
	}

	public final void loadBitmaps() {
		switchOnBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.switch_on);
		switchOffBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.switch_off);
		circleBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.switch_circle_normal);

		// Both rectangles sit one scaled density unit, truncated to int, above the top, and
		// onBounds also shifts right by that amount. Example: on-bitmap width 100, knob width 40
		// and density 2 give offBounds.left 0 and onBounds.left 62.
		offBounds = new Rect(0, -(int) AppUtils.getScaledTextDensity(context),
				circleBitmap.getWidth(), circleBitmap.getHeight()
						- (int) AppUtils.getScaledTextDensity(context));
		onBounds = new Rect(switchOnBitmap.getWidth() - circleBitmap.getWidth()
				+ (int) AppUtils.getScaledTextDensity(context),
				-(int) AppUtils.getScaledTextDensity(context),
				switchOnBitmap.getWidth()
						+ (int) AppUtils.getScaledTextDensity(context),
				circleBitmap.getHeight()
						- (int) AppUtils.getScaledTextDensity(context));
	}

	/**
	 * method to set visibility change listener.
	 * 
	 * @param listener
	 *            the {@link OnVisibilityChangeListener}.
	 */
	public final void setListener(OnVisibilityChangeListener listener) {
		this.listener = listener;
		hasListener = true;
	}

	public final void setChecked(boolean checked) {
		this.checked = checked;
		// Updating lastChecked too means a change made here is never reported to the listener.
		lastChecked = this.checked;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		Matrix matrix = new Matrix();
		Paint paint = new Paint();

		int position;

		if (touchX < switchOnBitmap.getWidth() / 2) {
			canvas.drawBitmap(switchOffBitmap, matrix, paint);
		} else {
			canvas.drawBitmap(switchOnBitmap, matrix, paint);
		}

		if (touching) {
			if (touchX > switchOnBitmap.getWidth()) {
				position = onBounds.left;
			} else {
				// Centres the knob on the finger: touchX 30 with knob width 40 gives 10.
				position = (int) (touchX - circleBitmap.getWidth() / 2);
			}
		} else {
			if (checked) {
				position = onBounds.left;
				canvas.drawBitmap(switchOnBitmap, matrix, paint);
			} else {
				position = offBounds.left;
				canvas.drawBitmap(switchOffBitmap, matrix, paint);
			}
		}

		// Clamps to the track: with on width 100 and knob 40, anything above 60 snaps to
		// onBounds.left.
		if (position < 0) {
			position = 0;
		} else if (position > switchOnBitmap.getWidth()
				- circleBitmap.getWidth()) {
			position = onBounds.left;
		}
		canvas.drawBitmap(circleBitmap, position,
				-AppUtils.getScaledTextDensity(context), paint);

		if (hasListener) {
			if (checked != lastChecked) {
				listener.onVisibilityChanged(checked);
				lastChecked = checked;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Ignores the parent's constraints and takes the off bitmap's size.
		setMeasuredDimension(switchOffBitmap.getWidth(),
				switchOffBitmap.getHeight());
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			touchX = event.getX();
			touching = true;
			break;
		}
		case MotionEvent.ACTION_UP: {
			// Up does not change checked, so a tap without movement leaves the switch as it was.
			touching = false;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			touchX = event.getX();
			checked = touchX > switchOnBitmap.getWidth() / 2;
			break;
		}
		}

		invalidate();

		return true;
	}

}
