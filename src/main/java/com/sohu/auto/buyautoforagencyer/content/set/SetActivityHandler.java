/*
 * Main-thread handler for SetActivity. Message 0 shows msg.obj as a toast. Message 1 takes an
 * uploaded photo URL, stores it as "picUrl" on the app object and in preferences, decodes the
 * local photo file, saves a per-user PNG copy and shows it in userPhoto. Other codes are ignored.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;

/**
 * 相册设置，相片显示回调
 * 
 */
final class SetActivityHandler extends Handler
{
    /* synthetic */final SetActivity activity;

    SetActivityHandler(SetActivity activity)
    {
        super();
        this.activity = activity;
    }

    public final void handleMessage(Message msg)
    {
        Bitmap bitmap;
        switch (msg.what)
        {
        case 0:
            // msg.obj must be non-null for message 0, or toString throws NullPointerException.
            activity.showToast(msg.obj.toString());
            break;
        case 1:
            activity.app.picUrl = (String) msg.obj;
            SharedPreferences.Editor editor = activity.preferences.edit();
            // 使标记picurl修改为图片路径
            editor.putString("picUrl", activity.app.picUrl);
            // commit writes the preference synchronously, before the bitmap work below begins.
            editor.commit();
            // 从photofile(本地文件)解码得到bitmap(位图)
            bitmap = BitmapFactory.decodeFile(SetActivity.photoFile.getAbsolutePath());
            // 将bitmap(位图)储存为用户头像文件
            SetActivity.saveBitmapToFile(bitmap, new File(activity.context.getFilesDir().getPath() + "/photo_" + activity.app.manId + ".png"));

            activity.userPhoto.setImageBitmap(bitmap);// 显示图片
            break;
        }
    }
}
