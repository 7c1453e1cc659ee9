package com.facebook.share.widget;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.facebook.FacebookException;

/**
 * Stand-in for the Facebook SDK's like button, which can't be had here: one plain "Like" button.
 * With no Facebook sign-in here, a tap hands a FacebookException to the error listener.
 */
public class LikeView extends Button implements View.OnClickListener {

	public enum ObjectType { PAGE }

	public enum Style { BUTTON }

	public interface OnErrorListener {
		void onError(FacebookException error);
	}

	String objectId;
	OnErrorListener onErrorListener;

	public LikeView(Context context) {
		super(context);
		setText("Like");
		setOnClickListener(this);
	}

	public void setObjectIdAndType(String objectId, ObjectType objectType) {
		this.objectId = objectId;
	}

	public void setLikeViewStyle(Style style) {
	}

	public void setOnErrorListener(OnErrorListener onErrorListener) {
		this.onErrorListener = onErrorListener;
	}

	@Override
	public void onClick(View v) {
		if (onErrorListener != null)
			onErrorListener.onError(new FacebookException("No Facebook sign-in to like " + objectId));
	}
}
