/*
 * Draws an image cut to a shape that subclasses supply through createMaskBitmap. onDraw paints the
 * drawable into an offscreen layer and draws the mask over it with DST_IN. Image pixels are kept
 * only where the mask is opaque, and restoring the layer composites the result onto the canvas.
 */
package com.sohu.auto.buyautoforagencyer.content.set.view.customcircle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskedImage extends ImageView {

	public MaskedImage(Context context) {
		super(context);
	}

	public MaskedImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskedImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	private static final Xfermode xfermode = new PorterDuffXfermode(
			PorterDuff.Mode.DST_IN);
	private Bitmap maskBitmap;
	private Paint paint;

	public abstract Bitmap createMaskBitmap();

	@Override
	protected void onDraw(Canvas canvas) {
		// ImageView's own onDraw is never called, so scale type and image matrix don't apply and
		// the drawable is stretched to the view bounds.
		Drawable drawable = getDrawable();
		if (drawable != null) {
			try {
				if (paint == null) {
					paint = new Paint();
					paint.setFilterBitmap(false);
					paint.setXfermode(xfermode);
				}
				int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null,
						Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
								| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
								| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
								| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
				drawable.setBounds(0, 0, getWidth(), getHeight());
				drawable.draw(canvas);
				// The mask is built on the first draw and kept until recycled, at the size the
				// view had at that moment.
				if (maskBitmap == null || maskBitmap.isRecycled()) {
					maskBitmap = createMaskBitmap();
				}
				canvas.drawBitmap(maskBitmap, 0, 0, paint);
				canvas.restoreToCount(sc);
			} catch (Exception e) {
				new StringBuilder("Attempting to draw with recycled bitmap. ")
						.append("View ID = ");
			}
		}
	}

}
