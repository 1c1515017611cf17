/*
 * Binds chat messages (CarLeadItem) to list rows: items with marking 1 go in the send layout and
 * all others in the accept layout, while messType chooses a text, voice or quote view.
 * markTimeVisibility flags which items show a timestamp; it runs from the constructor and after
 * addMessage. Voice bubbles get click listeners that share playingImage, playingSide, audioPath
 * and handler with the adapter, so only the last tapped bubble is tracked and stopPlayingAnimation
 * can reset it. Quote cards are filled by bindQuoteInfo and its formatting helpers.
 */
package com.sohu.auto.buyautoforagencyer.content.im.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.AutoAgencyerApplication;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.content.im.AudioPlayListener;
import com.sohu.auto.buyautoforagencyer.model.CarLeadItem;
import com.sohu.auto.buyautoforagencyer.model.QuoteInfo;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class SendAcceptAdapter extends BaseAdapter {
	private Context context;
	private ArrayList messages;
	private AutoAgencyerApplication app;
	AudioPlayListener listener;
	Activity activity;

	/**
	 * The bubble whose animation is running; the voice click listeners set it and
	 * stopPlayingAnimation reads it without clearing it.
	 */
	ImageView playingImage;
	/**
	 * Path of the last finished download, written by AudioDownloadCallback and read by
	 * MessageHandlerCallback when message 0 arrives.
	 */
	String audioPath;
	/**
	 * Selects which gray animation stopPlayingAnimation restores; while it is -1 the animation is
	 * only stopped.
	 */
	int playingSide = -1; // 1: left 0: right

	/** 异步处理 **/
	Handler handler = new Handler(new MessageHandlerCallback(this));

	public SendAcceptAdapter(Context context, ArrayList list,
			AudioPlayListener listener, Activity activity) {
		this.context = context;
		this.app = (AutoAgencyerApplication) context.getApplicationContext();
		this.messages = list;
		this.listener = listener;
		this.activity = activity;
		// Flags timestamps over the initial list so they are ready before the first getView call.
		markTimeVisibility();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return messages != null ? messages.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled, so the branches below reset visibility, backgrounds, layout rules and
		// child views left over from the message the row showed before.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_send_accept, null);
		}
		CarLeadItem message = (CarLeadItem) messages.get(position);
		ViewGroup sendLayout = (ViewGroup) convertView
				.findViewById(R.id.sendLayout);
		ViewGroup acceptLayout = (ViewGroup) convertView
				.findViewById(R.id.acceptLayout);
		ViewGroup sendContentLayout = (ViewGroup) convertView
				.findViewById(R.id.sendContentLayout);
		ViewGroup acceptContentLayout = (ViewGroup) convertView
				.findViewById(R.id.acceptContentLayout);

		// 时间显示
		TextView sendTimeView = (TextView) convertView
				.findViewById(R.id.sendTime);
		TextView acceptTimeView = (TextView) convertView
				.findViewById(R.id.acceptTime);
		// Only the time label on the message's own side is shown. substring(5) drops the first
		// five characters, which for the yyyy-MM-dd HH:mm:ss form parsed by markTimeVisibility are
		// the year and its dash.
		if (message.showTime) {
			if (message.marking != 1) {
				acceptTimeView.setVisibility(View.VISIBLE);
				acceptTimeView.setText(message.cutPriceTime.substring(5,
						message.cutPriceTime.length()));
				sendTimeView.setVisibility(View.GONE);
			} else {
				sendTimeView.setVisibility(View.VISIBLE);
				sendTimeView.setText(message.cutPriceTime
						.substring(5, message.cutPriceTime.length()));
				acceptTimeView.setVisibility(View.GONE);
			}
		} else {
			sendTimeView.setVisibility(View.GONE);
			acceptTimeView.setVisibility(View.GONE);
		}
		// 根据消息类型显示
		if (message.marking != 1) {
			acceptLayout.setVisibility(View.VISIBLE);
			sendLayout.setVisibility(View.GONE);
			// The layout is reset to a normal left-aligned bubble before the switch; addRule with
			// 0 removes CENTER_HORIZONTAL, which a recycled row may still carry from a system
			// notice.
			acceptContentLayout.setBackgroundResource(R.drawable.accept_widget);
			((RelativeLayout.LayoutParams) acceptContentLayout.getLayoutParams())
					.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
			((RelativeLayout.LayoutParams) acceptContentLayout.getLayoutParams())
					.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			switch (message.messType) {
			case 4:// the buyer's enquiry, shown as text
			case 0:// word
				acceptContentLayout.removeAllViews();
				View messageView = LayoutInflater.from(context).inflate(
						R.layout.view_message_content, null);
				TextView contentText = (TextView) messageView
						.findViewById(R.id.message_content);
				contentText.setText(message.content);
				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) acceptContentLayout
						.getLayoutParams();
				// Text containing the marker [系统消息] is drawn centred on the bg_time background,
				// and other text is a left-aligned bubble. params is the same object changed
				// above, so these calls override that reset.
				if (message.content.contains("[系统消息]")) {// 通知消息
					acceptContentLayout.setBackgroundResource(R.drawable.bg_time);
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				} else {
					acceptContentLayout
							.setBackgroundResource(R.drawable.accept_widget);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
					params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				}
				acceptContentLayout.addView(messageView);
				break;
			case 1:// audio
				acceptContentLayout.removeAllViews();
				View recordView = LayoutInflater.from(context).inflate(
						R.layout.view_message_record_left, null);
				TextView playTextView = (TextView) recordView
						.findViewById(R.id.playTextView);
				ImageView playImageView = (ImageView) recordView
						.findViewById(R.id.playImageView);
				// The duration is followed by two apostrophes, so a duration of 12 displays as
				// 12''.
				playTextView.setText(new StringBuilder(String.valueOf(message.duration))
						.append("''").toString());
				recordView
						.setOnClickListener(new LeftVoiceClickListener(this, playImageView, message, position));
				acceptContentLayout.addView(recordView);
				break;
			case 2:// quote
				acceptContentLayout.removeAllViews();
				// A quote message without quoteInfo leaves the content area empty.
				if (message.quoteInfo != null) {
					View view = LayoutInflater.from(context).inflate(
							R.layout.view_message_order, null);
					bindQuoteInfo(view, message.quoteInfo);
					acceptContentLayout.addView(view);
				}
				break;
			}
		} else {
			acceptLayout.setVisibility(View.GONE);
			sendLayout.setVisibility(View.VISIBLE);
			// The send side renders only types 0, 1 and 2, and its text is always a plain bubble
			// with no system-notice check.
			switch (message.messType) {
			case 0:
				sendContentLayout.removeAllViews();
				View contentView = LayoutInflater.from(context).inflate(
						R.layout.view_message_content, null);
				TextView messageText = (TextView) contentView
						.findViewById(R.id.message_content);
				messageText.setText(message.content);
				sendContentLayout.addView(contentView);
				break;
			case 1:
				sendContentLayout.removeAllViews();
				View recordView = LayoutInflater.from(context).inflate(
						R.layout.view_message_record_right, null);
				TextView recordText = (TextView) recordView
						.findViewById(R.id.playTextView);
				recordText.setText(new StringBuilder(String.valueOf(message.duration))
						.append("''").toString());
				ImageView rightImage = (ImageView) recordView
						.findViewById(R.id.playImageView);
				// No position is passed, because a sent clip plays from soundUrl and is never
				// downloaded.
				recordView
						.setOnClickListener(new RightVoiceClickListener(this, rightImage, message));
				sendContentLayout.addView(recordView);
				break;
			case 2:
				sendContentLayout.removeAllViews();
				if (message.quoteInfo != null) {
					View view = LayoutInflater.from(context).inflate(
							R.layout.view_message_order, null);
					bindQuoteInfo(view, message.quoteInfo);
					sendContentLayout.addView(view);
				}
				break;
			}
		}
		return convertView;
	}

	/**
	 * Fills a freshly inflated quote card. Each helper shows the value plus a unit, or the hint
	 * 待完善 when the value is empty or the string "null".
	 */
	private static void bindQuoteInfo(View view, QuoteInfo quote) {
		TextView carStyle = (TextView) view.findViewById(R.id.car_style);
		TextView distillCarTypeView = (TextView) view
				.findViewById(R.id.distillCarType);
		TextView quotePriceView = (TextView) view
				.findViewById(R.id.quotePrice_detail);
		TextView totalPriceView = (TextView) view
				.findViewById(R.id.totalPrice_detail);
		TextView priceInvoiceView = (TextView) view
				.findViewById(R.id.priceInvoice);
		TextView acquisitionTaxView = (TextView) view
				.findViewById(R.id.acquisitionTax);
		TextView abateTimeView = (TextView) view.findViewById(R.id.abateTime);
		TextView cartellinoExpView = (TextView) view
				.findViewById(R.id.cartellinoExp);
		TextView taxView = (TextView) view.findViewById(R.id.tax);
		TextView compulsoryInsuranceView = (TextView) view
				.findViewById(R.id.compulsoryInsurance);
		TextView businessExpView = (TextView) view
				.findViewById(R.id.businessExp);
		TextView businessExpTypeView = (TextView) view
				.findViewById(R.id.businessExp_type);
		TextView decorateExpView = (TextView) view
				.findViewById(R.id.decorateExp);
		TextView benzineCardView = (TextView) view
				.findViewById(R.id.benzineCard);
		TextView maintainHourView = (TextView) view
				.findViewById(R.id.maintainHour);
		TextView maintainTimeView = (TextView) view
				.findViewById(R.id.maintainTime);
		TextView otherView = (TextView) view.findViewById(R.id.other);
		TextView promotionContentView = (TextView) view
				.findViewById(R.id.promotionContent);
		// 车辆信息
		String carStyleText = "";
		// Brand, type and style are joined by single spaces, and trim drops the leading space when
		// the brand is missing; with only type X and style Y the result is "X Y".
		if (!TextUtils.isEmpty(quote.brandName)) {
			carStyleText = new StringBuilder(String.valueOf(carStyleText))
					.append(quote.brandName).toString();
		}
		if (!TextUtils.isEmpty(quote.carTypeName)) {
			carStyleText = new StringBuilder(String.valueOf(carStyleText))
					.append(" ").append(quote.carTypeName).toString();
		}
		if (!TextUtils.isEmpty(quote.carStyleName)) {
			carStyleText = new StringBuilder(String.valueOf(carStyleText))
					.append(" ").append(quote.carStyleName).toString();
		}
		carStyle.setText(carStyleText.trim());
		// Only the exact string "1" selects the 现车 tag; null, empty or any other value shows 预定.
		if ("1".equals(quote.distillCarType)) {
			distillCarTypeView.setText("现车");
			distillCarTypeView
					.setBackgroundResource(R.drawable.tag_xianche);
		} else {
			distillCarTypeView.setText("预定");
			distillCarTypeView
					.setBackgroundResource(R.drawable.tag_yuding);
		}
		setWanPrice(quotePriceView, quote.quotePrice);
		setWanPrice(totalPriceView, quote.totalPrice);
		setWanPrice(priceInvoiceView, quote.priceInvoice);
		// When acquisitionTax is missing but priceInvoice is present, the tax is computed as
		// priceInvoice × 8.547 × 100 and shown with one decimal. It is also written back into the
		// quote as the unrounded float string, so later binds reuse it. For example, priceInvoice
		// "10" is shown as 8547.0元.
		if (TextUtils.isEmpty(quote.acquisitionTax) && !TextUtils.isEmpty(quote.priceInvoice)
				&& !"null".equals(quote.priceInvoice.trim())) {
			DecimalFormat decimalFormat = new DecimalFormat("0.0");
			float originTar = Float.parseFloat(quote.priceInvoice) * 8.547F * 100F;
			setYuanText(acquisitionTaxView, decimalFormat.format(originTar));
			quote.acquisitionTax = new StringBuilder(String.valueOf(originTar)).toString();
		} else {
			setYuanText(acquisitionTaxView, quote.acquisitionTax);
		}
		abateTimeView.setText(quote.abateTime);
		setYuanText(cartellinoExpView, quote.cartellinoExp);
		setYuanText(taxView, quote.tax);
		setYuanText(compulsoryInsuranceView, quote.compulsoryInsurance);
		// hasValue treats "0" and "0.0" as absent, and the first insurer with a value, in the
		// order 人保, 平安, 太平洋, other, supplies the commercial insurance line. If none has a value,
		// 待完善 is set as text rather than as a hint.
		if (hasValue(quote.lifeInsuranceExp)) {// 人保财险
			businessExpTypeView.setText("（人保财险）");
			setYuanText(businessExpView, quote.lifeInsuranceExp);
		} else if (hasValue(quote.pingAnExp)) {// 平安保险
			businessExpTypeView.setText("（平安保险）");
			setYuanText(businessExpView, quote.pingAnExp);
		} else if (hasValue(quote.pacificInsuranceExp)) {// 太保
			businessExpTypeView.setText("（太平洋保险）");
			setYuanText(businessExpView, quote.pacificInsuranceExp);
		} else if (hasValue(quote.otherExp)) {// 其他保险
			businessExpTypeView.setText("（其他保险）");
			setYuanText(businessExpView, quote.otherExp);
		} else {
			businessExpTypeView.setText("");
			businessExpView.setText("待完善");
		}
		decorateExpView.setText(quote.decorateExp);
		setYuanText(benzineCardView, quote.benzineCard);
		setTextWithUnit(maintainHourView, quote.maintainHour, "小时");
		setTextWithUnit(maintainTimeView, quote.maintainTime, "次");
		setPlainText(otherView, quote.otherInfo);
		setPlainText(promotionContentView, quote.promotionContent);
	}

	/**
	 * setWanPrice, setTextWithUnit, setYuanText and setPlainText share the same empty/"null" check
	 * and differ only in the appended unit (万元, the given unit, 元, or none). A missing value sets
	 * a hint, so the text stays empty and the hint shows.
	 */
	private static void setWanPrice(TextView textView,
			String value) {
		if ((!TextUtils.isEmpty(value))
				&& (!"null".equals(value.trim())))
			textView.setText(new StringBuilder(
					String.valueOf(value)).append("万元").toString());
		else
			textView.setHint("待完善");
	}

	private static void setTextWithUnit(TextView textView,
			String value, String unit) {
		if ((!TextUtils.isEmpty(value))
				&& (!"null".equals(value.trim())))
			textView.setText(new StringBuilder(
					String.valueOf(value)).append(unit)
					.toString());
		else
			textView.setHint("待完善");
	}

	/**
	 * Stricter than the setters' check because zero values count as missing, but the comparisons
	 * do not trim, so " null" passes.
	 */
	private static boolean hasValue(String value) {
		return (value != null) && (value.length() != 0)
				&& (!value.equals("0"))
				&& (!value.equals("0.0"))
				&& (!value.equals("null"));
	}

	private static void setYuanText(TextView textView,
			String value) {
		if ((!TextUtils.isEmpty(value))
				&& (!"null".equals(value.trim())))
			textView.setText(new StringBuilder(
					String.valueOf(value)).append("元").toString());
		else
			textView.setHint("待完善");
	}

	private static void setPlainText(TextView textView,
			String value) {
		if ((!TextUtils.isEmpty(value))
				&& (!"null".equals(value.trim())))
			textView.setText(value);
		else
			textView.setHint("待完善");
	}

	public void stopPlaying() {
		stopPlayingAnimation();
	}

	/** 停止播放 **/
	public final void stopPlayingAnimation() {
		// Stops the current background animation, then swaps in the gray animation for its side so
		// the bubble returns to its idle look; playingImage is left set.
		if (playingImage != null) {
			((AnimationDrawable) playingImage.getBackground()).stop();
			if (playingSide == 1) {
				playingImage.setBackgroundResource(R.anim.anim_play_gray_left);
			} else if (playingSide == 0) {
				playingImage.setBackgroundResource(R.anim.anim_play_gray_right);
			}
		}
	}

	public void addMessage(CarLeadItem item) {
		// Timestamp flags are recomputed over the whole list, and the list view shows the new row
		// only after notifyDataSetChanged.
		messages.add(item);
		markTimeVisibility();
	}

	// 5分钟算一个time
	private void markTimeVisibility() {
		// Compares each item with the last item that shows a time, not with its direct
		// predecessor, so messages one minute apart show a timestamp about every six minutes. The
		// first item always shows one, and flags are only ever set to true here.
		CarLeadItem previousItem = null;
		int size = messages.size();
		for (int i = 0; i < size; i++) {
			CarLeadItem currentItem = (CarLeadItem) messages.get(i);
			if (i == 0) {
				((CarLeadItem) messages.get(i)).showTime = true;
				previousItem = currentItem;
			} else {
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				boolean isTime = false;
				try {
					Date startDate = format.parse(currentItem.cutPriceTime);
					Date endDate = format.parse(previousItem.cutPriceTime);
					long start = startDate.getTime();
					long end = endDate.getTime();
					long between = start - end;
					// The difference is split into whole days, remaining hours and remaining
					// minutes, and a time shows if any day or hour is counted or the minutes
					// exceed 5. Six minutes apart gives 360000 ms (day 0, hour 0, min 6), so the
					// time shows; exactly 5 minutes does not, and an earlier timestamp gives
					// non-positive parts and does not show.
					long day = between / (24 * 60 * 60 * 1000);
					long hour = (between / (60 * 60 * 1000) - day * 24);
					long min = ((between / (60 * 1000)) - day * 24 * 60 - hour * 60);
					if (day > 0) {
						isTime = true;
					} else {
						if (hour > 0) {
							isTime = true;
						} else if (min > 5) {
							isTime = true;
						}
					}
					if (isTime) {
						((CarLeadItem) messages.get(i)).showTime = true;
						previousItem = currentItem;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
