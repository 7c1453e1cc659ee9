/*
 * Shows a line of animated dots for three seconds, then tells MainActivity to switch to mode 0 and
 * start its screen fragment. The text view is sized from a Constants built from the screen size
 * with no ad height, and the ad is removed each time the fragment starts. dotStep is shared across
 * timer runs.
 */
package com.velrovio.myapp;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Fragment_Splash extends Fragment {
	// 화면크기
	int screenWidth;
	int screenHeight;
	// 사이즈 결정자
	Constants mConstant;
	
	TextView tv;
	int dotStep;
	CountDownTimer cdt;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenWidth = getArguments().getInt("width");
		screenHeight = getArguments().getInt("height");

		// dotStep is reset only here and when the cycle wraps, so after a stop and restart the
		// dots carry on from where they were.
		dotStep = 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.view_splash, container, false);
		tv = (TextView) view.findViewById(R.id.view_Point);
		return view;
	}
	
	@Override
	public void onStart(){
		super.onStart();
		// Rebuilt on every onStart with an ad height of 0, and a new timer starts each time;
		// onStop cancels the one before.
		mConstant = new Constants(screenWidth, screenHeight,0);
		RelativeLayout.LayoutParams lpT = new RelativeLayout.LayoutParams(
				(int) mConstant.Splash_TV.width(), (int) mConstant.Splash_TV.height());
		// The top margin is shifted down by a third of the rect height. For example, top 500 and
		// height 90 give a margin of 530.
		lpT.setMargins((int) mConstant.Splash_TV.left, (int)(mConstant.Splash_TV.top+mConstant.Splash_TV.height()/3.0f), 0, 0);
		tv.setLayoutParams(lpT);
		tv.setTextColor(Color.WHITE);
		// The text size is set in pixels equal to the rect height, so the dots scale with the
		// screen.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX , (int)mConstant.Splash_TV.height());
		tv.setPadding(0, 0, 0, 0);
		tv.setGravity(Gravity.BOTTOM | Gravity.LEFT);

		((MainActivity)getActivity()).removeAd();
		
		
		// A 3000 ms timer ticking every 300 ms gives about ten ticks before onFinish.
		cdt = new CountDownTimer(3000, 300) {
			public void onTick(long millisUntilFinished) {
				// dotStep 0 shows one dot, 1 shows two, and 2 shows three and wraps back to 0.
				if ( ( dotStep % 3) == 0) {
					tv.setText(".");
					tv.invalidate();
					dotStep++;
				} else if ( (dotStep % 3) == 1) {
					tv.setText("..");
					tv.invalidate();
					dotStep++;
				} else {
					tv.setText("...");
					tv.invalidate();
					dotStep = 0;
				}
				
			}

			@Override
			public void onFinish() {
				// getActivity() returns null once the fragment is detached.
				if (getActivity() != null) {
					((MainActivity) getActivity()).changeMode(0);
					((MainActivity) getActivity()).startScreenFragment();
				}
			}
		}.start();
	}

	@Override
	public void onStop() {
		super.onStop();
		// onStop always follows onStart, so cdt has been assigned by the time it is cancelled
		// here.
		cdt.cancel();
	}

}
