/*
 * Shows a fixed about screen without a title bar by inflating the about layout, and holds no state
 * or logic of its own.
 */
package com.application.imagestorybook;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.rentebex.howtodrawpokemonadvanced.R;

public class About_Activity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_activity);

	}

}
