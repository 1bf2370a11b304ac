/*
 * Shows the splash layout for about two seconds and then replaces itself with Home_Activity. The
 * wait runs on a separate thread so that onCreate returns at once and the layout can draw.
 */
package com.application.imagestorybook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.rentebex.howtodrawpokemonadvanced.R;

public class Splash_Activity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		Thread splashThread = new Thread() {
			public void run() {
				try {
					int waited = 0;
					// Sleeps in 100 ms steps, twenty times in all, until 2000 ms have passed.
					while (waited < 2000) {
						sleep(100);
						waited += 100;
					}
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// The finally block runs even after an interrupt, so the home screen opens
					// whether the wait ends normally or early.
					Splash_Activity.this.finish();
					Intent intent = new Intent(getApplicationContext(),
							Home_Activity.class);
					startActivity(intent);
				}
			}
		};
		splashThread.start();

	}
}
