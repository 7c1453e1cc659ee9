/*
 * Shows back, get-upgrade and restore buttons, each sized and placed from a Constants rectangle
 * built from the screen size and ad height passed as arguments. Each click hands straight to
 * MainActivity: backPressed, upgradeApp or restorePurchase. Apart from the sizes read in onCreate
 * and the button references, the fragment keeps no state.
 */
package com.velrovio.myapp;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

public class Fragment_Upgrade extends Fragment implements View.OnClickListener{
	
	int screenWidth, screenHeight,adHeight; // 화면크기
	Button backButton, upgradeButton, restoreButton;
	
	Constants mConstant; // 사이즈 결정자

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = getArguments().getInt("width");
		screenHeight = getArguments().getInt("height");
		// A missing "adheight" argument reads as 0, like the missing size keys.
		adHeight = getArguments().getInt("adheight");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.view_upgrade, container, false);
		bindWidget( view );
		return view;
	}
	
	/**
	 * All three buttons share this fragment as their click listener, and onClick tells them apart
	 * by view id.
	 */
	private void bindWidget( View view ){
		backButton = (Button) view.findViewById(R.id.upgrade_button_back);
		upgradeButton = (Button) view.findViewById(R.id.upgrade_button_getupgrade);
		restoreButton = (Button) view.findViewById(R.id.upgrade_button_restore);

		
		backButton.setOnClickListener(this);
		upgradeButton.setOnClickListener(this);
		restoreButton.setOnClickListener(this);
		
		// This must follow the findViewById calls, since it sets layout params on those button
		// fields.
		setupWidgetLayouts();
	}
	private void setupWidgetLayouts(){
		// Each rectangle's left and top become margins inside the RelativeLayout, and its width
		// and height become the button size, truncated to int.
		mConstant = new Constants(screenWidth, screenHeight,adHeight);
		RelativeLayout.LayoutParams lpB = new RelativeLayout.LayoutParams(
				(int) mConstant.Upgrade_backButton.width(), (int) mConstant.Upgrade_backButton.height());
		lpB.setMargins((int) mConstant.Upgrade_backButton.left, (int) mConstant.Upgrade_backButton.top, 0, 0);
		backButton.setLayoutParams(lpB);
		
		RelativeLayout.LayoutParams lpU = new RelativeLayout.LayoutParams(
				(int) mConstant.Upgrade_getButton.width(), (int) mConstant.Upgrade_getButton.height());
		lpU.setMargins((int) mConstant.Upgrade_getButton.left, (int) mConstant.Upgrade_getButton.top, 0, 0);
		upgradeButton.setLayoutParams(lpU);
		
		RelativeLayout.LayoutParams lpR = new RelativeLayout.LayoutParams(
				(int) mConstant.Upgrade_restoreButton.width(), (int) mConstant.Upgrade_restoreButton.height());
		lpR.setMargins((int) mConstant.Upgrade_restoreButton.left, (int) mConstant.Upgrade_restoreButton.top, 0, 0);
		restoreButton.setLayoutParams(lpR);
	}

	@Override
	public void onClick(View v) {
		// All three cases cast getActivity() to MainActivity, so this fragment only works when
		// hosted by that activity.
		switch (v.getId()) {
		case R.id.upgrade_button_back:
			((MainActivity)getActivity()).backPressed();
			break;
		case R.id.upgrade_button_getupgrade:
			((MainActivity)getActivity()).upgradeApp();
			break;
		case R.id.upgrade_button_restore:
			((MainActivity)getActivity()).restorePurchase();
			break;
		
			
		}
	}
	

}
