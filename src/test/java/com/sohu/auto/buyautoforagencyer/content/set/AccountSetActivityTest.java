/*
 * Exercises the account card and the password change screen through the real navigation path: set
 * tab, then the setting row, then the password row. The helpers fill the three password fields and
 * submit, and each test builds a fresh chain of screens, so no test depends on what another test
 * left behind. Checks made on the device show their result as a toast after idle(). Checks
 * answered by the server are awaited by polling, because they arrive asynchronously.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.base.InitActivity;
import com.sohu.auto.buyautoforagencyer.content.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account card opened from the settings menu, and the password change it opens.
 */
public class AccountSetActivityTest extends SetTestCase
{
	private static String text(Activity activity, int id)
	{
		// text() reads any TextView; a view that is not a TextView fails with a
		// ClassCastException.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static ModifyPasswordActivity openPasswordChange(String old, String new1, String new2) throws Exception
	{
		// Each call opens a fresh set tab and navigates down to a new password screen, so fields
		// filled by an earlier call are never carried over.
		ModifyPasswordActivity modify = open(open(openSet(), R.id.setting), R.id.modify_password);
		((EditText) modify.findViewById(R.id.old_password)).setText(old);
		((EditText) modify.findViewById(R.id.new_password)).setText(new1);
		((EditText) modify.findViewById(R.id.new_password_repeat)).setText(new2);
		return modify;
	}

	private static String submit(ModifyPasswordActivity modify)
	{
		modify.findViewById(R.id.submit).performClick();
		// idle() runs the pending main-looper work, so a toast from a check done on the device has
		// been shown before it is read.
		idle();
		// The latest toast is returned; a submit that shows no toast of its own would return an
		// older one.
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void accountCardShowsTheSeller() throws Exception
	{
		AccountSetActivity account = open(openSet(), R.id.setting);
		// These strings are the profile the test server holds for the logged-in seller.
		assertEquals("王伟", text(account, R.id.name));
		assertEquals("北京东方汽车销售服务有限公司", text(account, R.id.agencyer_tv));
		assertEquals("13800000001", text(account, R.id.phone_tv));
	}

	@Test
	public void photoPickedOnTheAccountScreenIsUploadedAndShown() throws Exception
	{
		AccountSetActivity account = open(openSet(), R.id.setting);
		// The old picture address is kept to detect when the upload has replaced it.
		String before = app().picUrl;
		// the screen first loads the current picture; picking starts once it shows
		byte[] current = SetActivityTest.picture();
		Bitmap served = BitmapFactory.decodeByteArray(current, 0, current.length);
		// The colour at the centre of the served picture identifies it, so the wait below ends
		// only once the image view shows that picture and not a placeholder.
		int currentColor = served.getPixel(served.getWidth() / 2, served.getHeight() / 2);
		ImageView photo = (ImageView) account.findViewById(R.id.photo_iv);
		waitUntil(() -> photo.getDrawable() instanceof BitmapDrawable && SetActivityTest.shown(photo) == currentColor);
		// The popup row photo_select starts the gallery pick for a result; the returned record
		// carries the intent needed to answer it.
		ShadowActivity.IntentForResult pick = SetActivityTest.photoPopup(account, R.id.account_portrait, R.id.photo_select);
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// the gallery writes the cropped picture where the app asked it to
		assertEquals(Uri.fromFile(SetActivity.photoFile), pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
		// A 180×180 solid blue PNG stands in for the picture the gallery would save at photoFile.
		Bitmap picked = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
		picked.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(SetActivity.photoFile))
		{
			picked.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The result intent is empty, so the app can only find the picture through the file it
		// asked the gallery to write.
		shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
		waitUntil(() -> !before.equals(app().picUrl));
		// The bytes the server now serves must be exactly the file that was uploaded.
		assertArrayEquals(Files.readAllBytes(SetActivity.photoFile.toPath()), SetActivityTest.picture());
		waitUntil(() -> SetActivityTest.shown(photo) == Color.BLUE);
	}

	@Test
	public void passwordChecksTellWhatIsMissing() throws Exception
	{
		// Each line opens a new screen, leaving exactly one field wrong. The order shows which
		// message each missing or mismatched field gives.
		assertEquals("旧密码不能为空", submit(openPasswordChange("", "abc789", "abc789")));
		assertEquals("新密码不能为空", submit(openPasswordChange("123456", "", "abc789")));
		assertEquals("请再次输入新密码", submit(openPasswordChange("123456", "abc789", "")));
		assertEquals("两次密码输入不一致", submit(openPasswordChange("123456", "abc789", "abc788")));
	}

	@Test
	public void wrongOldPasswordIsRefused() throws Exception
	{
		ModifyPasswordActivity modify = openPasswordChange("111111", "abc789", "abc789");
		modify.findViewById(R.id.submit).performClick();
		// This refusal comes from the server, so it is awaited rather than read after idle().
		waitUntil(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// The screen must stay open so the user can correct the old password.
		assertFalse(modify.isFinishing());
	}

	@Test
	public void newPasswordIsTheOneThatLogsInAlsoAutomatically() throws Exception
	{
		ModifyPasswordActivity modify = openPasswordChange("123456", "abc789", "abc789");
		modify.findViewById(R.id.submit).performClick();
		waitUntil(modify::isFinishing);

		// Clearing manId forces the splash screen to log in again with the credentials it has
		// stored.
		app().manId = null;
		InitActivity splash = Robolectric.buildActivity(InitActivity.class).setup().get();
		// Reaching the main screen with manId set again shows that the stored password was updated
		// to abc789.
		assertEquals(MainActivity.class.getName(), started(splash).getComponent().getClassName());
		assertEquals("10001", app().manId);
		assertEquals(MainActivity.class.getName(), login("dealer01", "abc789").getComponent().getClassName());
	}
}
