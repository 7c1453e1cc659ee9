/*
 * Runs the options screen: back, rate, leaderboard, upgrade and about-us buttons, music and
 * vibrate toggle images, and a Facebook LikeView placed over the like button's area. onCreate
 * reads the screen sizes and the starting toggle states from the arguments. bindWidget looks up
 * the views and registers this fragment as their click listener, then setupWidgetLayouts positions
 * everything from Constants rectangles. Clicks flip the local flags and their images at once, or
 * hand navigation to MainActivity. The toggle values go back to MainActivity only in onStop,
 * through updatePref.
 */
package com.velrovio.myapp;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.share.widget.LikeView;

public class Fragment_Option extends Fragment implements View.OnClickListener {

	Button backButton, rateGameButton, likeButton, upgradeButton,
			aboutUsButton,leaderButton;
	int screenWidth, screenHeight, adHeight;
	Constants mConstant;

	ImageView musicIV, vibrateIV, IV_aboutUs;

	/**
	 * Current toggle and about-us visibility state, changed only by clicks and by
	 * setupWidgetLayouts.
	 */
	boolean musicOn, vibrateOn, aboutUsShown;
	
	LikeView likeView;

	RelativeLayout likeContainer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		screenWidth = getArguments().getInt("width");
		screenHeight = getArguments().getInt("height");
		adHeight = getArguments().getInt("adheight");
		// A missing music or vibrate key reads as false, so the toggle starts off.
		musicOn = getArguments().getBoolean("music");
		vibrateOn = getArguments().getBoolean("vibrate");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.view_option, container, false);
		bindWidget(v);
		return v;
	}

	@Override
	public void onStop() {
		super.onStop();
		// Updates the preference
		((MainActivity) getActivity()).updatePref(musicOn, vibrateOn);
	}

	private void bindWidget(View v) {

		backButton = (Button) v.findViewById(R.id.option_button_back);
		rateGameButton = (Button) v.findViewById(R.id.option_button_rategame);
		likeButton = (Button) v.findViewById(R.id.option_button_likeus);
		upgradeButton = (Button) v.findViewById(R.id.option_button_upgrade);
		aboutUsButton = (Button) v.findViewById(R.id.option_button_aboutus);
		leaderButton = (Button) v.findViewById(R.id.option_button_leader);
		musicIV = (ImageView) v.findViewById(R.id.option_iv_music);
		vibrateIV = (ImageView) v.findViewById(R.id.option_iv_vibrate);
		IV_aboutUs = (ImageView) v.findViewById(R.id.option_iv_aboutus);

		backButton.setOnClickListener(this);
		rateGameButton.setOnClickListener(this);
		likeButton.setOnClickListener(this);
		upgradeButton.setOnClickListener(this);
		aboutUsButton.setOnClickListener(this);
		leaderButton.setOnClickListener(this);
		musicIV.setOnClickListener(this);
		vibrateIV.setOnClickListener(this);
		IV_aboutUs.setOnClickListener(this);
		
		// The LikeView is built in code rather than inflated, and only becomes visible once
		// setupWidgetLayouts adds it to likeContainer.
		likeView = new LikeView(getActivity());
	      likeView.setObjectIdAndType("https://www.facebook.com/pages/Sample-Page/1000000000000000",LikeView.ObjectType.PAGE);
	      likeView.setLikeViewStyle(LikeView.Style.BUTTON);
		
		
		likeContainer = (RelativeLayout)v.findViewById(R.id.likeContainer);
		
		// Must run after likeContainer and likeView are set, because it sizes the container and
		// adds the view to it.
		setupWidgetLayouts();

	}

	private void setupWidgetLayouts() {

		mConstant = new Constants(screenWidth, screenHeight, adHeight);
		RelativeLayout.LayoutParams lpBB = new RelativeLayout.LayoutParams(
				(int) mConstant.Option_backButton.width(),
				(int) mConstant.Option_backButton.height());
		lpBB.setMargins((int) mConstant.Option_backButton.left,
				(int) mConstant.Option_backButton.top, 0, 0);
		backButton.setLayoutParams(lpBB);

		lpBB = new RelativeLayout.LayoutParams(
				(int) mConstant.Option_rateGameButton.width(),
				(int) mConstant.Option_rateGameButton.height());
		lpBB.setMargins((int) mConstant.Option_rateGameButton.left,
				(int) mConstant.Option_rateGameButton.top, 0, 0);
		rateGameButton.setLayoutParams(lpBB);

		// The like button is drawn 10% larger and shifted up and left by that extra amount, so
		// only its left and top edges move out. For a 100x50 rectangle at left L and top T, it
		// becomes 110x55 at margins L-10 and T-5, and its right edge stays at L+100.
		lpBB = new RelativeLayout.LayoutParams(
				(int) (mConstant.Option_likeUsButton.width() * 1.1f),
				(int) (mConstant.Option_likeUsButton.height() * 1.1f));
		lpBB.setMargins(
				(int) mConstant.Option_likeUsButton.left
						- (int) (mConstant.Option_likeUsButton.width() * 0.1f),
				(int) mConstant.Option_likeUsButton.top
						- (int) (mConstant.Option_likeUsButton.height() * 0.1f),
				0, 0);
		likeButton.setLayoutParams(lpBB);

		lpBB = new RelativeLayout.LayoutParams(
				(int) mConstant.Option_upgradeButton.width(),
				(int) mConstant.Option_upgradeButton.height());
		lpBB.setMargins((int) mConstant.Option_upgradeButton.left,
				(int) mConstant.Option_upgradeButton.top, 0, 0);
		upgradeButton.setLayoutParams(lpBB);
		
		
		lpBB = new RelativeLayout.LayoutParams(
				(int) mConstant.Option_leaderButton.width(),
				(int) mConstant.Option_leaderButton.height());
		lpBB.setMargins((int) mConstant.Option_leaderButton.left,
				(int) mConstant.Option_leaderButton.top, 0, 0);
		leaderButton.setLayoutParams(lpBB);

		lpBB = new RelativeLayout.LayoutParams(
				(int) mConstant.Option_aboutUsButton.width(),
				(int) mConstant.Option_aboutUsButton.height());
		lpBB.setMargins((int) mConstant.Option_aboutUsButton.left,
				(int) mConstant.Option_aboutUsButton.top, 0, 0);
		aboutUsButton.setLayoutParams(lpBB);

		lpBB = new RelativeLayout.LayoutParams(
				(int) mConstant.Option_musicRect.width(),
				(int) mConstant.Option_musicRect.height());
		lpBB.setMargins((int) mConstant.Option_musicRect.left,
				(int) mConstant.Option_musicRect.top, 0, 0);
		musicIV.setLayoutParams(lpBB);
		// FIT_XY stretches the on/off drawable to fill the computed rectangle, ignoring its aspect
		// ratio.
		musicIV.setScaleType(ImageView.ScaleType.FIT_XY);

		lpBB = new RelativeLayout.LayoutParams(
				(int) mConstant.Option_vibrateRect.width(),
				(int) mConstant.Option_vibrateRect.height());
		lpBB.setMargins((int) mConstant.Option_vibrateRect.left,
				(int) mConstant.Option_vibrateRect.top, 0, 0);
		vibrateIV.setLayoutParams(lpBB);
		vibrateIV.setScaleType(ImageView.ScaleType.FIT_XY);

		// The images are set to match the flags read from the arguments, so the screen opens
		// showing the saved state.
		musicIV.setImageResource(((musicOn) ? R.drawable.on_button
				: R.drawable.offbutton));
		vibrateIV.setImageResource(((vibrateOn) ? R.drawable.on_button
				: R.drawable.offbutton));

		// The about-us image starts hidden each time the layout is built.
		aboutUsShown = false;
		IV_aboutUs.setVisibility(View.INVISIBLE);
		
		// The container takes the unscaled like-button rectangle, so the enlarged likeButton shows
		// 10% beyond it on the left and top.
		lpBB = new RelativeLayout.LayoutParams(
				(int) (mConstant.Option_likeUsButton.width()),
				(int) (mConstant.Option_likeUsButton.height()));
		lpBB.setMargins(
				(int) mConstant.Option_likeUsButton.left,
				(int) mConstant.Option_likeUsButton.top,
				0, 0);
		likeContainer.setLayoutParams(lpBB);
		
		// The LikeView is given the same size as the container and centred in it, so it covers the
		// like button's original area.
		RelativeLayout.LayoutParams lpF = new RelativeLayout.LayoutParams((int)mConstant.Option_likeUsButton.width(),(int)mConstant.Option_likeUsButton.height());
		lpF.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		likeView.setLayoutParams(lpF);
		
		likeContainer.addView(likeView);
		
		
		// Errors are only logged; the user gets no message.
		likeView.setOnErrorListener(new LikeView.OnErrorListener() {
			
			@Override
			public void onError(FacebookException error) {
				Log.e("FB", "Errro : "+ error.getMessage());
				Log.e("LikeVIew Error", "error : "+error.getLocalizedMessage());
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.option_button_back:
			((MainActivity) getActivity()).backPressed();
			break;
		case R.id.option_button_rategame:
			try {
				// Tries the Play Store app first, using this app's package name as the details id.
				getActivity().startActivity(
						new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id="
										+ getActivity().getPackageName())));
			} catch (ActivityNotFoundException anfe) {
				// No market app installed: fall back to the web store page
				try {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ getActivity().getPackageName())));
				} catch (ActivityNotFoundException anfe2) {
					Toast.makeText(getActivity(),
							"You don't have any app that can open this link",
							Toast.LENGTH_SHORT).show();
				}
			}

			break;
		case R.id.option_button_leader:
			((MainActivity) getActivity()).showLeaderBoard();
			break;
		case R.id.option_button_upgrade:
			((MainActivity) getActivity()).changeMode(3);
			((MainActivity) getActivity()).startScreenFragment();
			break;
		case R.id.option_button_aboutus:
			// The about-us button shows the panel when it is hidden and hides it when it is shown.
			aboutUsShown = (aboutUsShown) ? false : true;
			IV_aboutUs
					.setVisibility((aboutUsShown) ? View.VISIBLE
							: View.INVISIBLE);
			break;
		case R.id.option_iv_music:
			// The image changes at once, but MainActivity sees the new value only when onStop
			// calls updatePref.
			musicOn = (musicOn) ? false : true;
			musicIV.setImageResource((musicOn) ? R.drawable.on_button
					: R.drawable.offbutton);
			break;
		case R.id.option_iv_vibrate:
			vibrateOn = (vibrateOn) ? false : true;
			vibrateIV.setImageResource((vibrateOn) ? R.drawable.on_button
					: R.drawable.offbutton);
			break;
		case R.id.option_iv_aboutus:
			// Tapping the panel image hides it and clears the flag, so the next tap on the
			// about-us button shows it again.
			aboutUsShown = false;
			IV_aboutUs.setVisibility(View.INVISIBLE);
			break;

		}

	}

}
