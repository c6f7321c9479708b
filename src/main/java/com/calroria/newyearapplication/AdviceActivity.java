/*
 * Shows the advice screen as its own activity on small screens or in portrait, and closes itself
 * right away when the screen is large and in landscape.
 */
package com.calroria.newyearapplication;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

public class AdviceActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.advice_activity);

		// Large landscape screens show the advice inside the main activity
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
				&& isLarge()) {
			finish();
		}
	}

	/**
	 * Keeps only the screen-size bits of screenLayout, so large and any bigger size bucket both
	 * count as large.
	 */
	boolean isLarge() {
		return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

}
