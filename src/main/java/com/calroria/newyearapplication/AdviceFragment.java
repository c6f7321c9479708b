/*
 * Shows one advice string at a time from the advices string array, with a "question N of M" label,
 * a matching picture and next and previous buttons. onCreateView loads the array, finds the views
 * and wires the buttons, then shows the stored position. Each click moves the static
 * current_question by one and calls publishQuestion, which sets the text, the label, the picture
 * and which buttons are enabled. Because the position is static, it is shared by every instance
 * and outlives a recreated fragment, so reopening the advice screen resumes where it stopped.
 */
package com.calroria.newyearapplication;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class AdviceFragment extends Fragment {

	final String LOG_TAG = "myLogs";
	/**
	 * The length of the advices array, set again on each onCreateView; it is the upper bound for
	 * current_question.
	 */
	private static int number_of_questions;
	/**
	 * A 1-based position, so 1 means the first advice; it is changed only by the button handlers.
	 */
	public static int current_question = 1;
	private TextView countOfAdvice;
	private TextView textOfAdvice;
	private Button nextButton, prevButton;
	private ImageView imageView;

	private String[] buffer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.advice_fragment, null);
		number_of_questions = getResources()
				.getStringArray(R.array.advices).length;
		countOfAdvice = (TextView) v.findViewById(R.id.adviceLabel);
		textOfAdvice = (TextView) v.findViewById(R.id.adviceTextLabel);
		nextButton = (Button) v.findViewById(R.id.nextAdviceButton);
		prevButton = (Button) v.findViewById(R.id.prevAdviceButton);
		imageView = (ImageView) v.findViewById(R.id.imageView1);
		
		buffer = getResources().getStringArray(
				R.array.advices);
		
		// Uses whatever position the static field still holds, so a recreated fragment shows the
		// last advice viewed rather than the first.
		publishQuestion(current_question);
		
		nextButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				current_question++;
				publishQuestion(current_question);
			}
		});

		prevButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				current_question--;
				publishQuestion(current_question);
			}
		});

		return v;
	}

	/**
	 * Both buttons are first enabled so that a step away from either end turns them back on. Then
	 * the button at an edge is disabled: prev at position 1 and next at position M, and with a
	 * single advice both are off. The array is 0-based, so position 3 shows buffer[2].
	 */
	private void publishQuestion(int pos_of_question) {
		prevButton.setEnabled(true);
		nextButton.setEnabled(true);
		if (current_question == 1)
			prevButton.setEnabled(false);
		if (current_question == number_of_questions)
			nextButton.setEnabled(false);

		textOfAdvice.setText(buffer[pos_of_question - 1]);
		countOfAdvice.setText(getResources().getString(R.string.question_label) + " " + pos_of_question
				+ " " + getResources().getString(R.string.from_label) + " " + number_of_questions);
		imageView.setImageDrawable(getProperPicture(pos_of_question));
	}

	/**
	 * Maps positions 1 to 20 onto pic1 to pic20. Any other value, including positions above 20 if
	 * the array grows, falls back to pic1.
	 */
	private Drawable getProperPicture(int pos_of_question) {
		Drawable drawable;
		switch(pos_of_question) {
		case 1: drawable = getResources().getDrawable(R.drawable.pic1);
				break;
		case 2: drawable = getResources().getDrawable(R.drawable.pic2);
				break;
		case 3: drawable = getResources().getDrawable(R.drawable.pic3);
				break;
		case 4: drawable = getResources().getDrawable(R.drawable.pic4);
				break;
		case 5: drawable = getResources().getDrawable(R.drawable.pic5);
				break;
		case 6: drawable = getResources().getDrawable(R.drawable.pic6);
				break;
		case 7: drawable = getResources().getDrawable(R.drawable.pic7);
				break;
		case 8: drawable = getResources().getDrawable(R.drawable.pic8);
				break;
		case 9: drawable = getResources().getDrawable(R.drawable.pic9);
				break;
		case 10: drawable = getResources().getDrawable(R.drawable.pic10);
				break;
		case 11: drawable = getResources().getDrawable(R.drawable.pic11);
				break;
		case 12: drawable = getResources().getDrawable(R.drawable.pic12);
				break;
		case 13: drawable = getResources().getDrawable(R.drawable.pic13);
				break;
		case 14: drawable = getResources().getDrawable(R.drawable.pic14);
				break;
		case 15: drawable = getResources().getDrawable(R.drawable.pic15);
				break;
		case 16: drawable = getResources().getDrawable(R.drawable.pic16);
				break;
		case 17: drawable = getResources().getDrawable(R.drawable.pic17);
				break;
		case 18: drawable = getResources().getDrawable(R.drawable.pic18);
				break;
		case 19: drawable = getResources().getDrawable(R.drawable.pic19);
				break;
		case 20: drawable = getResources().getDrawable(R.drawable.pic20);
				break;
		default: drawable = getResources().getDrawable(R.drawable.pic1);
				break;
		}
		return drawable;
	}
}
