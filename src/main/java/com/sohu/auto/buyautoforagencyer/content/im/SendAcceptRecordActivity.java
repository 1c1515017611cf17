/*
 * Chat screen between the dealer and one client about a price-cut request (CutPriceObject), with a
 * quote panel (QuoteInfo) above the message list. Text is sent through sendTextMessage and
 * recorded voice through onRecordCancel. Both go through sendMessage, which posts a
 * VoiceUploadRequest via RequestManager. Recording uses AudioPlayListener as the recorder,
 * RecordStorage for disk checks and VUMeter for the level display, while VoiceButton on the
 * long-voice button drives the RecordCallback methods. onCreate copies ids onto app and registers
 * this activity as its listener. finish and onDestroy undo this, and the handler forwards codes 0
 * and 1 to RecorderHandlerCallback.
 */
package com.sohu.auto.buyautoforagencyer.content.im;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.agency.api.QuoteDetailRequest;
import com.sohu.auto.buyautoforagencyer.client.OfferRequest;
import com.sohu.auto.buyautoforagencyer.api.message.VoiceUploadRequest;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.base.view.RecordPopup;
import com.sohu.auto.buyautoforagencyer.content.im.adapter.SendAcceptAdapter;
import com.sohu.auto.buyautoforagencyer.content.im.view.QuoteModelPublicView;
import com.sohu.auto.buyautoforagencyer.content.im.voice.RecordCallback;
import com.sohu.auto.buyautoforagencyer.content.im.voice.VoiceButton;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.db.MessageDbHelper;
import com.sohu.auto.buyautoforagencyer.model.CutPriceObject;
import com.sohu.auto.buyautoforagencyer.model.QuoteInfo;
import com.sohu.auto.buyautoforagencyer.service.DismissListener;
import com.sohu.auto.core.network.RequestManager;

import java.util.ArrayList;

public class SendAcceptRecordActivity extends BaseActivity
  implements SensorEventListener, RecordCallback, RecordActionCallback, DismissListener
{
  /**
   * Fetched at the end of onCreate and used by onSensorChanged to switch the audio mode.
   */
  AudioManager audioManager2 = null;
  CutPriceObject cutPriceObject;
  private String displayName;
  /**
   * Set by the storage checks and cleared when the recorder enters state 1 or 2.
   */
  String errorMessage = null;
  private BroadcastReceiver mediaReceiver = null;
  SendAcceptAdapter messageAdapter;
  ListView messageList;
  String mimeType = "audio/amr";
  /**
   * -1 means no size limit. The value comes from the MAX_BYTES intent extra or from saved instance
   * state.
   */
  long maxFileSize = -1L;
  float proximityValue;
  Sensor proximitySensor = null;
  private QuoteInfo quoteModel;
  AudioPlayListener recorder;
  private RecordPopup recordPopup;
  RecordStorage storage;
  SensorManager sensorManager = null;
  EditText sendEditText;
  Button sendButton;
  ImageButton voiceButton;
  ImageButton keyboardButton;
  ImageButton longVoiceButton;
  VUMeter volumeMeter;
  PowerManager.WakeLock wakeLock;
  QuoteModelPublicView quoteModelView;
  TextWatcher textWatcher = new SendTextWatcher(this);
  boolean hasError = false;
  /**
   * Codes 0 and 1 are posted from onCreate, onActivityResult and dismiss, and are handled by
   * RecorderHandlerCallback on the main thread.
   */
  Handler handler = new Handler(new RecorderHandlerCallback(this));

  /**
   * Text messages go out as message type 0 with duration 0. Voice messages use type 1.
   */
  final void sendTextMessage(String message, String filepath)
  {
    sendMessage(message, filepath, 0, 0);
  }

  final void sendMessage(String message, String filepath, int messType, int duration)
  {
    // Apostrophes become a typographic left quote before sending. A null message is passed on as
    // null.
    if (message != null)
      message = message.replaceAll("'", "‘");
    String friendId = this.cutPriceObject.userId;
    VoiceUploadRequest request = new VoiceUploadRequest(friendId, this.cutPriceObject.manId, message, filepath, this.cutPriceObject.pid, new StringBuilder(String.valueOf(messType)).toString(), duration);
    // The callback gets the same friend id, text, path, type and duration, so the response handler
    // works with the exact values that were sent.
    RequestManager.getInstance().execute(request, new SendMessageCallback(this, friendId, message, filepath, messType, duration));
  }

  /**
   * Rebuilds the adapter from the rows MessageDbHelper returns for this request, instead of
   * changing the current adapter. It then selects position getCount() to scroll to the newest
   * message.
   */
  final void reloadMessages()
  {
    ArrayList list = MessageDbHelper.getInstance(this.context).queryMessages(this.cutPriceObject);
    this.messageAdapter = new SendAcceptAdapter(this.context, list, this.recorder, this);
    this.messageList.setAdapter(this.messageAdapter);
    this.messageList.setSelection(this.messageAdapter.getCount());
  }

  final void invalidateMeter()
  {
    this.volumeMeter.invalidate();
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy)
  {
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode)
    {
    case 1:
      // RESULT_OK (-1) posts handler code 1. RESULT_CANCELED (0) only logs, and other results are
      // ignored.
      switch (resultCode)
      {
      case -1:
        this.handler.sendEmptyMessage(1);
        Log.e("一对一模板", "SUCCESS");
        return;
      case 0:
        Log.e("一对一模板", "FAIL");
        return;
      default:
        return;
      }
    default:
      break;
    }
  }

  @Override
  public final void onRecorderStateChanged(int state)
  {
    // States 1 and 2 both clear any earlier error. Only state 1 holds the wake lock, and every
    // other state releases it if it is held. The meter is invalidated in both paths, so VUMeter
    // restarts or ends its redraw loop.
    if ((state == 2) || (state == 1))
    {
      this.hasError = false;
      this.errorMessage = null;
    }
    if (state == 1)
    {
      this.wakeLock.acquire();
      this.volumeMeter.invalidate();
      return;
    }
    if (this.wakeLock.isHeld())
      this.wakeLock.release();
    this.volumeMeter.invalidate();
  }

  @Override
  public final void showRecordError(int code)
  {
    getResources();
    String message;
    // Code 1 gives an SD-card message and codes 2 and 3 give an internal-error text. Any other
    // code shows no dialog.
    switch (code)
    {
    case 1:
      message = "sdcard无法访问";
      break;
    case 2:
    case 3:
      message = "error_app_internal";
      break;
    default:
      message = null;
      break;
    }
    if (message != null)
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      // The dialog is not cancelable, so only the confirm button closes it.
      builder.setTitle(R.string.app_name).setMessage(message).setPositiveButton("确定", null).setCancelable(false).show();
    }
  }

  @Override
  public final void refreshMessages()
  {
    // Only stops any voice playback in the adapter. The list data is left as it is.
    this.messageAdapter.stopPlaying();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // A CutPriceObject extra is required, because its pid, userId and defineUsrName are copied
    // onto app right away for other components to read.
    this.cutPriceObject = ((CutPriceObject)getSerializableIntentExtra("CutPriceObject"));
    this.quoteModel = ((QuoteInfo)getSerializableIntentExtra("PublicQuoteModel"));
    this.app.cutPriceId = this.cutPriceObject.pid;
    this.app.friendId = this.cutPriceObject.userId;
    this.app.friendName = this.cutPriceObject.defineUsrName;
    Intent intent = getIntent();
    if (intent != null)
      this.maxFileSize = intent.getLongExtra("android.provider.MediaStore.extra.MAX_BYTES", -1L);
    // Feature 1 is FEATURE_NO_TITLE. Window features must be requested before setContentView, so
    // this order must stay.
    requestWindowFeature(1);
    setContentView(R.layout.activity_send_accept_record);
    this.recorder = new AudioPlayListener();
    this.recorder.setOnStateChangedListener(this);
    this.storage = new RecordStorage();
    // The wake lock is acquired only while in recorder state 1.
    this.wakeLock = ((PowerManager)getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "SoundRecorder");
    // A non-empty phoneVisible shows the full number in the title.
    if ((this.cutPriceObject.phoneVisible != null) && (!this.cutPriceObject.phoneVisible.equals("")))
      this.displayName = this.cutPriceObject.userPhone;
    else
      // Mask the middle digits of the phone number
      this.displayName = new StringBuilder(String.valueOf(this.cutPriceObject.userPhone.substring(0, 3))).append("****").append(this.cutPriceObject.userPhone.substring(7, this.cutPriceObject.userPhone.length())).toString();
    this.messageList = ((ListView)findViewById(R.id.listView));
    // The first adapter shows the messages carried in the intent. reloadMessages later replaces it
    // with database rows.
    this.messageAdapter = new SendAcceptAdapter(this.context, this.cutPriceObject.messages, this.recorder, this);
    this.messageList.setAdapter(this.messageAdapter);
    this.messageList.setSelection(this.messageAdapter.getCount());
    this.messageList.setOnScrollListener(new MessageListScrollListener(this));
    this.keyboardButton = ((ImageButton)findViewById(R.id.keyboardButton));
    this.keyboardButton.setOnClickListener(new KeyboardButtonListener(this));
    this.voiceButton = ((ImageButton)findViewById(R.id.voiceButton));
    this.voiceButton.setOnClickListener(new VoiceButtonListener(this));
    this.sendButton = ((Button)findViewById(R.id.sendButton));
    this.sendButton.setOnClickListener(new SendButtonListener(this));
    this.longVoiceButton = ((ImageButton)findViewById(R.id.longVoiceButton));
    this.recordPopup = new RecordPopup(this.context);
    // This view holds the VUMeter and the tip text. The popup and VoiceButton both get it, so it
    // can be shown while the long-voice button is held.
    View talkView = LayoutInflater.from(this.context).inflate(R.layout.dialog_voice, null);
    this.volumeMeter = ((VUMeter)talkView.findViewById(R.id.uvMeter));
    this.volumeMeter.setRecorder(this.recorder);
    TextView tipsTextView = (TextView)talkView.findViewById(R.id.tipsTextView);
    tipsTextView.setText("手指上滑，取消发送");
    tipsTextView.setVisibility(View.VISIBLE);
    ViewGroup parent = (ViewGroup)talkView.findViewById(R.id.recordLayout);
    this.recordPopup.setup(talkView, parent);
    // VoiceButton receives this activity as its RecordCallback along with the recorder and the
    // popup.
    this.longVoiceButton.setOnTouchListener(new VoiceButton(this.context, this.recordPopup, talkView, this.longVoiceButton, this.recorder, this));
    this.sendEditText = ((EditText)findViewById(R.id.sendTextEditText));
    this.sendEditText.addTextChangedListener(this.textWatcher);
    this.sendEditText.setOnClickListener(new EditTextClickListener(this));
    TitleBarView titleBarView = (TitleBarView)findViewById(R.id.titleNavBarView);
    titleBarView.setCenterView(this.displayName, null, null);
    titleBarView.setLeftButton("返回", new TitleBackListener(this));
    titleBarView.setRightButton("客户资料", -1, new TitleClientInfoListener(this));
    this.quoteModelView = ((QuoteModelPublicView)findViewById(R.id.quoteModelPublicView));
    this.quoteModelView.setFocusable(true);
    this.quoteModelView.setFocusableInTouchMode(true);
    this.quoteModelView.bindQuote(this.quoteModel);
    this.quoteModelView.setVoucherClickListener(new QuoteModelListener(this));
    // With existing messages the quote panel starts collapsed. With none it starts expanded.
    if (this.cutPriceObject.messages.size() > 0)
      this.quoteModelView.collapseInstant();
    else
      this.quoteModelView.expandInstant();
    ((Button)this.quoteModelView.findViewById(R.id.openButton)).setOnClickListener(new OpenButtonListener(this));
    ((LinearLayout)this.quoteModelView.findViewById(R.id.brief_layout)).setOnClickListener(new BriefLayoutListener(this));
    // The null check keeps the receiver registered only once. onDestroy unregisters it.
    if (this.mediaReceiver == null)
    {
      this.mediaReceiver = new MediaMountReceiver(this);
      IntentFilter iF = new IntentFilter();
      iF.addAction("android.intent.action.MEDIA_EJECT");
      iF.addAction("android.intent.action.MEDIA_MOUNTED");
      iF.addDataScheme("file");
      registerReceiver(this.mediaReceiver, iF);
    }
    // A bundle exists only if onSaveInstanceState found a non-empty sample, so a missing bundle
    // keeps the defaults set above.
    if (savedInstanceState != null)
    {
      Bundle bundle = savedInstanceState.getBundle("recorder_state");
      if (bundle != null)
      {
        this.recorder.restoreState(bundle);
        this.hasError = bundle.getBoolean("sample_interrupted", false);
        this.maxFileSize = bundle.getLong("max_file_size", -1L);
      }
    }
    this.volumeMeter.invalidate();
    // Lets app call dismiss on this activity. finish clears it again.
    this.app.setListener(this);
    if (this.cutPriceObject.messCount > 0)
      this.handler.sendEmptyMessage(0);
    ((NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE)).cancel(R.string.notify_id);
    this.app.inChat = true;
    this.audioManager2 = ((AudioManager)getSystemService(Context.AUDIO_SERVICE));
    this.sensorManager = ((SensorManager)getSystemService(Context.SENSOR_SERVICE));
    // Sensor type 8 is TYPE_PROXIMITY. It must be fetched here because onResume, which runs after
    // onCreate, registers the listener for it.
    this.proximitySensor = this.sensorManager.getDefaultSensor(8);
  }

  @Override
  protected void onDestroy()
  {
    // Undoes onCreate's popup setup, receiver registration and inChat flag.
    this.recordPopup.release();
    unregisterReceiver(this.mediaReceiver);
    this.app.inChat = false;
    super.onDestroy();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    this.sensorManager.unregisterListener(this);
    // While paused, the sensor listener is dropped and the app alarm restarts with 30000L, against
    // 5000L in onResume.
    this.app.startAlarm(30000L);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    // Rate 3 is SENSOR_DELAY_NORMAL.
    this.sensorManager.registerListener(this, this.proximitySensor, 3);
    this.app.startAlarm(5000L);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // State is saved only when a sample exists. With a zero length no recorder_state bundle is
    // written.
    if (this.recorder.sampleLength() != 0)
    {
      Bundle recorderState = new Bundle();
      AudioPlayListener recorder = this.recorder;
      recorder.saveState(recorderState);
      recorderState.putBoolean("sample_interrupted", this.hasError);
      recorderState.putLong("max_file_size", this.maxFileSize);
      outState.putBundle("recorder_state", recorderState);
    }
  }

  // Switch audio mode depending on the proximity sensor
  @Override
  public void onSensorChanged(SensorEvent event)
  {
    this.proximityValue = event.values[0];
    // A reading equal to the sensor's maximum range, meaning nothing is near, selects MODE_NORMAL
    // (0). Any closer reading selects MODE_IN_CALL (2). For example, with a range of 5.0, a
    // reading of 0.0 gives in-call mode.
    if (this.proximityValue == this.proximitySensor.getMaximumRange())
      this.audioManager2.setMode(0);
    else
      this.audioManager2.setMode(2);
  }

  /**
   * Does the same checks as onRecordStart, but reports through a toast and the return value and
   * leaves hasError unchanged.
   */
  public final boolean isStorageAvailable()
  {
    this.storage.reset();
    // "mounted" is the value of Environment.MEDIA_MOUNTED.
    if (!Environment.getExternalStorageState().equals("mounted"))
    {
      this.errorMessage = "请插入SD卡";
      Toast.makeText(this.context, this.errorMessage, Toast.LENGTH_SHORT).show();
      return false;
    }
    if (!this.storage.diskSpaceAvailable())
    {
      this.errorMessage = "存储卡已满";
      this.volumeMeter.invalidate();
      Toast.makeText(this.context, this.errorMessage, Toast.LENGTH_SHORT).show();
      return false;
    }
    return true;
  }

  @Override
  public final void onRecordStart()
  {
    this.storage.reset();
    if (!Environment.getExternalStorageState().equals("mounted"))
    {
      this.hasError = true;
      this.errorMessage = "请插入SD卡";
      this.volumeMeter.invalidate();
      return;
    }
    if (!this.storage.diskSpaceAvailable())
    {
      this.hasError = true;
      this.errorMessage = "存储卡已满";
      this.volumeMeter.invalidate();
      return;
    }
    // Ask a running music player to pause
    Intent audioServiceIntent = new Intent("com.android.music.musicservicecommand");
    audioServiceIntent.putExtra("command", "pause");
    sendBroadcast(audioServiceIntent);
    // Tracking starts before recording, and the size limit is applied after startRecording,
    // because only then is sampleFile() read.
    this.storage.startTracking();
    this.recorder.startRecording(".amr", this);
    // A limit is applied only when one was supplied, so -1 records without a cap.
    if (this.maxFileSize != -1L)
      this.storage.setFileSizeLimit(this.recorder.sampleFile(), this.maxFileSize);
  }

  @Override
  public final void onRecordCancel()
  {
    // A sample path is sent as a voice message: type 1, empty text, and sampleLength() as the
    // duration. Without a path a toast asks the user to check the SD card and nothing is sent.
    if (this.recorder.getSamplePath() != null)
    {
      String filePath = this.recorder.getSamplePath();
      int musicTime = this.recorder.sampleLength();
      sendMessage("", filePath, 1, musicTime);
      return;
    }
    Toast.makeText(this.context, "请检查SD卡是否正常", Toast.LENGTH_LONG).show();
  }

  @Override
  public final void dismiss()
  {
    // Posts code 1 and then code 0, so the handler receives them in that order.
    this.handler.sendEmptyMessage(1);
    this.handler.sendEmptyMessage(0);
  }

  @Override
  public void finish()
  {
    // Clears app's listener before finishing, so app does not call back into a closing activity.
    this.app.setListener(null);
    super.finish();
  }

  // Hide the soft keyboard when touching outside the focused EditText
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev)
  {
    int oldTop;
    int oldLeft;
    int oldRight;
    int oldBottom;
    IBinder token;
    // A touch on or outside the focused EditText's edges hides the keyboard.
    if (ev.getAction() == MotionEvent.ACTION_DOWN)
    {
      View v = getCurrentFocus();
      boolean shouldHideInput = false;
      // Only a focused EditText is tested, so focus on any other view never hides the keyboard.
      if ((v != null) && ((v instanceof EditText)))
      {
        int[] l = new int[2];
        v.getLocationInWindow(l);
        oldLeft = l[0];
        oldTop = l[1];
        oldBottom = oldTop + v.getHeight();
        oldRight = oldLeft + v.getWidth();
        // Example: an EditText at top 1000 and height 80 spans y values 1000 to 1080. A touch at y
        // 1040 keeps the keyboard open, and a touch at y 900 hides it.
        if ((ev.getX() <= oldLeft) || (ev.getX() >= oldRight) || (ev.getY() <= oldTop) || (ev.getY() >= oldBottom))
          shouldHideInput = true;
      }
      if (shouldHideInput)
      {
        token = v.getWindowToken();
        if (token != null)
        {
          InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
      }
    }
    // The event is always passed on, so hiding the keyboard never consumes the touch.
    return super.dispatchTouchEvent(ev);
  }

  public void getQuoteTemplate(View view)
  {
    // Requests the quote detail for the dealer id on app and this request's car style id.
    // QuoteTemplateCallback handles the reply.
    RequestManager.getInstance().execute(new QuoteDetailRequest(this.app.manId, this.cutPriceObject.carStyleId), new QuoteTemplateCallback(this));
  }

  public final void submitQuote()
  {
    // Uses the friend and cut-price ids that onCreate copied onto app.
    RequestManager.getInstance().execute(new OfferRequest(this.app.manId, this.app.friendId, this.app.cutPriceId), new SendQuoteCallback(this));
  }
}
