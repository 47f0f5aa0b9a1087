package com.ta.findlocation;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows the appinfo layout only; holds no state and handles no input.
 */
public class HelpActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appinfo);
	}
}
