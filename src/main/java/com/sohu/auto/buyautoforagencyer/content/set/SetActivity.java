/*
 * Settings screen: shows the user's name and avatar, wires each menu row to its own click
 * listener, and manages the avatar. Tapping the avatar opens a popup with three options. Choosing
 * from the gallery returns a cropped image written to photoFile, which is then uploaded. Taking a
 * photo goes through a separate crop step whose bitmap is saved into photoFile and then uploaded.
 * onResume keeps the displayed avatar in step with the server URL through a per-user cache file.
 * Static helpers take the activity as an argument so that callback classes can start the agency
 * and brand list requests with it.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.set.view.customcircle.CircularImage;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.task.BitmapLoader;
import com.sohu.auto.buyautoforagencyer.agency.AgencyListRequest;
import com.sohu.auto.buyautoforagencyer.quote.BrandListRequest;
import com.sohu.auto.buyautoforagencyer.result.quotetitle.MultipartUploadRequest;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class SetActivity extends BaseActivity implements View.OnClickListener {
	private TitleBarView titleBar;
	private View verifyView;
	private View settingView;
	private View suggestionView;
	private View appraiseView;
	private View aboutView;
	private View examineUpdateView;
	private View quoteModelView;

	private RelativeLayout rootLayout;
	ImageView backgroundImage;
	private View nameLayout;
	private TextView nameText;
	CircularImage userPhoto;
	private PopupWindow photoPopup;
	/**
	 * Starts as null. It is static and shared by the three popup intents and every photo branch of
	 * onActivityResult, so it must be set before those options are used.
	 */
	public static File photoFile = null;// 头像图片的缓存文件
	/**
	 * Request codes for the photo chain: gallery pick, then camera capture, then crop.
	 */
	private final int REQUEST_PICK_PHOTO = 201;
	private final int REQUEST_TAKE_PHOTO = 202;
	private final int REQUEST_CROP_PHOTO = 203;
	SharedPreferences preferences;

	final void showToast(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	Handler handler = new SetActivityHandler(this);

	/**
	 * Compresses the bitmap to PNG in memory, then writes the bytes to _file. Returns true once
	 * the write call finishes and false on any exception. The finally block closes all three
	 * streams, which flushes the buffered stream into the file.
	 */
	static boolean saveBitmapToFile(Bitmap bitmap, File _file) {
		BufferedOutputStream os = null;
		ByteArrayOutputStream baos = null;
		FileOutputStream out = null;
		try {
			baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] bitmapBytes = baos.toByteArray();
			out = new FileOutputStream(_file);
			os = new BufferedOutputStream(out);
			os.write(bitmapBytes);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (os != null) {
				try {
					os.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return false;
	}

	/**
	 * Uploads the image at path together with the logged-in user's id, token and the client id.
	 * The reply is handled by SetActivityTextCallback.
	 */
	private void uploadAvatar(final String path) {
		MultipartUploadRequest request = new MultipartUploadRequest(app.manId, app.token,
				RequestManager.getInstance().clientId, path);
		RequestManager.getInstance().execute(request, new SetActivityTextCallback(this));
	}

	/**
	 * Static so that callback classes holding a SetActivity can start the request. Success and
	 * error are handled by separate callbacks.
	 */
	static void requestAgencyList(SetActivity activity) {
		RequestManager.getInstance().execute(
				new AgencyListRequest(activity.app.manId),
				new CarTypeCallback(activity), new SetActivityErrorCallback(activity));
	}

	static void requestBrandList(SetActivity activity) {
		RequestManager.getInstance().execute(new BrandListRequest(activity.app.manId, "1", "10"),
				new OpenQuoteModelCallback(activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set);
		preferences = app.getPreferences();
		titleBar = (TitleBarView) findViewById(R.id.titleBarView);
		titleBar.setCenterView("设置", null, null);

		nameLayout = findViewById(R.id.name_layout);
		nameText = (TextView) findViewById(R.id.name);
		// The name row is hidden entirely when there is no user name.
		String name = app.manName;
		if (TextUtils.isEmpty(name)) {
			nameLayout.setVisibility(View.GONE);
		} else {
			nameLayout.setVisibility(View.VISIBLE);
			nameText.setText(name);
		}

		rootLayout = (RelativeLayout) findViewById(R.id.set_rl);
		backgroundImage = (ImageView) findViewById(R.id.global_set_background);

		userPhoto = (CircularImage) findViewById(R.id.user_photo);
		userPhoto.setOnClickListener(this);

		verifyView = findViewById(R.id.verify);
		verifyView.setOnClickListener(new OpenVerifyClickListener(this));

		settingView = findViewById(R.id.setting);
		settingView.setOnClickListener(new OpenAccountSetClickListener(this));

		suggestionView = findViewById(R.id.suggestion);
		suggestionView.setOnClickListener(new OpenSuggestionClickListener(this));

		aboutView = findViewById(R.id.about);
		aboutView.setOnClickListener(new OpenAboutClickListener(this));

		examineUpdateView = findViewById(R.id.examine_update);
		examineUpdateView.setOnClickListener(new LoginCheckClickListener(this));

		quoteModelView = findViewById(R.id.quoteModel);
		quoteModelView.setOnClickListener(new PickPhotoClickListener(this));

		appraiseView = findViewById(R.id.appraise);
		appraiseView.setOnClickListener(new RateAppClickListener(this));

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The per-user cache file is photo_<manId>.png in the app's internal files directory.
		// BitmapLoader is given the same path.
		final File userPicFile = new File(context.getFilesDir().getPath() + "/photo_" + app.manId + ".png");
		if (!TextUtils.isEmpty(app.picUrl)) { // user与server的头像同步
			// The flag defaults to true. When it is false, the cached file is deleted so the
			// avatar is fetched again, and the flag is reset so this happens only once.
			boolean b = preferences.getBoolean("isUsePhotoCache", true);
			if (!b) {
				userPicFile.delete(); // 不使用缓存时删除本地头像
				SharedPreferences.Editor editor = preferences.edit();
				editor.putString("picUrl", app.picUrl);
				editor.putBoolean("isUsePhotoCache", true);
				editor.commit();
			}
			String savePath = context.getFilesDir().getPath() + "/photo_" + app.manId + ".png";
			BitmapLoader bitmapLoader = new BitmapLoader();
			bitmapLoader.execute(savePath, app.picUrl, userPhoto, null, 1);
		} else {
			// With no server URL, the avatar is shown only from the existing cache file, if there
			// is one.
			if (userPicFile.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(userPicFile.getAbsolutePath());
				userPhoto.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * Clears the app notification whose id is R.string.notify_id, then ends the whole process, not
	 * just this screen.
	 */
	public final void exitApp() {
		NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		nm.cancel(R.string.notify_id); // 清除通知
		// 关闭
		System.exit(0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_PICK_PHOTO: {
				// The gallery was asked to write the cropped result into photoFile through
				// EXTRA_OUTPUT, so the file is uploaded directly.
				uploadAvatar(photoFile.getAbsolutePath());
				break;
			}
			case REQUEST_TAKE_PHOTO: {
				// The camera wrote the full photo into photoFile. It is now cropped to a 180x180
				// square and returned as a bitmap in the "data" extra.
				Intent intent = new Intent("com.android.camera.action.CROP");
				intent.setDataAndType(Uri.fromFile(photoFile), "image/*");
				intent.putExtra("crop", "true");
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
				intent.putExtra("outputX", 180);
				intent.putExtra("outputY", 180);
				intent.putExtra("return-data", true);
				startActivityForResult(intent, REQUEST_CROP_PHOTO);
				break;
			}
			case REQUEST_CROP_PHOTO: {
				// No result intent means there is no cropped bitmap to save. The upload happens
				// only if saving to photoFile succeeded.
				if (data == null) {
					showToast("获取头像失败！");
					break;
				}
				Bitmap photo = data.getParcelableExtra("data");
				if (saveBitmapToFile(photo, photoFile)) {
					uploadAvatar(photoFile.getAbsolutePath());
				} else {
					showToast("获取头像失败！");
				}
				break;
			}
			}
		}
	}

	@Override
	public void onClick(View v) {
		// The avatar case returns without dismissing, because it opens the popup. The three popup
		// options fall through to dismiss. Any other view returns early, since the popup may not
		// exist yet.
		switch (v.getId()) {
		case R.id.user_photo: {
			if (AppUtils.checkSdCard(context)) {
				View photoSelectView = View.inflate(context, R.layout.popup_photo_select, null);
				LinearLayout photoSelect = (LinearLayout) photoSelectView.findViewById(R.id.photo_select);
				LinearLayout photoTake = (LinearLayout) photoSelectView.findViewById(R.id.photo_take);
				LinearLayout photoCancel = (LinearLayout) photoSelectView.findViewById(R.id.photo_cancel);

				photoSelect.setOnClickListener(this);
				photoTake.setOnClickListener(this);
				photoCancel.setOnClickListener(this);

				photoPopup = new PopupWindow(photoSelectView, LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT, true);
				photoPopup.setOnDismissListener(new SetActivityPopupDismissListener(this));
				photoPopup.setTouchable(true);
				// A background drawable, here a transparent one, is set so the popup can be
				// dismissed by touching outside it.
				photoPopup.setBackgroundDrawable(new ColorDrawable(0));
				photoPopup.setAnimationStyle(R.style.date_popup_anim);
				photoPopup.update();
				photoPopup.showAtLocation(rootLayout, Gravity.BOTTOM | Gravity.LEFT, 0, 0);
				// The background overlay is shown while the popup is up. The dismiss listener is
				// registered above.
				if (photoPopup != null) {
					if (photoPopup.isShowing()) {
						backgroundImage.setVisibility(View.VISIBLE);
					} else {
						backgroundImage.setVisibility(View.INVISIBLE);
					}
				}
			}
			return;
		}
		case R.id.photo_select: {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// The crop output is directed into photoFile, which is the file that onActivityResult
			// later uploads.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 180);
			intent.putExtra("outputY", 180);
			startActivityForResult(intent, REQUEST_PICK_PHOTO);
			break;
		}
		case R.id.photo_take: {
			Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			startActivityForResult(intent, REQUEST_TAKE_PHOTO);
			break;
		}
		case R.id.photo_cancel:
			break;
		default:
			return;
		}
		photoPopup.dismiss();
	}

}
