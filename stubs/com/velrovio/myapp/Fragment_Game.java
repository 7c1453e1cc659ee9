package com.velrovio.myapp;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the game screen (mode 4), which is not in these sources: it only shows the play
 * time it is handed.
 */
public class Fragment_Game extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView tv = new TextView(getActivity());
		tv.setText(getArguments().getInt("playtime") + " s");
		tv.setGravity(Gravity.CENTER);
		return tv;
	}
}
