/*
 * Runs MainActivity under Robolectric, optionally with resource qualifiers from the qualifiers
 * system property. It lets about two seconds of main-looper work run, then prints, depth first,
 * the text of every shown TextView in the window.
 */
package com.calroria.newyearapplication;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in Robolectric, its host here: mvn test -Dtest=Launcher [-Dqualifiers=large-land]
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void launch() throws InterruptedException {
		String qualifiers = System.getProperty("qualifiers");
		if (qualifiers != null) {
			// The qualifiers must be set before the activity is built, so that its resources are
			// resolved for them.
			RuntimeEnvironment.setQualifiers(qualifiers);
		}
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Twenty 100 ms pauses, each followed by draining the main looper, let delayed updates run
		// before the printing.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		print(controller.get().getWindow().getDecorView());
		controller.pause().stop().destroy();
	}

	private static void print(View view) {
		// isShown also checks ancestors, so text below a hidden parent is never printed, even
		// though the walk still descends into that parent.
		if (view.isShown() && view instanceof TextView) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
