/*
 * Prints a text trace of the app for a list of taps. main passes its arguments through a system
 * property because JUnitCore builds the test class itself, then exits with 0 only when run()
 * passed. run() waits out the splash, then for each name clicks the first shown view that matches.
 * print() reports the container's screen, all shown text and images, a new toast and any started
 * Intent.
 */
package com.velrovio.myapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): no device is here, so the app runs under Robolectric. It starts
 * MainActivity, lets the splash run, then taps each view named in its arguments (by its text or
 * its id's name) and prints what shows after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	public static void main(String[] args) {
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		// The names are joined by newlines and split again in run(). With no arguments, the single
		// empty name is skipped.
		System.setProperty("launcher.taps", String.join("\n", args));
		Result result = JUnitCore.runClasses(Launcher.class);
		result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	MainActivity activity;
	Toast lastToast;

	@Test
	public void run() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Prints and advances 300 ms at a time while the splash is in the container, so each
		// splash step is traced. The last print shows the first screen after it.
		do {
			print("start");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		} while (activity.getFragmentManager().findFragmentById(R.id.container) instanceof Fragment_Splash);
		print("start");
		for (String name : System.getProperty("launcher.taps").split("\n")) {
			if (name.isEmpty())
				continue;
			View view = find(activity.getWindow().getDecorView(), name);
			if (view == null) {
				System.out.println("tap " + name + ": no such view shows");
				continue;
			}
			view.performClick();
			// Runs the tasks the click queued, such as the fragment change, without moving the
			// clock.
			shadowOf(Looper.getMainLooper()).idle();
			print("tap " + name);
		}
	}

	/**
	 * Searches depth-first, parent before children, and a hidden view hides its whole subtree. Ids
	 * of zero or below are not looked up as resource names.
	 */
	private View find(View view, String name) {
		if (!view.isShown())
			return null;
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(name)
				|| view.getId() > 0 && activity.getResources().getResourceEntryName(view.getId()).equals(name))
			return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), name);
			if (found != null)
				return found;
		}
		return null;
	}

	private void print(String step) {
		StringBuilder words = new StringBuilder();
		collect(activity.getWindow().getDecorView(), words);
		System.out.println(step + " -> "
				+ activity.getFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName()
				+ ":" + words);
		// Toasts are compared by object, so one toast prints once however many steps follow.
		if (ShadowToast.getLatestToast() != lastToast) {
			lastToast = ShadowToast.getLatestToast();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		// getNextStartedActivity takes the Intent off the queue, so each one is printed once.
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started != null)
			System.out.println("  started: " + started.getAction() + " " + started.getData());
	}

	private void collect(View view, StringBuilder words) {
		if (!view.isShown())
			return;
		if (view instanceof TextView)
			words.append(" [").append(((TextView) view).getText()).append("]");
		if (view instanceof ImageView && view.getContentDescription() != null) {
			Drawable image = ((ImageView) view).getDrawable();
			// This is 0 when the drawable was not made from a resource, and then no name is added.
			int res = shadowOf(image).getCreatedFromResId();
			words.append(" <").append(view.getContentDescription())
					.append(res == 0 ? "" : " " + activity.getResources().getResourceEntryName(res)).append(">");
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			collect(((ViewGroup) view).getChildAt(i), words);
	}
}
