/*
 * Drives MainActivity under Robolectric by clicking views and moving the main looper's clock. It
 * checks what shows: the screen in the container, the banner, the switch images, the popup,
 * started Intents and toasts. idle(0) after each tap runs the queued fragment change before the
 * asserts. Billing's paid flag is static and outlives a test, so unpaid() resets it after each
 * one. A second start() in a test makes a new activity over the same saved preferences, which is
 * how tests check what survives a restart.
 */
package com.velrovio.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.share.widget.LikeView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import billing.Billing;
import games.Games;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	MainActivity activity;

	@After
	public void unpaid() {
		Billing.setPaid(false);
	}

	/** A new MainActivity, past its splash, on the main menu. */
	private void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// 3000 ms is how long the splash test shows the splash lasting.
		idle(3000);
	}

	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private void tap(int id) {
		activity.findViewById(id).performClick();
		idle(0);
	}

	private Fragment screen() {
		return activity.getFragmentManager().findFragmentById(R.id.container);
	}

	private int adVisibility() {
		return activity.findViewById(R.id.adView).getVisibility();
	}

	private int image(int id) {
		// The resource id the image's drawable was built from, such as on_button or offbutton, or
		// 0 if none.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private int popupVisibility() {
		return activity.findViewById(R.id.playOptionPopup_main).getVisibility();
	}

	@Test
	public void splashShowsDotsWithoutBannerThenMainMenu() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The banner is hidden during the splash. The dots grow by one every 300 ms, and the main
		// menu with the banner follows at 3000 ms.
		TextView dots = activity.findViewById(R.id.view_Point);
		assertTrue(screen() instanceof Fragment_Splash);
		assertEquals(View.GONE, adVisibility());
		assertEquals(".", dots.getText().toString());
		idle(300);
		assertEquals("..", dots.getText().toString());
		idle(300);
		assertEquals("...", dots.getText().toString());
		idle(2400);
		assertTrue(screen() instanceof Fragment_Main);
		assertEquals(View.VISIBLE, adVisibility());
	}

	@Test
	public void splashLeftAndShownAgainOpensTheMenuOnce() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle(600);
		// The splash is left at 600 ms and shown again. It still shows at 3300 ms and gives way at
		// 3600, 3000 ms after it came back. The extra 3000 ms wait shows that no second menu
		// replaces the first.
		controller.pause().stop().restart().start().resume();
		idle(2700);
		assertTrue(screen() instanceof Fragment_Splash);
		idle(300);
		Fragment menu = screen();
		assertTrue(menu instanceof Fragment_Main);
		idle(3000);
		assertEquals(menu, screen());
	}

	@Test
	public void menuButtonsOpenTheirScreensAndBackReturns() {
		start();
		View play = activity.findViewById(R.id.main_button_play);
		// The expected rect is built for a 320 by 470 display with a 50-pixel banner. This holds
		// only when the test display and ad_height give those sizes.
		RectF rect = new Constants(320, 470, 50).Main_playButton;
		assertEquals((int) rect.left, play.getLeft());
		assertEquals((int) rect.top, play.getTop());
		assertEquals((int) rect.width(), play.getWidth());

		// Each pair is a main-menu button and a button on the screen it opens. The last pair goes
		// from options to the upgrade screen, so the closing onBackPressed is checked from there.
		int[][] openAndBack = { { R.id.main_button_option, R.id.option_button_back },
				{ R.id.main_button_play, R.id.playoption_button_back },
				{ R.id.main_button_upgrade, R.id.upgrade_button_back },
				{ R.id.main_button_option, R.id.option_button_upgrade } };
		Class<?>[] opened = { Fragment_Option.class, Fragment_PlayOption.class, Fragment_Upgrade.class,
				Fragment_Option.class };
		Class<?>[] back = { Fragment_Main.class, Fragment_Main.class, Fragment_Main.class,
				Fragment_Upgrade.class };
		for (int i = 0; i < opened.length; i++) {
			tap(openAndBack[i][0]);
			assertEquals(opened[i], screen().getClass());
			assertEquals(View.VISIBLE, adVisibility());
			tap(openAndBack[i][1]);
			assertEquals(back[i], screen().getClass());
		}
		// The device's back key returns from the other screens too
		activity.onBackPressed();
		idle(0);
		assertTrue(screen() instanceof Fragment_Main);
	}

	@Test
	public void soundAndVibrationAreSavedAndShownAgain() {
		start();
		tap(R.id.main_button_option);
		assertEquals(R.drawable.on_button, image(R.id.option_iv_music));
		tap(R.id.option_iv_music);
		tap(R.id.option_iv_vibrate);
		// Both switches are off. Reopening options shows music still off, from the activity's
		// fields, before it is turned back on.
		assertEquals(R.drawable.offbutton, image(R.id.option_iv_music));
		assertEquals(R.drawable.offbutton, image(R.id.option_iv_vibrate));
		tap(R.id.option_button_back);
		tap(R.id.main_button_option);
		assertEquals(R.drawable.offbutton, image(R.id.option_iv_music));
		tap(R.id.option_iv_music);
		tap(R.id.option_button_back);

		// A new activity reads the saved values: music on again, vibration still off.
		start();
		tap(R.id.main_button_option);
		assertEquals(R.drawable.on_button, image(R.id.option_iv_music));
		assertEquals(R.drawable.offbutton, image(R.id.option_iv_vibrate));
	}

	@Test
	public void rateGameOpensTheStoreThenTheWebPageThenAToast() {
		start();
		tap(R.id.main_button_option);
		tap(R.id.option_button_rategame);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.parse("market://details?id=com.velrovio.myapp"), market.getData());

		// From here, an Intent nothing handles is not started. With neither the store link nor the
		// web page handled, the tap only toasts. Once a browser is registered for the web page,
		// that Intent is started.
		shadowOf(activity.getApplication()).checkActivities(true);
		tap(R.id.option_button_rategame);
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("You don't have any app that can open this link", ShadowToast.getTextOfLatestToast());

		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=com.velrovio.myapp"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
		tap(R.id.option_button_rategame);
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void leaderboardAboutUsAndLike() {
		start();
		tap(R.id.main_button_option);
		tap(R.id.option_button_leader);
		Intent leaderboard = shadowOf(activity).getNextStartedActivity();
		assertEquals(Games.ACTION_SHOW_LEADERBOARD, leaderboard.getAction());
		assertEquals(activity.getString(R.string.leaderboard_id), leaderboard.getStringExtra("leaderboardId"));

		View aboutUs = activity.findViewById(R.id.option_iv_aboutus);
		assertEquals(View.INVISIBLE, aboutUs.getVisibility());
		tap(R.id.option_button_aboutus);
		assertEquals(View.VISIBLE, aboutUs.getVisibility());
		tap(R.id.option_button_aboutus);
		assertEquals(View.INVISIBLE, aboutUs.getVisibility());
		tap(R.id.option_button_aboutus);
		tap(R.id.option_iv_aboutus);
		assertEquals(View.INVISIBLE, aboutUs.getVisibility());

		RelativeLayout likeContainer = activity.findViewById(R.id.likeContainer);
		LikeView like = (LikeView) likeContainer.getChildAt(0);
		// With no sign-in, the like button's error is logged under the FB tag with the page
		// address in it.
		like.performClick();
		assertTrue(ShadowLog.getLogsForTag("FB").get(0).msg.contains("facebook.com/pages"));
	}

	@Test
	public void playTimePopupOpensClosesAndStartsTheGame() {
		start();
		tap(R.id.main_button_play);
		Fragment_PlayOption menu = (Fragment_PlayOption) screen();
		// Every close button (top back, cancel and bottom back) hides the popup and leaves the
		// menu's currentMode at -1.
		int[][] openAndClose = { { R.id.playoption_button_p60, R.id.playoptionpopup_button_backtop },
				{ R.id.playoption_button_p90, R.id.playoptionpopup_button_cancel },
				{ R.id.playoption_button_p60, R.id.playoptionpopup_button_backbotton } };
		for (int[] pair : openAndClose) {
			tap(pair[0]);
			assertEquals(View.VISIBLE, popupVisibility());
			tap(pair[1]);
			assertEquals(View.INVISIBLE, popupVisibility());
			assertEquals(-1, menu.currentMode);
		}
		tap(R.id.playoption_button_p90);
		tap(R.id.playoptionpopup_button_start);
		assertTrue(screen() instanceof Fragment_Game);
		// Start after 90 hands the game screen its play time. The back key then leaves the game
		// for the main menu.
		assertEquals("90 s", ((TextView) screen().getView()).getText().toString());
		activity.onBackPressed();
		idle(0);
		assertTrue(screen() instanceof Fragment_Main);
	}

	@Test
	public void unpaidUpgradeUnlocksNothing() {
		start();
		tap(R.id.main_button_play);
		// Unpaid, the 120 button opens no popup and its tap ends in a failed-purchase toast. Get
		// and restore on the upgrade screen fail the same way, and the banner stays.
		tap(R.id.playoption_button_p120s);
		assertEquals(View.INVISIBLE, popupVisibility());
		assertEquals("The upgrade was not bought", ShadowToast.getTextOfLatestToast());
		tap(R.id.playoption_button_back);
		tap(R.id.main_button_upgrade);
		tap(R.id.upgrade_button_restore);
		assertEquals("There is no purchase to restore", ShadowToast.getTextOfLatestToast());
		tap(R.id.upgrade_button_getupgrade);
		assertEquals("The upgrade was not bought", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, adVisibility());
		tap(R.id.upgrade_button_back);
		tap(R.id.main_button_play);
		tap(R.id.playoption_button_p120s);
		assertEquals(View.INVISIBLE, popupVisibility());
	}

	@Test
	public void paidUpgradeOpens120OnTheLiveMenuAndAfterARestart() {
		start();
		Billing.setPaid(true);
		tap(R.id.main_button_play);
		// The first 120 tap buys the upgrade: the banner goes and the popup stays shut. Only the
		// next tap on the now unlocked button opens it.
		tap(R.id.playoption_button_p120s);
		assertEquals(View.GONE, adVisibility());
		assertEquals(View.INVISIBLE, popupVisibility());
		tap(R.id.playoption_button_p120s);
		assertEquals(View.VISIBLE, popupVisibility());

		// After a restart, the saved ad-free flag hides the banner from the start and 120 opens on
		// the first tap.
		start();
		assertEquals(View.GONE, adVisibility());
		tap(R.id.main_button_play);
		tap(R.id.playoption_button_p120s);
		assertEquals(View.VISIBLE, popupVisibility());
	}

	@Test
	public void restoreOnAFreshInstallUnlocksAnEarlierPurchase() {
		start();
		Billing.setPaid(true);
		tap(R.id.main_button_upgrade);
		// Restore, without buying, unlocks the same way when the account already owns the upgrade.
		tap(R.id.upgrade_button_restore);
		assertEquals(View.GONE, adVisibility());
		tap(R.id.upgrade_button_back);
		tap(R.id.main_button_play);
		tap(R.id.playoption_button_p120s);
		assertEquals(View.VISIBLE, popupVisibility());
	}
}
