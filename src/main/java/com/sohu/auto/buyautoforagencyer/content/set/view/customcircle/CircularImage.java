/*
 * Supplies MaskedImage with an oval mask, so the image shows only inside the ellipse inscribed in
 * the view bounds, a circle when width equals height.
 */
package com.sohu.auto.buyautoforagencyer.content.set.view.customcircle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage {

	public CircularImage(Context context) {
		super(context);
	}

	public CircularImage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircularImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public final Bitmap createMaskBitmap() {
		// The mask is opaque black inside the oval and transparent elsewhere; a zero width or
		// height makes createBitmap throw, which MaskedImage.onDraw catches.
		Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0xff000000);
		final float width = getWidth();
		final float height = getHeight();
		RectF ovalRectF = new RectF(0, 0, width, height);
		canvas.drawOval(ovalRectF, paint);
		return bitmap;
	}

}
