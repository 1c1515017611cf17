/*
 * Drives hold-to-record on a trigger button with a RecordPopup. A long press vibrates and feeds a
 * synthetic move to onTouch, which shows the popup, calls onRecordStart and starts a
 * CountdownThread. That thread counts elapsedSeconds and messages the handler, whose callback
 * shows the last ten seconds and stops the recorder at 60. Sliding up past a threshold marks the
 * clip as cancelled. Release after more than two seconds, or a cancelled gesture, runs reset; an
 * earlier release shows a too-short tip and resets 100 ms later.
 */
package com.sohu.auto.buyautoforagencyer.content.im.voice;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.view.RecordPopup;
import com.sohu.auto.buyautoforagencyer.content.im.AudioPlayListener;
import com.sohu.auto.buyautoforagencyer.content.im.VUMeter;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;

public final class VoiceButton implements OnLongClickListener, OnTouchListener{
	private ImageButton triggerButton;
	private RecordCallback listener;
	private RecordPopup recordPopup;
	private Context context;
	AudioPlayListener recorder;
	/**
	 * Set when the long press fires, not at touch down; ACTION_UP measures the hold from it.
	 */
	private long pressTime = 0;
	private long releaseTime = 0;
	/**
	 * Raw screen coordinates of the last touch down, used by the swipe-up distance and the
	 * synthetic move.
	 */
	private int startX;
	private int startY;
	
	TextView timeText;
	TextView tipsText;
	ImageView tipImage;
	VUMeter volumeMeter;
	volatile int elapsedSeconds = 0;
	boolean longPressed = false;
	/**
	 * Cleared by reset, and by the countdown at 60 seconds, which ends that thread's loop.
	 */
	volatile boolean recording = true;
	/** The countdown of the current gesture; an earlier gesture's thread sees it is no longer this one. */
	volatile CountdownThread countdown;
	/**
	 * Set by each long press and cleared once recording starts, so later moves in the same gesture
	 * start no second countdown.
	 */
	boolean recordReady = false;
	private boolean notifyCancel = true;
	public VoiceButton(Context context,RecordPopup popupView,View popupContentsView,ImageButton triggerButton,AudioPlayListener recorder,RecordCallback listener){
		this.recordPopup = popupView;
		this.context = context;
		this.triggerButton = triggerButton;
		this.recorder = recorder;
		this.listener = listener;
		triggerButton.setOnLongClickListener(this);
		timeText = (TextView)popupContentsView.findViewById(R.id.timeTextView);
		tipsText = (TextView)popupContentsView.findViewById(R.id.tipsTextView);
		tipImage = (ImageView)popupContentsView.findViewById(R.id.tipImageView);
		volumeMeter = (VUMeter)popupContentsView.findViewById(R.id.uvMeter);
	}
	
	/**
	 * Created during construction, so the callback runs on the looper of the constructing thread.
	 */
	Handler handler = new Handler(new VoiceButtonHandlerCallback(this));
	
	final void reset(){
		recording = false;
		elapsedSeconds = 0;
		tipsText.setText("手指上滑，取消发送");
		timeText.setVisibility(View.INVISIBLE);
		recordPopup.hidePopup();
		recorder.stopRecording();
		// notifyCancel is cleared by a swipe-up, a too-short hold or a cancelled gesture, so
		// onRecordCancel fires only for a normal release.
		if(notifyCancel){
			listener.onRecordCancel();
		}
		recorder.clearSample();
		notifyCancel = true;
	}
	
	@Override
	public final boolean onLongClick(View v) {
		final Vibrator vibrator = (Vibrator)this.context.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(100);
		pressTime = System.currentTimeMillis();
		longPressed = true;
		recordReady = true;
		// Feed a move event to the button so onTouch starts recording
		MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, startX + 1, startY, 0);
		triggerButton.dispatchTouchEvent(motionEvent);
		return false;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			startX = (int)event.getRawX();
			startY = (int)event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int currentMoveY = (int)event.getRawY();
			int moveDistanceY = startY - currentMoveY;
			// Only upward movement counts. If getTouchSlop gives 8 and dpToPx gives 60, a drag
			// more than 68 px up cancels; moving back down afterwards does not restore
			// notifyCancel.
			if(moveDistanceY > 0 && Math.abs(moveDistanceY) > (AppUtils.getTouchSlop(context) + AppUtils.dpToPx(context, 20))){
				notifyCancel = false;
				tipsText.setText("松开手指，取消发送");
				tipImage.setVisibility(View.VISIBLE);
				tipImage.setImageResource(R.drawable.icon_voice_cancel);
				volumeMeter.setVisibility(View.INVISIBLE);
				timeText.setVisibility(View.INVISIBLE);
			}else{
				if(longPressed && recordReady){
					recording = true;
					recordPopup.showPopup();
					tipImage.setVisibility(View.INVISIBLE);
					volumeMeter.setVisibility(View.VISIBLE);
					listener.onRecordStart();
					countdown = new CountdownThread(this);
					countdown.start();
					recordReady = false;
				}
			}
			
			break;
		case MotionEvent.ACTION_UP:
			if(longPressed){
				releaseTime = System.currentTimeMillis();
				// Release at 2500 ms resets at once, with onRecordCancel unless swiped. Release at
				// 1500 ms shows the too-short tip, then resets through DelayedStartTask and
				// message 0 without the callback.
				if (releaseTime - pressTime > 2000) {
					reset();
				} else {
					notifyCancel = false; 
					tipsText.setText("时间太短！");
					tipImage.setVisibility(View.VISIBLE);
					tipImage.setImageResource(R.drawable.icon_voice_prompt);
					volumeMeter.setVisibility(View.INVISIBLE);
					timeText.setVisibility(View.INVISIBLE);
					handler.postDelayed(new DelayedStartTask(this), 100);
				}
			}
			longPressed = false;
			break;
		case MotionEvent.ACTION_CANCEL:
			// A cancelled gesture drops the clip, as a swipe-up does.
			if(longPressed){
				notifyCancel = false;
				reset();
			}
			longPressed = false;
			break;
		default:
			break;
		}
		return false;
	}
}
