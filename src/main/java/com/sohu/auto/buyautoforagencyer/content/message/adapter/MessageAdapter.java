/*
 * Adapts a list of CutPriceObject entries into message rows for a list view. getCount treats a
 * null list as empty. getView reuses or inflates a row for each position and fills it from the
 * item there: the user label, the car model line, the message text, a relative age built from
 * cutPriceTime, and an unread badge. Every entry in the list must be a CutPriceObject, or the cast
 * in getView fails.
 */
package com.sohu.auto.buyautoforagencyer.content.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.model.CutPriceObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 消息列表适配器
 */
public final class MessageAdapter extends BaseAdapter {

	/** 环境上下文 */
	private Context context;
	/** 数据列表 */
	private List items;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            Context 环境上下文
	 * @param items
	 *            列表项
	 */
	public MessageAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// 初始化视图
		if (convertView == null) {
			// A recycled row is reused as it is. Each view below is set on every pass, including
			// text colour and badge visibility, so no value from a previous row stays visible.
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_message_item, null);
		}
		// 数据
		final CutPriceObject item = (CutPriceObject) items.get(position);
		/* 显示用户名 */
		TextView agencyerName = (TextView) convertView.findViewById(R.id.message_agencyer_name);
		// With no userId the phone is masked. The first 3 characters are kept, then "****", then
		// everything from index 7 on: "13812345678" becomes "138****5678". userPhone needs at
		// least 7 characters, or substring throws.
		if (item.userId == null || item.userId.equals("")) {
			// 匿名显示，隐藏手机号中间四位
			final StringBuilder name1 = new StringBuilder(item.userPhone.substring(0, 3));
			name1.append("****");
			final String name = new StringBuilder("买车宝用户").append("  ").append(name1).append(
					item.userPhone.substring(7, item.userPhone.length())).toString();
			agencyerName.setText(name);
			// userType 1 shows the anonymous label in green. Every other type shows it in black.
			if (item.userType != 1) {
				// 显示黑色字
				agencyerName.setTextColor(context.getResources().getColor(R.color.text_color_black));
			} else {
				// 显示绿色字
				agencyerName.setTextColor(context.getResources().getColor(R.color.text_color_green));
			}
		} else {
			// 显示名称和手机号
			if (null != item.defineUsrName && !item.defineUsrName.equals("")) {
				// A custom name equal to the phone number is treated like no name, so the generic
				// label and the phone are shown instead.
				if (item.defineUsrName.equals(item.userPhone)) {// 名称与手机号相同时显示买车宝用户
					final String name = new StringBuilder("买车宝用户").append("  ").append(item.userPhone).toString();
					agencyerName.setText(name);
				} else {
					agencyerName.setText(new StringBuilder(item.defineUsrName).append(" ").append(item.userPhone).toString());
				}
			} else { // 名称为空时
				final String name = new StringBuilder("买车宝用户").append("  ").append(item.userPhone).toString();
				agencyerName.setText(name);
			}
			agencyerName.setTextColor(context.getResources().getColor(R.color.text_color_black));
		}

		/* 显示车型 */
		TextView carStyle = (TextView) convertView.findViewById(R.id.message_carstyle);
		// Joins brand, type and style with single spaces and skips empty parts. trim removes the
		// leading space left when the brand is empty, so an empty brand with type "A" gives "A".
		String modelName = "";
		if (!TextUtils.isEmpty(item.brandName)) {
			modelName += item.brandName;
		}
		if (!TextUtils.isEmpty(item.carTypeName)) {
			modelName += " " + item.carTypeName;
		}
		if (!TextUtils.isEmpty(item.carStyleName)) {
			modelName += " " + item.carStyleName;
		}
		carStyle.setText(modelName.trim());

		/* 显示信息 */
		TextView newMessage = (TextView) convertView.findViewById(R.id.message_new);
		newMessage.setText(item.message);

		/* 显示更新时间 */
		long now = System.currentTimeMillis();
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String time = "";
		try {
			// The age in ms is split into whole days, leftover hours and leftover minutes. 26h30m
			// gives day 1, so "1天前". 90 minutes gives hour 1 and min 30, so "1小时前". Under a
			// minute, or a time in the future (all parts zero or negative), gives "刚刚". A parse
			// failure leaves time empty.
			long diff = now - f.parse(item.cutPriceTime).getTime();
			long day = diff / (24 * 60 * 60 * 1000);
			long hour = diff / (60 * 60 * 1000) - day * 24;
			long min = diff / (60 * 1000) - day * 24 * 60 - hour * 60;
			if (day > 0) {
				time = day + "天前";
			} else if (hour > 0) {
				time = hour + "小时前";
			} else if (min > 0) {
				time = min + "分钟前";
			} else
				time = "刚刚";
		} catch (ParseException e) {
			e.printStackTrace();
		}
		TextView messageTime = (TextView) convertView.findViewById(R.id.message_time);
		String updateTime = time+"";
		messageTime.setText(updateTime);

		/* 显示未读数量 */
		final TextView countTx = (TextView) convertView.findViewById(R.id.message_count);
		// The badge shows only for a positive count. INVISIBLE keeps its space, so the row layout
		// does not shift.
		if (item.messCount > 0) {
			countTx.setText(String.valueOf(item.messCount));
			countTx.setVisibility(View.VISIBLE);
		} else {
			countTx.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
}
