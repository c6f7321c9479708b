/*
 * Serves as the entry screen: it inflates a layout that declares the counter fragment. When that
 * layout also has an advice container, as in two-pane mode, it fills the container with an
 * AdviceFragment and hides the counter's advice button. Otherwise the button stays visible and
 * opens AdviceActivity through startSecondActivity. It also sets the background texture, offers an
 * About dialog in the options menu, and loads a banner ad when the layout contains one.
 */
package com.calroria.newyearapplication;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends FragmentActivity {

	final String LOG_TAG = "myLogs";
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		CounterFragment frag1 = (CounterFragment) getSupportFragmentManager().findFragmentById(R.id.counterFragment);
		// The counter fragment is declared in the layout, so its view already exists once
		// setContentView returns; getView() depends on this.
		Button b = (Button) frag1.getView().findViewById(R.id.adviceButton);
		
		LinearLayout ln = (LinearLayout) findViewById(R.id.LinearLayout1);
		ln.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_texture));
		
		Log.d(LOG_TAG, "onCreate");
		
		// Two-pane layout: show the advice next to the counter instead of the button
		if (findViewById(R.id.adviceFragment) != null) {			
			AdviceFragment frag2 = new AdviceFragment();
			
			getSupportFragmentManager().beginTransaction()
				.replace(R.id.adviceFragment, frag2)
				.commit();
			// INVISIBLE still keeps the button's space in the layout, unlike GONE.
			b.setVisibility(View.INVISIBLE);
		} else {
			b.setVisibility(View.VISIBLE);
		}
		
		showBanner();
	}

	/**
	 * Called by CounterFragment's advice button in single-pane mode.
	 */
	public void startSecondActivity() {
		startActivityForResult(new Intent(this, AdviceActivity.class), 1);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		switch (item.getItemId()) {
		case R.id.about_title:
			AboutDialog dialog = new AboutDialog(this);
			dialog.setTitle(R.string.app_name);
			dialog.show();
			break;
		default:
			// Menu ids other than About are passed to the superclass, and its answer is returned.
			result = super.onOptionsItemSelected(item);
	    }
	    return result;
	}
	
	public void showBanner() {
		adView = (AdView) findViewById(R.id.adView);
		// Layouts without an ad view skip the ad request.
		if (adView != null) {
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		}
	}

}
