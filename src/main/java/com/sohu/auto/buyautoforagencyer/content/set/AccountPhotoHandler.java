/*
 * Handles message 1 after a portrait upload: it records the returned URL on the app object and in
 * preferences under "picUrl", decodes the locally picked photo, saves it as a per-user PNG and
 * shows it in portraitImage. Other message codes are ignored.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * 用户头像选择回调方法
 * 
 */
final class AccountPhotoHandler extends Handler
{
    /* synthetic */final AccountSetActivity activity;

    AccountPhotoHandler(AccountSetActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message msg)
    {
        Bitmap bitmap;
        switch (msg.what)
        {
        case 1:
            // msg.obj must be the URL String; it goes on the app object first so the preference
            // write below stores the same value.
            activity.app.picUrl = (String) msg.obj;
            SharedPreferences.Editor editor = activity.prefs.edit();
            editor.putString("picUrl", activity.app.picUrl);
            editor.commit();

            bitmap = BitmapFactory.decodeFile(SetActivity.photoFile.getAbsolutePath());// 从文件对应的路径中得到位图
            // The file name is keyed by manId, e.g. manId 42 gives <filesDir>/photo_42.png.
            AccountSetActivity.saveBitmap(bitmap, new File(activity.context.getFilesDir().getPath() + "/photo_" + activity.app.manId + ".png"));// 保存图片
            activity.portraitImage.setImageBitmap(bitmap);// 显示图片
            break;
        }
    }
}
