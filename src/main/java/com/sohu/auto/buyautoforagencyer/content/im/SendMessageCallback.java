/*
 * Runs when the server accepts a message the chat screen sent. It builds a CarLeadItem from the
 * reply's id and time plus the values captured at send time, and saves it to the message table. It
 * then appends it to the list and scrolls to the end. Finally it rewrites and saves the
 * conversation row so its preview, time and unread count match.
 */
package com.sohu.auto.buyautoforagencyer.content.im;

import com.sohu.auto.buyautoforagencyer.api.message.VoiceInfoParser;
import com.sohu.auto.buyautoforagencyer.db.CutPriceDbHelper;
import com.sohu.auto.buyautoforagencyer.db.MessageDbHelper;
import com.sohu.auto.buyautoforagencyer.model.CarLeadItem;
import com.sohu.auto.core.network.Response;
import com.sohu.auto.core.network.ResponseCallback;

/**
 * Stores an uploaded message, shows it as a sent bubble and updates the conversation preview.
 */
final class SendMessageCallback
  implements ResponseCallback
{
  final SendAcceptRecordActivity activity;
  private final String friendId;
  private final String message;
  private final String filepath;
  private final int messType;
  /**
   * These are captured at send time because the reply carries only curId and cutPriceTime.
   */
  private final int duration;

  SendMessageCallback(SendAcceptRecordActivity activity, String friendId, String message, String filepath, int messType, int duration)
  {
    this.activity = activity;
    this.friendId = friendId;
    this.message = message;
    this.filepath = filepath;
    this.messType = messType;
    this.duration = duration;
  }

  @Override
  public final void onResponse(Response response)
  {
    // The request must produce a VoiceInfoParser, or this cast throws.
    VoiceInfoParser resp = (VoiceInfoParser)response;
    CarLeadItem item = new CarLeadItem();
    item.curId = resp.curId;
    item.pid = this.activity.cutPriceObject.pid;
    item.userId = this.friendId;
    item.manId = this.activity.cutPriceObject.manId;
    item.content = this.message;
    // A sent clip plays from the local recording.
    item.soundUrl = this.filepath;
    // 1 marks the message as sent by this dealer, so it shows as an outgoing bubble.
    item.marking = 1;
    item.cutPriceTime = resp.cutPriceTime;
    item.messType = this.messType;
    item.duration = this.duration;
    MessageDbHelper.getInstance(this.activity.context).saveMessage(item);
    this.activity.messageAdapter.addMessage(item);
    this.activity.messageAdapter.notifyDataSetChanged();
    this.activity.messageList.setSelection(this.activity.messageAdapter.getCount());
    // Only a text send clears the input box. A voice send leaves typed text in place.
    if (this.messType == 0)
      this.activity.sendEditText.setText("");
    // Same preview text as the message list parser gives.
    this.activity.cutPriceObject.message = this.messType == 1 ? "[语音信息]" : this.message;
    this.activity.cutPriceObject.cutPriceTime = resp.cutPriceTime;
    // Sending clears the unread count, and the row is saved with it.
    this.activity.cutPriceObject.messCount = 0;
    CutPriceDbHelper.getInstance(this.activity.context).saveCutPrice(this.activity.cutPriceObject);
  }
}
