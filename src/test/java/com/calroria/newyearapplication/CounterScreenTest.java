/*
 * Verifies the year counter in MainActivity after a tick: the current and next year, the seconds
 * passed and left, both split into days, hours, minutes and seconds, and the progress bar and
 * percent text. A second test uses reflection to set CounterFragment's static year bounds to last
 * year and checks that the running counter moves on to this year. Expected values come from the
 * default calendar.
 */
package com.calroria.newyearapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CounterScreenTest {

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void counterShowsTheYearAfterATick() throws InterruptedException {
		assertCounterShowsThisYear();
	}

	@Test
	public void counterMovesOnWhenTheYearTurnsWhileItRuns() throws Exception {
		// As if the process had started last year and stayed alive past midnight of January 1
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// start and end bound the previous year; their difference goes into div, so the fragment
		// acts as if last year were still being counted.
		long start = new GregorianCalendar(year - 1, Calendar.JANUARY, 1).getTimeInMillis();
		long end = new GregorianCalendar(year, Calendar.JANUARY, 1).getTimeInMillis();
		setStatic("currYear", year - 1);
		setStatic("startMil", start);
		setStatic("endMil", end);
		setStatic("div", end - start);
		assertCounterShowsThisYear();
	}

	/**
	 * Writes a private static field of CounterFragment; the null target works only because the
	 * field is static, and the boxed value must fit the field's type.
	 */
	private static void setStatic(String name, Object value) throws Exception {
		Field field = CounterFragment.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	private static void assertCounterShowsThisYear() throws InterruptedException {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The sleep lets real time pass so delayed main-looper work is due when idle() runs it.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		MainActivity activity = controller.get();
		Resources res = activity.getResources();
		int year = Calendar.getInstance().get(Calendar.YEAR);
		// The length of this calendar year in seconds: 31,536,000 for a 365-day year, or
		// 31,622,400 for a leap year.
		long yearSeconds = (new GregorianCalendar(year + 1, Calendar.JANUARY, 1).getTimeInMillis()
				- new GregorianCalendar(year, Calendar.JANUARY, 1).getTimeInMillis()) / 1000;

		assertEquals(res.getString(R.string.currentYear) + " " + year, text(activity, R.id.currYearTextView));
		assertEquals(res.getString(R.string.nextYear) + " " + (year + 1), text(activity, R.id.nextYearTextView));
		String prefix = res.getString(R.string.seconds) + " ";
		long passed = Long.parseLong(text(activity, R.id.seconds1TextView).substring(prefix.length()));
		long left = Long.parseLong(text(activity, R.id.seconds2TextView).substring(prefix.length()));
		// The check accepts a sum of passed and left seconds that equals the year length or falls
		// one second short of it.
		assertTrue(passed + left == yearSeconds || passed + left == yearSeconds - 1);

		assertEquals(format(res, passed), text(activity, R.id.timePassedTextViewFormat));
		assertEquals(format(res, left), text(activity, R.id.timeLeftTextViewFormatted));

		// For example, 8,640,000 seconds passed of 31,536,000 gives 27.397%, so the bar must read
		// 27 because the cast truncates, and the text must read 27.40.
		float percent = passed * 100.0F / yearSeconds;
		assertEquals((int) percent, ((ProgressBar) activity.findViewById(R.id.progressBar1)).getProgress());
		assertEquals(res.getString(R.string.progress) + " " + String.format("%.2f", percent) + "%",
				text(activity, R.id.showProgressTextView));
		controller.pause().stop().destroy();
	}

	/**
	 * Splits seconds into days, hours, minutes and seconds; 90061 gives 1 day, 1 hour, 1 minute
	 * and 1 second.
	 */
	private static String format(Resources res, long s) {
		return s / 86400 + " " + res.getString(R.string.days_label) + " " + s % 86400 / 3600 + " "
				+ res.getString(R.string.hours_label) + " " + s % 3600 / 60 + " "
				+ res.getString(R.string.minutes_label) + " " + s % 60 + " " + res.getString(R.string.seconds_label);
	}

	@Test
	public void bannerShowsItsPlaceholder() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// The banner only reads "Ad" once the activity has called loadAd on it.
		assertEquals("Ad", text(controller.get(), R.id.adView));
		controller.pause().stop().destroy();
	}
}
