/*
 * Checks that picking the options-menu item about_title on a fully set-up MainActivity shows an
 * AboutDialog. The dialog must be titled with the app name, and its first content child must hold
 * the about text.
 */
package com.calroria.newyearapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutDialogTest {

	@Test
	public void aboutMenuItemShowsTheDialog() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		// The menu item is fired by its id through the options panel, and a true result shows that
		// the window performed it.
		assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, R.id.about_title, 0));
		// getLatestDialog gives the last dialog shown, so this cast fails if something other than
		// an AboutDialog was shown last.
		AboutDialog dialog = (AboutDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		ViewGroup content = dialog.findViewById(android.R.id.content);
		// Child 0 of the content frame is the root of the inflated layout, which this line needs
		// to be a TextView.
		assertEquals(activity.getString(R.string.about_text), ((TextView) content.getChildAt(0)).getText().toString());
		controller.pause().stop().destroy();
	}
}
