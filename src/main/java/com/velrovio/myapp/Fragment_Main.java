/*
 * Shows the main menu: three buttons, each sized and placed from rectangles that Constants builds
 * out of the screen width, height and ad height passed in the fragment's arguments. onCreate reads
 * those sizes and asks MainActivity to resume its ad. onCreateView then inflates the layout, and
 * bindWidget places the buttons and makes this fragment their click listener. A click passes a
 * mode number to MainActivity and then asks it to start the screen fragment, so the host activity
 * must be a MainActivity.
 */
package com.velrovio.myapp;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

public class Fragment_Main extends Fragment implements View.OnClickListener {

	Button playButton, optionButton,upgradeButton;

	int screenWidth, screenHeight, adHeight;

	Constants mConstant;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.e("Main", "Oncreate Called");

		// The arguments Bundle must be set before the fragment is created, or getArguments returns
		// null here; a key that is absent reads as 0.
		screenWidth = getArguments().getInt("width");
		screenHeight = getArguments().getInt("height");
		adHeight = getArguments().getInt("adheight");
		((MainActivity) getActivity()).resumeAd();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.view_main, container, false);
		bindWidget(v);

		return v;
	}

	private void bindWidget(View v) {

		playButton = (Button) v.findViewById(R.id.main_button_play);
		optionButton = (Button) v.findViewById(R.id.main_button_option);
		upgradeButton = (Button) v.findViewById(R.id.main_button_upgrade);

		// Layout runs before the listeners are attached and relies on the sizes read in onCreate,
		// which the fragment lifecycle calls before onCreateView.
		setupWidgetLayouts();

		playButton.setOnClickListener(this);
		optionButton.setOnClickListener(this);
		upgradeButton.setOnClickListener(this);

	}

	private void setupWidgetLayouts() {

		mConstant = new Constants(screenWidth, screenHeight, adHeight);
		RelativeLayout.LayoutParams lpPB = new RelativeLayout.LayoutParams(
				(int) mConstant.Main_playButton.width(),
				(int) mConstant.Main_playButton.height());
		// Only left and top margins are set, so each button is pinned by its top-left corner
		// inside the RelativeLayout, and its rectangle's width and height become its size.
		lpPB.setMargins((int) mConstant.Main_playButton.left,
				(int) mConstant.Main_playButton.top, 0, 0);
		playButton.setLayoutParams(lpPB);

		lpPB = new RelativeLayout.LayoutParams(
				(int) mConstant.Main_OptionButton.width(),
				(int) mConstant.Main_OptionButton.height());
		lpPB.setMargins((int) mConstant.Main_OptionButton.left,
				(int) mConstant.Main_OptionButton.top, 0, 0);
		optionButton.setLayoutParams(lpPB);

		lpPB = new RelativeLayout.LayoutParams(
				(int) mConstant.Main_UpgradeButton.width(),
				(int) mConstant.Main_UpgradeButton.height());
		lpPB.setMargins((int) mConstant.Main_UpgradeButton.left,
				(int) mConstant.Main_UpgradeButton.top, 0, 0);
		upgradeButton.setLayoutParams(lpPB);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each button selects a different mode (2, 1 or 3) before the same startScreenFragment
		// call, so the mode must be set first for the activity to act on it.
		case R.id.main_button_play:
			((MainActivity) getActivity()).changeMode(2);
			((MainActivity) getActivity()).startScreenFragment();
			break;
		case R.id.main_button_option:
			((MainActivity) getActivity()).changeMode(1);
			((MainActivity) getActivity()).startScreenFragment();
			break;
		case R.id.main_button_upgrade:
			((MainActivity) getActivity()).changeMode(3);
			((MainActivity) getActivity()).startScreenFragment();
			break;

		}

	}
}
