/*
 * Image view that shows a recording level icon: each draw reads the recorder's maximum amplitude
 * and picks one of five voice icons by level. The activity passes the recorder in through
 * setRecorder and calls invalidate when the recorder's state changes. onDraw then keeps scheduling
 * redraws every 70 ms while the recorder is in state 1, and the loop stops on its own in any other
 * state.
 */
package com.sohu.auto.buyautoforagencyer.content.im;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sohu.auto.buyautoforagencyer.R;

public class VUMeter extends ImageView
{
  Paint bitmapPaint;
  AudioPlayListener recorder;
  float level;
  Paint overlayPaint;

  public VUMeter(Context context)
  {
    super(context);
    init(context);
  }

  public VUMeter(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context);
  }

  private void init(Context context)
  {
    setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_voice));
    // Flag 1 is ANTI_ALIAS_FLAG, and colour -1 is opaque white.
    this.bitmapPaint = new Paint(1);
    this.bitmapPaint.setColor(-1);
    this.overlayPaint = new Paint(1);
    this.overlayPaint.setColor(Color.argb(60, 0, 0, 0));
    this.recorder = null;
    this.level = 0.0F;
  }

  /**
   * onDraw reads the recorder without a null check, so setRecorder must run before the view is
   * first drawn.
   */
  public final void setRecorder(AudioPlayListener recorder)
  {
    this.recorder = recorder;
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    float px = getWidth() / 2.0F;
    // Dividing by 32768 scales a 16-bit peak to the range 0 to 1. For example, an amplitude of
    // 13107 gives 0.4, which selects the third icon.
    float level_rate = this.recorder.getMaxAmplitude() / 32768.0F;
    // Pick the icon matching the current amplitude
    Bitmap bitmap;
    // Each band covers 0.2 of the range. Any value of 0.8 or more, or a negative value, falls
    // through to the fifth icon.
    if ((level_rate >= 0.0F) && (level_rate < 0.2D))
      bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_voice1);
    else if ((level_rate >= 0.2D) && (level_rate < 0.4D))
      bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_voice2);
    else if ((level_rate >= 0.4D) && (level_rate < 0.6D))
      bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_voice3);
    else if ((level_rate >= 0.6D) && (level_rate < 0.8D))
      bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_voice4);
    else
      bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_voice5);
    int left = bitmap.getWidth();
    // Draws the icon centred horizontally at the top edge, over the background set in init.
    canvas.drawBitmap(bitmap, px - left / 2, 0.0F, this.bitmapPaint);
    // Keep redrawing while recording
    if ((this.recorder != null) && (this.recorder.state() == 1))
      postInvalidateDelayed(70L);
  }
}
