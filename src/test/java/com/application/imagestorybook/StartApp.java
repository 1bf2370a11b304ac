/*
 * Resolves the manifest's launcher intent and builds that activity. It then polls every 100 ms,
 * with no time limit, for the first intent the application shadow records as started. That
 * activity is built in turn and its view tree printed. Activities are opened by the class name in
 * the intent's component, so any activity the manifest names works.
 */
package com.application.imagestorybook;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, with Robolectric as the host: opens the manifest's launcher activity, lets the splash
 * run out, opens the screen it started and prints what that shows. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		Intent next;
		// The first intent to appear is taken as the screen the splash opens.
		while ((next = shadowOf(app).getNextStartedActivity()) == null) {
			Thread.sleep(100);
		}
		print(open(next).findViewById(android.R.id.content), "");
	}

	private static Activity open(Intent intent) throws Exception {
		String name = intent.getComponent().getClassName();
		System.out.println("Started " + name);
		// setup() runs create, start and resume and makes the activity visible, so its content
		// tree exists.
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
				.setup().get();
	}

	/**
	 * Prints one line per view, indented two spaces per level, with a TextView's text or an
	 * AdapterView's item count.
	 */
	private static void print(View view, String indent) {
		System.out.println(indent + view.getClass().getSimpleName()
				+ (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "")
				+ (view instanceof AdapterView ? ", " + ((AdapterView<?>) view).getCount() + " items" : ""));
		// An AdapterView's children are only its current cells, so its count is printed instead of
		// walking them.
		if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
