/*
 * Covers the set tab's menu: the seller's name and avatar, the photo change by camera and crop,
 * and the about, rate, update and feedback entries. photoPopup, shown and picture are
 * package-visible helpers that the account screen test also uses, for the same photo popup and to
 * compare shown and served pictures. Uploads are detected by a change of app().picUrl, and a
 * successful one is checked from three sides: the server's bytes, the preferences and the image
 * views.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sohu.auto.buyautoforagencyer.R;
import com.sohu.auto.buyautoforagencyer.dialog.CustomAlertDialog;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings menu of the set tab and the small screens it opens.
 */
public class SetActivityTest extends SetTestCase
{
	private static File avatarCache()
	{
		// The cache file name contains 10001, the manId of the logged-in seller.
		return new File(app().getFilesDir(), "photo_10001.png");
	}

	/** The screen's photo popup: taps the avatar, then the popup's row id; returns the intent it starts. */
	static ShadowActivity.IntentForResult photoPopup(Activity activity, int avatar, int row)
	{
		activity.findViewById(avatar).performClick();
		// The popup is taken from the application shadow's latest popup window, so it must be the
		// one the avatar tap just opened.
		PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(row).performClick();
		// The popup must close when a row is tapped. The returned record is null if the row
		// started nothing for a result.
		assertFalse(popup.isShowing());
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** The colour of the middle of the picture an image view shows; transparent before it has one. */
	static int shown(ImageView view)
	{
		// Until a bitmap arrives, the view may hold a placeholder or nothing; transparent marks
		// that case, so no colour check can pass too early.
		if (!(view.getDrawable() instanceof BitmapDrawable))
		{
			return Color.TRANSPARENT;
		}
		Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
		// Only the centre pixel is compared, which is enough for the solid colours the tests
		// write.
		return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
	}

	/** What the server serves at the seller's picture address. */
	static byte[] picture() throws Exception
	{
		// The address is fetched directly, without going through the app, so the bytes are exactly
		// what the server stores.
		try (InputStream in = new URL(app().picUrl).openStream())
		{
			return in.readAllBytes();
		}
	}

	@Test
	public void menuShowsTheSellersNameAndPhoto() throws Exception
	{
		SetActivity set = openSet();
		assertEquals(View.VISIBLE, set.findViewById(R.id.name_layout).getVisibility());
		assertEquals("王伟", ((TextView) set.findViewById(R.id.name)).getText().toString());
		// The avatar is written to the cache file only after it has loaded, so its existence is
		// polled for.
		waitUntil(() -> avatarCache().exists());
	}

	@Test
	public void photoTakenAndCroppedFromTheMenuIsUploadedAndShown() throws Exception
	{
		SetActivity set = openSet();
		// the tab's own copy and this one each load the avatar into the cache file; the upload's
		// picture must come after both have written it
		SetActivity tab = (SetActivity) app().mainActivity.getLocalActivityManager().getActivity("set");
		waitUntil(() -> set.userPhoto.getDrawable() instanceof BitmapDrawable && tab.userPhoto.getDrawable() instanceof BitmapDrawable);
		String before = app().picUrl;
		ShadowActivity.IntentForResult camera = photoPopup(set, R.id.user_photo, R.id.photo_take);
		// The camera intent is compared by its action string.
		assertEquals("android.media.action.IMAGE_CAPTURE", camera.intent.getAction());
		// The camera result carries no data; the app must then start the crop on photoFile.
		shadowOf(set).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult crop = shadowOf(set).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		// The crop works on the same file the camera was asked to write.
		assertEquals(Uri.fromFile(SetActivity.photoFile), crop.intent.getData());

		Bitmap cropped = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(Color.RED);
		// The cropped bitmap arrives in the "data" extra, which is where the app takes the picture
		// to upload from.
		shadowOf(set).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		waitUntil(() -> !before.equals(app().picUrl));
		// The new address is also kept in the preferences, so it is still known after a restart.
		assertEquals(app().picUrl, app().getPreferences().getString("picUrl", null));
		assertArrayEquals(Files.readAllBytes(SetActivity.photoFile.toPath()), picture());
		waitUntil(() -> shown(set.userPhoto) == Color.RED);
		// A freshly opened menu must load the new picture too, not one left in the cache from
		// before.
		SetActivity again = openSet();
		assertArrayEquals(Files.readAllBytes(SetActivity.photoFile.toPath()), picture());
		waitUntil(() -> shown(again.userPhoto) == Color.RED);
	}

	@Test
	public void cropWithoutAPictureTellsSoAndUploadsNothing() throws Exception
	{
		SetActivity set = openSet();
		String before = app().picUrl;
		ShadowActivity.IntentForResult camera = photoPopup(set, R.id.user_photo, R.id.photo_take);
		shadowOf(set).receiveResult(camera.intent, Activity.RESULT_OK, null);
		// A crop result without data must stop at a toast, and the unchanged picUrl shows that
		// nothing was uploaded.
		shadowOf(set).receiveResult(shadowOf(set).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertEquals("获取头像失败！", ShadowToast.getTextOfLatestToast());
		assertEquals(before, app().picUrl);
	}

	@Test
	public void aboutShowsTheAppAndItsVersion() throws Exception
	{
		AboutActivity about = open(openSet(), R.id.about);
		// The version and app name come from the about screen's own text views.
		assertEquals("V2.5", ((TextView) about.findViewById(R.id.versionTextView)).getText().toString());
		assertEquals("车商宝", ((TextView) about.findViewById(R.id.aboutAppNameView)).getText().toString());
	}

	@Test
	public void rateOpensTheAppInTheMarket() throws Exception
	{
		SetActivity set = openSet();
		set.findViewById(R.id.appraise).performClick();
		// Rating sends the user to the market page of the app's package.
		Intent market = started(set);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.sohu.auto.buyautoforagencyer&feature=top-free", market.getDataString());
	}

	@Test
	public void updateCheckOffersANewerVersion() throws Exception
	{
		SetActivity set = openSet();
		// The server's version answer is set before the tap; the check answers asynchronously, so
		// the dialog is polled for.
		server.setVersion("2.0", false);
		set.findViewById(R.id.examine_update).performClick();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("检测到新版本", ((TextView) offer.findViewById(R.id.titleTextView)).getText().toString());
	}

	@Test
	public void feedbackIsCheckedThenSentAndThanked() throws Exception
	{
		SuggestionActivity suggestion = open(openSet(), R.id.suggestion);
		EditText text = (EditText) suggestion.findViewById(R.id.suggestionEditText);
		View submit = suggestion.findViewById(R.id.activity_suggestion_bt);
		// An empty text and a text that is too short are rejected on the device; idle() makes
		// their toasts readable right away.
		submit.performClick();
		idle();
		assertEquals(suggestion.getString(R.string.suggest_content_no_null), ShadowToast.getTextOfLatestToast());
		text.setText("太慢");
		submit.performClick();
		idle();
		assertEquals(suggestion.getString(R.string.suggest_content_less_5), ShadowToast.getTextOfLatestToast());

		text.setText("报价列表打开太慢了");
		((EditText) suggestion.findViewById(R.id.contactWayEditText)).setText("13800000001");
		submit.performClick();
		// The valid text is sent to the server, and the screen finishes only once the server has
		// answered.
		waitUntil(suggestion::isFinishing);
		assertEquals("谢谢您的反馈！", ShadowToast.getTextOfLatestToast());
		JSONArray sent = serverList("feedbacks");
		// The server keeps the feedback in a list, and the last entry is the one just sent.
		assertEquals("报价列表打开太慢了", sent.getJSONObject(sent.length() - 1).getString("content"));
		assertEquals("13800000001", sent.getJSONObject(sent.length() - 1).getString("contact"));
	}
}
