/*
 * Shows a back button and three duration buttons (60, 90 and 120), placed by pixel rectangles from
 * a Constants built from the screen size and ad height passed in as arguments. Picking a duration
 * stores it in currentMode, shows a popup container and positions the popup's four buttons. Three
 * of the popup buttons hide the popup and reset the mode to -1. The start button hands the mode to
 * MainActivity and starts the next screen. The 120 choice opens the popup only when adFree is set,
 * either from the arguments or by setAdfree; otherwise it asks the activity to upgrade.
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

public class Fragment_PlayOption extends Fragment implements View.OnClickListener {
	View rootView;
	Button backButton, p60Button, p90Button, p120Button;
	RelativeLayout container;
	Button topBackButton, cancelButton, startButton, bottomBackButton;
	int screenWidth, screenHeight, adHeight; // 화면크기
	Constants mConstant; // 사이즈 결정자
	/**
	 * -1 means no duration is chosen; otherwise it holds 60, 90 or 120 from the choice buttons,
	 * and start passes it to changePlayMode.
	 */
	int currentMode;
	boolean adFree;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must return a bundle here. A missing int key reads as 0 and a missing
		// "adfree" as false, so those values fall back to zero sizes and a locked 120 option.
		screenWidth = getArguments().getInt("width");
		screenHeight = getArguments().getInt("height");
		adHeight = getArguments().getInt("adheight");
		adFree = getArguments().getBoolean("adfree");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.view_playoption, container, false);
		bindWidget( view );
		this.rootView = view;
		return view;
	}
		/**
		 * Every button, on the main screen and in the popup, uses this fragment as its one click
		 * listener, and onClick tells them apart by view id.
		 */
		private void bindWidget( View view ){
		backButton = (Button) view.findViewById(R.id.playoption_button_back);
		p60Button = (Button) view.findViewById(R.id.playoption_button_p60);
		p90Button = (Button) view.findViewById(R.id.playoption_button_p90);
		p120Button = (Button) view.findViewById(R.id.playoption_button_p120s);
		
		backButton.setOnClickListener(this);
		p60Button.setOnClickListener(this);
		p90Button.setOnClickListener(this);
		p120Button.setOnClickListener(this);
		

		
		// The popup's buttons are positioned only when a duration is picked, by setupPopupButton,
		// not here.
		container = (RelativeLayout) view.findViewById(R.id.playOptionPopup_main);
		topBackButton = (Button) view.findViewById(R.id.playoptionpopup_button_backtop);
		cancelButton = (Button) view.findViewById(R.id.playoptionpopup_button_cancel);
		startButton = (Button) view.findViewById(R.id.playoptionpopup_button_start);
		bottomBackButton = (Button) view.findViewById(R.id.playoptionpopup_button_backbotton);
		
		topBackButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		bottomBackButton.setOnClickListener(this);
		// This has to run after the findViewById calls above, because it sets layout params on
		// those fields.
		setupWidgetLayout();
	}
	private void setupWidgetLayout() {
		// Each rectangle's width and height become the view size, and its left and top become
		// margins inside the RelativeLayout, which places the view from the parent's top-left. For
		// example, a rect with left 40, top 100 and size 200x80 gives a 200x80 button at margins
		// (40, 100, 0, 0). The int casts truncate, so 99.7 becomes 99.
		mConstant = new Constants(screenWidth, screenHeight,adHeight);
		
		// Any rebuilt view starts with no duration chosen.
		currentMode = -1;
		RelativeLayout.LayoutParams lpB = new RelativeLayout.LayoutParams(
				(int) mConstant.PlayOption_backButton.width(), (int) mConstant.PlayOption_backButton.height());
		lpB.setMargins((int) mConstant.PlayOption_backButton.left, (int) mConstant.PlayOption_backButton.top, 0, 0);
		backButton.setLayoutParams(lpB);
		
		RelativeLayout.LayoutParams lp60 = new RelativeLayout.LayoutParams(
				(int) mConstant.PlayOption_60Button.width(), (int) mConstant.PlayOption_60Button.height());
		lp60.setMargins((int) mConstant.PlayOption_60Button.left, (int) mConstant.PlayOption_60Button.top, 0, 0);
		p60Button.setLayoutParams(lp60);
		
		RelativeLayout.LayoutParams lp90 = new RelativeLayout.LayoutParams(
				(int) mConstant.PlayOption_90Button.width(), (int) mConstant.PlayOption_90Button.height());
		lp90.setMargins((int) mConstant.PlayOption_90Button.left, (int) mConstant.PlayOption_90Button.top, 0, 0);
		p90Button.setLayoutParams(lp90);
		
		RelativeLayout.LayoutParams lp120 = new RelativeLayout.LayoutParams(
				(int) mConstant.PlayOption_120Button.width(), (int) mConstant.PlayOption_120Button.height());
		lp120.setMargins((int) mConstant.PlayOption_120Button.left, (int) mConstant.PlayOption_120Button.top, 0, 0);
		p120Button.setLayoutParams(lp120);

	}
	/**
	 * This runs on every duration pick and reapplies the same four rectangles. It depends on
	 * mConstant, which setupWidgetLayout creates in onCreateView.
	 */
	private void setupPopupButton(){
		RelativeLayout.LayoutParams lpTB = new RelativeLayout.LayoutParams(
				(int) mConstant.playOptionPop_topRect.width(), (int) mConstant.playOptionPop_topRect.height());
		lpTB.setMargins((int) mConstant.playOptionPop_topRect.left, (int) mConstant.playOptionPop_topRect.top, 0, 0);
		topBackButton.setLayoutParams(lpTB);
		
		RelativeLayout.LayoutParams lpCB = new RelativeLayout.LayoutParams(
				(int) mConstant.playOptionPop_cancel.width(), (int) mConstant.playOptionPop_cancel.height());
		lpCB.setMargins((int) mConstant.playOptionPop_cancel.left, (int) mConstant.playOptionPop_cancel.top, 0, 0);
		cancelButton.setLayoutParams(lpCB);
		
		RelativeLayout.LayoutParams lpS = new RelativeLayout.LayoutParams(
				(int) mConstant.playOptionPop_start.width(), (int) mConstant.playOptionPop_start.height());
		lpS.setMargins((int) mConstant.playOptionPop_start.left, (int) mConstant.playOptionPop_start.top, 0, 0);
		startButton.setLayoutParams(lpS);
		
		RelativeLayout.LayoutParams lpBB = new RelativeLayout.LayoutParams(
				(int) mConstant.playOptionPop_bottom.width(), (int) mConstant.playOptionPop_bottom.height());
		lpBB.setMargins((int) mConstant.playOptionPop_bottom.left, (int) mConstant.playOptionPop_bottom.top, 0, 0);
		bottomBackButton.setLayoutParams(lpBB);
		
		topBackButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		startButton.setOnClickListener(this);
		bottomBackButton.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.playoption_button_back:
			((MainActivity)getActivity()).backPressed();
			break;
			
		case R.id.playoption_button_p60:
			// Picking 60 sets currentMode to 60. Start would then call changePlayMode(60).
			currentMode = 60;
			container.setVisibility(View.VISIBLE);
			setupPopupButton();
			break;
			
		case R.id.playoption_button_p90:
			currentMode = 90;
			container.setVisibility(View.VISIBLE);
			setupPopupButton();
			break;
			
		case R.id.playoption_button_p120s:
			// The 120 choice is locked unless adFree is true. When locked, it leaves currentMode
			// and the popup unchanged.
			if( adFree == true ){
				currentMode = 120;
				container.setVisibility(View.VISIBLE);
				setupPopupButton();
			} else
				((MainActivity)getActivity()).upgradeApp();
			break;
			
		case R.id.playoptionpopup_button_backtop:
			Log.e("PlayOption","back Top");
			// The top back, cancel and bottom back buttons do the same thing: clear the choice and
			// hide the popup.
			currentMode = -1;
			container.setVisibility(View.INVISIBLE);
			break;
			
		case R.id.playoptionpopup_button_cancel:
			Log.e("PlayOption","cancel");
			currentMode = -1;
			container.setVisibility(View.INVISIBLE);
			break;
			
		case R.id.playoptionpopup_button_start:
			// The play mode is set before changeMode(4) and startScreenFragment, so the duration
			// is in place when the next screen is started.
			Log.e("PlayOption","start");
			((MainActivity)getActivity()).changePlayMode(currentMode);
			((MainActivity)getActivity()).changeMode(4);
			((MainActivity)getActivity()).startScreenFragment();
			break;
			
		case R.id.playoptionpopup_button_backbotton:
			Log.e("PlayOption","back Bttom");
			currentMode = -1;
			container.setVisibility(View.INVISIBLE);
			break;
		}
	}
	/**
	 * Lets the activity unlock the 120 option on a live fragment. It takes effect on the next
	 * click of that button.
	 */
	public void setAdfree(){
		adFree = true;
	}

	

}
