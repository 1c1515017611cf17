/*
 * Shows the user's business-card settings (name, dealer, phone and portrait) and lets them replace
 * the portrait. Tapping the portrait opens a popup offering a gallery pick or a camera capture.
 * Each choice launches an activity whose result returns to onActivityResult under its own request
 * code. The camera path goes through a system crop step whose bitmap saveBitmap writes to the
 * shared SetActivity.photoFile. Every successful path ends in uploadPortrait, which sends the file
 * with the app's credentials. Package-visible fields such as backgroundImage, portraitImage and
 * handler can be reached by same-package helpers like the listeners and callbacks constructed with
 * this activity.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.app.NotificationManager;
import android.content.Context;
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
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.auto.core.network.RequestManager;
import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.BaseActivity;
import com.sohu.auto.buyautoforagencyer.content.view.TitleBarView;
import com.sohu.auto.buyautoforagencyer.task.BitmapLoader;
import com.sohu.auto.buyautoforagencyer.account.UsrIdRequest;
import com.sohu.auto.buyautoforagencyer.result.quotetitle.MultipartUploadRequest;
import com.sohu.auto.buyautoforagencyer.util.AppUtils;
import com.sohu.auto.buyautoforagencyer.util.DialogUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class AccountSetActivity extends BaseActivity implements View.OnClickListener {
    private TitleBarView titleBar;
    private RelativeLayout rootLayout;
    ImageView backgroundImage;
    private LinearLayout portraitLayout;
    private View modifyPasswordView;
    ImageView portraitImage;
    private TextView nameText;
    private TextView agencyerText;
    private TextView phoneText;

    SharedPreferences prefs;

    private PopupWindow popupWindow;

    private Button logoutButton;

    /**
     * These three codes are how onActivityResult tells the gallery, camera and crop results apart;
     * they must stay distinct.
     */
    private final int pickRequestCode = 211;
    private final int takeRequestCode = 212;
    private final int cropRequestCode = 213;

    /**
     * TextUtils.isEmpty is true for both null and "", so a missing or blank value shows "--"
     * instead of an empty field.
     */
    private static void setTextOrDefault(TextView textView, String value) {
        if (TextUtils.isEmpty(value)) {
            textView.setText("--");
        } else {
            textView.setText(value);
        }
    }

    Handler handler = new AccountPhotoHandler(this);

    /**
     * The request carries the app's manId and token plus the RequestManager's shared sessionId. It
     * is handed to RequestManager, and the reply goes to AccountSetNameCallback rather than back
     * here.
     */
    private void uploadPortrait(String filePath) {
        MultipartUploadRequest request = new MultipartUploadRequest(app.manId,
                app.token, RequestManager.getInstance().sessionId, filePath);
        RequestManager.getInstance().execute(request, new AccountSetNameCallback(this));
    }

    /**
     * Compresses to PNG in memory and then writes the bytes to saveFile. PNG is lossless, so the
     * 100 quality value has no effect. Any exception, including a null bitmap failing in compress,
     * is caught and turns the result into false rather than propagating.
     */
    static boolean saveBitmap(Bitmap bitmap, File saveFile) {
        boolean saveResult = true;
        ByteArrayOutputStream baos = null;
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            byte[] photoBytes = baos.toByteArray();

            fos = new FileOutputStream(saveFile);
            bos = new BufferedOutputStream(fos);
            bos.write(photoBytes);
        } catch (Exception e) {
            e.printStackTrace();
            saveResult = false;
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // bos is closed before fos because closing the buffer flushes its pending bytes into
            // fos. Closing fos first would make that flush fail and lose the data. Each close has
            // its own try, so one failure does not skip the rest.
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return saveResult;
    }

    /**
     * Cancels the notification that was posted under the integer R.string.notify_id; the same id
     * must be used when posting for this to match.
     */
    static void cancelNotification(AccountSetActivity activity) {
        ((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(R.string.notify_id);
    }

    /**
     * Sends UsrIdRequest for the current user. The reply is handled by AccountSetEmptyCallback.
     */
    static void requestAccountCode(AccountSetActivity activity) {
        RequestManager.getInstance().execute(new UsrIdRequest("110000", activity.app.manId),
                new AccountSetEmptyCallback(activity), null, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on. A cancelled pick, capture or crop leaves the portrait
        // unchanged and shows nothing.
        if (resultCode == RESULT_OK) { // OK
            switch (requestCode) {
                // The gallery intent asked for cropped output in photoFile via EXTRA_OUTPUT, so
                // the file is uploaded directly and the returned data is not read.
                case pickRequestCode:
                    uploadPortrait(SetActivity.photoFile.getAbsolutePath());
                    break;
                // The camera wrote the full image into photoFile. It is now sent through the crop
                // activity as a 1:1 square of 180x180, with return-data asking for the result
                // bitmap in the reply extras.
                case takeRequestCode: {
                    Intent intent = new Intent("com.android.camera.action.CROP");
                    intent.setDataAndType(Uri.fromFile(SetActivity.photoFile), "image/*");
                    intent.putExtra("crop", "true");
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    intent.putExtra("outputX", 180);
                    intent.putExtra("outputY", 180);
                    intent.putExtra("return-data", true);
                    startActivityForResult(intent, cropRequestCode);
                    break;
                }
                case cropRequestCode:
                    // The short-circuit skips saveBitmap when data is null. A missing "data" extra
                    // yields a null bitmap, so saveBitmap returns false and the toast is shown.
                    if (data == null || !saveBitmap((Bitmap) data.getParcelableExtra("data"), SetActivity.photoFile)) {
                        DialogUtils.showToast(context, "获取头像失败！");
                    } else {
                        uploadPortrait(SetActivity.photoFile.getAbsolutePath());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_portrait:
                // When AppUtils.checkSdCard reports false, no popup is shown.
                if (!AppUtils.checkSdCard(context)) {
                    return;
                }

                View contentView = View.inflate(context, R.layout.popup_photo_select, null);
                LinearLayout select_Layout = (LinearLayout) contentView.findViewById(R.id.photo_select);
                LinearLayout take_Layout = (LinearLayout) contentView.findViewById(R.id.photo_take);
                LinearLayout cancle_Layout = (LinearLayout) contentView.findViewById(R.id.photo_cancel);

                select_Layout.setOnClickListener(this);
                take_Layout.setOnClickListener(this);
                cancle_Layout.setOnClickListener(this);

                popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setOnDismissListener(new AccountSetPopupDismissListener(this));
                popupWindow.setTouchable(true);
                // A non-null background lets a focusable popup close on outside touches and the
                // back key on older platforms; transparent keeps it invisible.
                popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                popupWindow.setAnimationStyle(R.style.date_popup_anim);
                popupWindow.update();
                popupWindow.showAtLocation(rootLayout, Gravity.LEFT | Gravity.BOTTOM, 0, 0);

                // showAtLocation has just run, so isShowing is normally true and backgroundImage
                // is shown behind the popup.
                if (popupWindow != null) {
                    if (popupWindow.isShowing()) {
                        backgroundImage.setVisibility(View.VISIBLE);
                    } else {
                        backgroundImage.setVisibility(View.INVISIBLE);
                    }
                }
                // return rather than break, so the dismiss call after the switch does not close
                // the popup that was just opened.
                return;
            case R.id.photo_select: {
                //调用图片库
                Intent i = new Intent(Intent.ACTION_PICK);
                i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // The crop extras ask the gallery app to return a 180x180 square written into
                // photoFile, which the pickRequestCode branch then uploads.
                i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(SetActivity.photoFile));
                i.putExtra("crop", "true");
                i.putExtra("aspectX", 1);
                i.putExtra("aspectY", 1);
                i.putExtra("outputX", 180);
                i.putExtra("outputY", 180);
                startActivityForResult(i, pickRequestCode);
                break;
            }
            case R.id.photo_take: {
                Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
                i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(SetActivity.photoFile));
                startActivityForResult(i, takeRequestCode);
                break;
            }
            // Cancel only falls through to the dismiss after the switch.
            case R.id.photo_cancel:
                break;
            // Other views return here without touching popupWindow. Only the three popup rows
            // reach the dismiss below, and those rows exist only after the popup has been created.
            default:
                return;
        }
        popupWindow.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_account_number);

        prefs = app.getPreferences();

        titleBar = (TitleBarView) findViewById(R.id.titleBarView);
        titleBar.setCenterView("名片设置", null, null);
        titleBar.setLeftButton("返回", new AccountSetCloseListener(this));

        rootLayout = (RelativeLayout) findViewById(R.id.account_rl);
        backgroundImage = (ImageView) findViewById(R.id.global_set_background);

        portraitLayout = (LinearLayout) findViewById(R.id.account_portrait);
        portraitLayout.setOnClickListener(this);

        portraitImage = (ImageView) findViewById(R.id.photo_iv);

        agencyerText = (TextView) findViewById(R.id.agencyer_tv);
        phoneText = (TextView) findViewById(R.id.phone_tv);
        nameText = (TextView) findViewById(R.id.name);

        String name = app.manName;
        setTextOrDefault(nameText, name);
        setTextOrDefault(agencyerText, app.dealerName);
        setTextOrDefault(phoneText, app.mobilePhone);

        // The cached portrait path is filesDir + "/photo_" + manId + ".png", for example
        // ".../photo_42.png" for user 42. A non-empty picUrl takes priority and is loaded with
        // this path. Otherwise an existing local file is shown; if neither applies, the layout's
        // default image stays.
        File file = new File(context.getFilesDir().getPath() + "/photo_" + app.manId + ".png");
        if (!TextUtils.isEmpty(app.picUrl)) {
            new BitmapLoader().execute(context.getFilesDir().getPath() + "/photo_" + app.manId + ".png", app.picUrl, portraitImage, null, 1);
        } else if (file.exists()) {
            portraitImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }

        modifyPasswordView = findViewById(R.id.modify_password);
        // The password and logout actions are handled by separate listener objects that receive
        // this activity.
        modifyPasswordView.setOnClickListener(new AccountSetModifyPasswordListener(this));

        logoutButton = (Button) findViewById(R.id.logout);
        logoutButton.setOnClickListener(new AccountSetLogoutListener(this));
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }
}
