/*
 * Exercises the advice screens: the main screen's button launching AdviceActivity, stepping
 * through the 20 advices with next and prev, and a large landscape screen where MainActivity
 * embeds the advice fragment itself. Each advice is checked through assertShown by its label, its
 * text from the advices array and its pic drawable.
 */
package com.calroria.newyearapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdviceScreensTest {

	@Before
	public void resetAdvice() {
		// current_question is static on AdviceFragment, so it outlives a test within one JVM;
		// resetting it to 1 makes every test start at the first advice.
		AdviceFragment.current_question = 1;
	}

	@Test
	public void adviceButtonStartsAdviceActivity() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		View button = controller.get().findViewById(R.id.adviceButton);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		// Robolectric records started intents instead of launching them, so the next started
		// intent names the activity the click asked for.
		assertEquals(AdviceActivity.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
		controller.pause().stop().destroy();
	}

	@Test
	public void nextAndPrevBrowseTheAdvices() {
		Activity activity = Robolectric.buildActivity(AdviceActivity.class).setup().get();
		View prev = activity.findViewById(R.id.prevAdviceButton);
		View next = activity.findViewById(R.id.nextAdviceButton);
		assertShown(activity, 1);
		assertFalse(prev.isEnabled());
		assertTrue(next.isEnabled());
		// Nineteen clicks move from advice 1 to advice 20, the last one, where next must become
		// disabled.
		for (int i = 2; i <= 20; i++) {
			next.performClick();
		}
		assertShown(activity, 20);
		assertFalse(next.isEnabled());
		prev.performClick();
		assertShown(activity, 19);
		assertTrue(prev.isEnabled());
		assertTrue(next.isEnabled());
	}

	/**
	 * n is 1-based: the label reads "Advice n of 20", the text is array entry n - 1, and the image
	 * must come from drawable pic followed by n, so advice 3 uses index 2 and pic3.
	 */
	private static void assertShown(Activity activity, int n) {
		assertEquals("Advice " + n + " of 20", ((TextView) activity.findViewById(R.id.adviceLabel)).getText().toString());
		assertEquals(activity.getResources().getStringArray(R.array.advices)[n - 1],
				((TextView) activity.findViewById(R.id.adviceTextLabel)).getText().toString());
		int pic = activity.getResources().getIdentifier("pic" + n, "drawable", activity.getPackageName());
		assertEquals(pic, shadowOf(((ImageView) activity.findViewById(R.id.imageView1)).getDrawable()).getCreatedFromResId());
	}

	@Test
	@Config(qualifiers = "large-land")
	public void largeLandscapeShowsTheAdvicePane() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertNotNull(controller.get().getSupportFragmentManager().findFragmentById(R.id.adviceFragment));
		assertEquals(View.INVISIBLE, controller.get().findViewById(R.id.adviceButton).getVisibility());
		assertTrue(Robolectric.buildActivity(AdviceActivity.class).setup().get().isFinishing());
		controller.pause().stop().destroy();
	}
}
