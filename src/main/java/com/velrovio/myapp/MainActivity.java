/*
 * Keeps the app-wide state (screen size, banner height, the saved switches, mode and play time)
 * and shows one screen at a time in the container. A screen sets the next mode with changeMode,
 * plus changePlayMode before mode 4, then calls startScreenFragment. That method reads those
 * fields at that moment to build the next screen's arguments. Music, vibration and ad-free are
 * loaded from SharedPreferences in onCreate and written back by updatePref and unlockUpgrade.
 */
package com.velrovio.myapp;

import android.app.Activity;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import billing.Billing;
import games.Games;

/**
 * Hosts every screen in one container and switches between them by mode: 0 main menu, 1 options,
 * 2 play-time menu, 3 upgrade, 4 the game. The ad banner sits below the container.
 */
public class MainActivity extends Activity {

	/**
	 * Full display size. The banner height is passed separately so a screen can subtract it, as
	 * Constants does.
	 */
	int screenWidth, screenHeight, adHeight; // 화면크기
	int mode, playTime;
	boolean musicOn, vibrateOn, adFree;

	SharedPreferences pref;
	View adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		adView = findViewById(R.id.adView);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		adHeight = getResources().getDimensionPixelSize(R.dimen.ad_height);

		// First-run defaults: music and vibration on, ads shown.
		pref = getSharedPreferences("pref", MODE_PRIVATE);
		musicOn = pref.getBoolean("music", true);
		vibrateOn = pref.getBoolean("vibrate", true);
		adFree = pref.getBoolean("adfree", false);

		Bundle args = new Bundle();
		args.putInt("width", screenWidth);
		args.putInt("height", screenHeight);
		// The splash gets width and height but no adheight.
		showFragment(new Fragment_Splash(), args);
	}

	private void showFragment(Fragment fragment, Bundle args) {
		fragment.setArguments(args);
		// replace drops whichever screen was shown. The commit runs later on the main looper, not
		// within this call.
		getFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

	public void changeMode(int mode) {
		this.mode = mode;
	}

	public void changePlayMode(int playTime) {
		this.playTime = playTime;
	}

	public void startScreenFragment() {
		Bundle args = new Bundle();
		args.putInt("width", screenWidth);
		args.putInt("height", screenHeight);
		args.putInt("adheight", adHeight);

		Fragment fragment;
		// Mode 0 and any unknown mode fall to the main menu. For example, mode 4 after
		// changePlayMode(90) hands Fragment_Game playtime 90.
		switch (mode) {
		case 1:
			fragment = new Fragment_Option();
			args.putBoolean("music", musicOn);
			args.putBoolean("vibrate", vibrateOn);
			break;
		case 2:
			fragment = new Fragment_PlayOption();
			args.putBoolean("adfree", adFree);
			break;
		case 3:
			fragment = new Fragment_Upgrade();
			break;
		case 4:
			fragment = new Fragment_Game();
			args.putInt("playtime", playTime);
			break;
		default:
			fragment = new Fragment_Main();
		}
		showFragment(fragment, args);
	}

	public void backPressed() {
		changeMode(0);
		startScreenFragment();
	}

	@Override
	public void onBackPressed() {
		// On the main menu (and the splash) the back key leaves the app as usual.
		if (mode == 0)
			super.onBackPressed();
		else
			backPressed();
	}

	/**
	 * The fields change first so the next options screen, built from them, shows the new values.
	 * apply saves in the background.
	 */
	public void updatePref(boolean musicOn, boolean vibrateOn) {
		this.musicOn = musicOn;
		this.vibrateOn = vibrateOn;
		pref.edit().putBoolean("music", musicOn).putBoolean("vibrate", vibrateOn).apply();
	}

	public void resumeAd() {
		adView.setVisibility(adFree ? View.GONE : View.VISIBLE);
	}

	public void removeAd() {
		adView.setVisibility(View.GONE);
	}

	public void showLeaderBoard() {
		startActivity(Games.getLeaderboardIntent(getString(R.string.leaderboard_id)));
	}

	public void upgradeApp() {
		if (Billing.buyUpgrade())
			unlockUpgrade();
		else
			Toast.makeText(this, "The upgrade was not bought", Toast.LENGTH_SHORT).show();
	}

	public void restorePurchase() {
		if (Billing.ownsUpgrade())
			unlockUpgrade();
		else
			Toast.makeText(this, "There is no purchase to restore", Toast.LENGTH_SHORT).show();
	}

	/** Ad-free from now on: saved, the banner goes, and a showing play-time menu opens 120. */
	private void unlockUpgrade() {
		adFree = true;
		pref.edit().putBoolean("adfree", true).apply();
		removeAd();
		// Only a play-time menu showing right now needs telling. Any screen built later reads
		// adFree from its arguments.
		Fragment current = getFragmentManager().findFragmentById(R.id.container);
		if (current instanceof Fragment_PlayOption)
			((Fragment_PlayOption) current).setAdfree();
	}
}
