// Stand-in for the ad service's banner view, which can't be had here: it loads no ad and
// uses no network, and only shows a placeholder word in the banner's slot.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * This AdView extends TextView, whereas the library's AdView is a ViewGroup that hosts the loaded
 * ad.
 */
public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * This loadAd ignores the request and only styles the view and sets the text "Ad", whereas the
	 * library's loadAd fetches an ad over the network.
	 */
	public void loadAd(AdRequest request) {
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.DKGRAY);
		setTextColor(Color.WHITE);
		setText("Ad");
	}
}
