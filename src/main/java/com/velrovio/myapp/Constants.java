package com.velrovio.myapp;

import android.graphics.RectF;

/**
 * 사이즈 결정자: places every widget as fractions of the screen width and of the height left above
 * the ad banner, which takes the bottom adHeight pixels.
 */
public class Constants {

	RectF Splash_TV;

	RectF Main_playButton, Main_OptionButton, Main_UpgradeButton;

	RectF Option_backButton, Option_rateGameButton, Option_likeUsButton,
			Option_upgradeButton, Option_leaderButton, Option_aboutUsButton,
			Option_musicRect, Option_vibrateRect;

	RectF PlayOption_backButton, PlayOption_60Button, PlayOption_90Button,
			PlayOption_120Button;

	RectF playOptionPop_topRect, playOptionPop_cancel, playOptionPop_start,
			playOptionPop_bottom;

	RectF Upgrade_backButton, Upgrade_getButton, Upgrade_restoreButton;

	public Constants(int screenWidth, int screenHeight, int adHeight) {
		float w = screenWidth;
		float h = screenHeight - adHeight;

		// One line of dots, its height the text size
		Splash_TV = new RectF(w * 0.4f, h * 0.45f, w * 0.6f, h * 0.51f);

		Main_playButton = new RectF(w * 0.25f, h * 0.2f, w * 0.75f, h * 0.35f);
		Main_OptionButton = new RectF(w * 0.25f, h * 0.42f, w * 0.75f, h * 0.57f);
		Main_UpgradeButton = new RectF(w * 0.25f, h * 0.64f, w * 0.75f, h * 0.79f);

		Option_backButton = new RectF(w * 0.05f, h * 0.03f, w * 0.35f, h * 0.11f);
		Option_musicRect = new RectF(w * 0.1f, h * 0.15f, w * 0.4f, h * 0.25f);
		Option_vibrateRect = new RectF(w * 0.6f, h * 0.15f, w * 0.9f, h * 0.25f);
		Option_rateGameButton = new RectF(w * 0.1f, h * 0.3f, w * 0.45f, h * 0.4f);
		// Fragment_Option grows this one by a tenth up and left: the gaps above and left hold it.
		Option_likeUsButton = new RectF(w * 0.55f, h * 0.3f, w * 0.9f, h * 0.4f);
		Option_upgradeButton = new RectF(w * 0.1f, h * 0.45f, w * 0.45f, h * 0.55f);
		Option_leaderButton = new RectF(w * 0.55f, h * 0.45f, w * 0.9f, h * 0.55f);
		Option_aboutUsButton = new RectF(w * 0.1f, h * 0.6f, w * 0.45f, h * 0.7f);

		PlayOption_backButton = new RectF(w * 0.05f, h * 0.03f, w * 0.35f, h * 0.11f);
		PlayOption_60Button = new RectF(w * 0.25f, h * 0.2f, w * 0.75f, h * 0.33f);
		PlayOption_90Button = new RectF(w * 0.25f, h * 0.4f, w * 0.75f, h * 0.53f);
		PlayOption_120Button = new RectF(w * 0.25f, h * 0.6f, w * 0.75f, h * 0.73f);

		// Inside the popup panel, which covers the whole play-time screen
		playOptionPop_topRect = new RectF(w * 0.05f, h * 0.03f, w * 0.35f, h * 0.11f);
		playOptionPop_cancel = new RectF(w * 0.1f, h * 0.55f, w * 0.45f, h * 0.67f);
		playOptionPop_start = new RectF(w * 0.55f, h * 0.55f, w * 0.9f, h * 0.67f);
		playOptionPop_bottom = new RectF(w * 0.3f, h * 0.78f, w * 0.7f, h * 0.9f);

		Upgrade_backButton = new RectF(w * 0.05f, h * 0.03f, w * 0.35f, h * 0.11f);
		Upgrade_getButton = new RectF(w * 0.2f, h * 0.3f, w * 0.8f, h * 0.45f);
		Upgrade_restoreButton = new RectF(w * 0.2f, h * 0.55f, w * 0.8f, h * 0.7f);
	}
}
