/*
 * A dialog that fills its whole content from the about_dialog layout as soon as it is constructed.
 */
package com.calroria.newyearapplication;

import android.app.Dialog;
import android.content.Context;

public class AboutDialog extends Dialog {

	public AboutDialog(Context context) {
		super(context);
		setContentView(R.layout.about_dialog);
	}

}
