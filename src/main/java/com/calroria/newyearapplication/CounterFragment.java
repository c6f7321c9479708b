/*
 * Shows how much of the current calendar year has passed and how much is left, as raw seconds, as
 * days, hours, minutes and seconds, and as a percentage with a progress bar. The year bounds live
 * in static fields that are set when the class loads. A Timer fires once a second, moves onto the
 * UI thread, reads the clock, moves the bounds on once the year has ended, and refreshes the
 * views. The advice button calls MainActivity.startSecondActivity, so the fragment must be hosted
 * by that activity. onDestroyView cancels the timer, which stops the ticks from touching views
 * that are gone.
 */
package com.calroria.newyearapplication;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class CounterFragment extends Fragment {

	final String LOG_TAG = "myLogs";
	private Button buttonAdvice;
	private ProgressBar progressBar;
	private TextView progress, secondsPassed, secondsLeft, timePassed, timeLeft;
	private TextView timeLeftLabel, timePassedLabel, currentYear, nextYear;
	/**
	 * These statics are computed when the class loads; a tick that finds the year over moves them on
	 * to the new year.
	 */
	private static Calendar currentDate = GregorianCalendar.getInstance();
	private static int currYear = currentDate.get(Calendar.YEAR);
	private static TimeZone tz = currentDate.getTimeZone();
	private static Calendar startDate = new GregorianCalendar(currYear, Calendar.JANUARY, 1, 0,
			0, 0);
	private static Calendar endDate;
	private static long startMil;
	private static long endMil;
	private static long div;
	/**
	 * Created in each onCreateView and cancelled in onDestroyView, so each live view has exactly
	 * one timer.
	 */
	private Timer timer;
	Handler timerHandler;

	// Bounds of the current year: Jan 1 of this year and Jan 1 of the next one
	static {
		startDate.set(Calendar.DAY_OF_YEAR, 1);
		startDate.setTimeZone(tz);
		endDate = new GregorianCalendar(currYear + 1, Calendar.JANUARY, 1, 0, 0, 0);
		endDate.setTimeZone(tz);
		endDate.set(Calendar.DAY_OF_YEAR, 1);

		startMil = startDate.getTimeInMillis();
		endMil = endDate.getTimeInMillis();
		// The length of the year in milliseconds: a 365-day year with no clock shift gives
		// 31,536,000,000.
		div = endMil - startMil;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.count_fragment, null);
		// Keeps this fragment instance across configuration changes. onCreateView still runs for
		// the new view and creates a fresh timer after onDestroyView cancelled the old one.
		setRetainInstance(true);
		timerHandler = new Handler();
		currentYear = (TextView) v.findViewById(R.id.currYearTextView);
		nextYear = (TextView) v.findViewById(R.id.nextYearTextView);
		secondsPassed = (TextView) v.findViewById(R.id.seconds1TextView);
		timePassed = (TextView) v.findViewById(R.id.timePassedTextViewFormat);
		secondsLeft = (TextView) v.findViewById(R.id.seconds2TextView);
		timeLeft = (TextView) v.findViewById(R.id.timeLeftTextViewFormatted);
		progress = (TextView) v.findViewById(R.id.showProgressTextView);
		timeLeftLabel = (TextView) v.findViewById(R.id.timeLeftTextView);
		timePassedLabel = (TextView) v.findViewById(R.id.timePassedTextView);
		buttonAdvice = (Button) v.findViewById(R.id.adviceButton);
		progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
		progressBar.setMax(100);
		Typeface typeface = Typeface.createFromAsset(v.getContext()
				.getAssets(), "robotomedium.ttf");
		currentYear.setTypeface(typeface);
		nextYear.setTypeface(typeface);
		timeLeftLabel.setTypeface(typeface);
		timePassedLabel.setTypeface(typeface);
		progress.setTypeface(typeface);
		currentYear.setText(getResources().getString(R.string.currentYear) + " " + currYear);
		nextYear.setText(getResources().getString(R.string.nextYear) + " " + (currYear + 1));

		timer = new Timer();
		// The first run comes after 1 ms and then one every 1000 ms at a fixed rate. TimerTask
		// runs on a background thread, so all view work is posted through runOnUiThread.
		timer.scheduleAtFixedRate(new TimerTask() {
						@Override
						public void run() {
									getActivity().runOnUiThread(new Runnable() {
									@Override
									public void run() {
										currentDate = GregorianCalendar.getInstance();
										long buffer = currentDate.getTimeInMillis();
										// Once the clock reaches the next January 1, the bounds
										// and the year labels are rebuilt from the new year, so
										// the passed and left values start again instead of
										// running past the old end.
										if (buffer >= endMil) {
											currYear = currentDate.get(Calendar.YEAR);
											startMil = new GregorianCalendar(currYear, Calendar.JANUARY, 1).getTimeInMillis();
											endMil = new GregorianCalendar(currYear + 1, Calendar.JANUARY, 1).getTimeInMillis();
											div = endMil - startMil;
											currentYear.setText(getResources().getString(R.string.currentYear) + " " + currYear);
											nextYear.setText(getResources().getString(R.string.nextYear) + " " + (currYear + 1));
										}

										// Both values truncate toward zero, so passed plus left
										// can come to one less than the year's total seconds.
										long passedSeconds = getPassedSeconds(buffer);
										long secondsLeft = getLeftSeconds(buffer);

										secondsPassed.setText(getResources().getString(R.string.seconds) + " "
												+ passedSeconds);
										String buf = secondsToDate(passedSeconds);
										timePassed.setText(buf);
										
										CounterFragment.this.secondsLeft.setText(getResources().getString(R.string.seconds) + " " + secondsLeft);
										buf = secondsToDate(secondsLeft);
										timeLeft.setText(buf);
										
										// For example, 15,768,000 seconds passed out of 31,536,000
										// gives 50.0, shown as bar 50 and text "50.00%". The int
										// cast truncates, so 49.99 sets the bar to 49.
										// String.format uses the default locale, so the decimal
										// separator can be a comma.
										float divi = passedSeconds * 100.0F / getOverallSeconds();
										int progress = (int) divi;
										progressBar.setProgress(progress);
										buf = String.format("%.2f", divi);
										CounterFragment.this.progress.setText(getResources().getString(R.string.progress) + " " + buf + "%");
									}
								});
							}
					}, 1, 1000);

		buttonAdvice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cast requires the host activity to be MainActivity.
				MainActivity act = (MainActivity) getActivity();
				act.startSecondActivity();
			}
		});
		return v;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Each tick calls getActivity() and writes to this view's widgets, so the timer has to
		// stop along with the view.
		timer.cancel();
		timer = null;
		Log.d(LOG_TAG, "AdviceFragment onDestroyView");
	}

	/**
	 * Returns whole seconds since the year start, truncated toward zero.
	 */
	private long getPassedSeconds(long buffer) {
		return (buffer - startMil) / 1000;
	}

	private long getLeftSeconds(long buffer) {
		return (endMil - buffer) / 1000;
	}

	private static long getOverallSeconds() {
		return div / 1000;
	}
	
	private String secondsToDate(long seconds) {
		return formatDateLocale(secondsToDateInside(seconds));
	}
	
	private String formatDateLocale(String date) {
		// replaceFirst swaps the three colons in order. "1:2:3:4" becomes "1 <days> 2 <hours> 3
		// <minutes> 4 <seconds>", using the localized labels.
		return date.replaceFirst(":", " " + getResources().getString(R.string.days_label) + " ")
				.replaceFirst(":", " " + getResources().getString(R.string.hours_label) + " ")
				.replaceFirst(":", " " + getResources().getString(R.string.minutes_label) + " ")
				+ " " + getResources().getString(R.string.seconds_label);
	}
	
	// Builds "days:hours:minutes:seconds" from a number of seconds
	private String secondsToDateInside(long seconds) {
		String buffer = "";
		int fordays = 1 * 24 * 60 * 60;
		int forhours = 1 * 60 * 60;
		int forminutes = 1 * 60;
		// For example, 90061 seconds gives 1 day and leaves 3661, which gives 1 hour and leaves
		// 61, which gives 1 minute and leaves 1 second, so the result is "1:1:1:1".
		int days = (int) (seconds / fordays);
		buffer += days + ":";
		seconds -= days * fordays;
		int hours = (int) (seconds / forhours);
		buffer += hours + ":";
		seconds -= hours * forhours;
		int minutes = (int) (seconds / forminutes);
		buffer += minutes + ":";
		seconds -= minutes * forminutes;
		buffer += seconds;
		return buffer;
	}

}
