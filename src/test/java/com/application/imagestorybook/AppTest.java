/*
 * Robolectric tests that build each activity with the extras it reads, act on its views and check
 * the intent it starts through next(). The helpers build multi-pointer MotionEvents at set x
 * positions on the pager, so the real pinch and pan path runs. Several tests rely on the assets:
 * 30 catalogue items and three images in CAT3.
 */
package com.application.imagestorybook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.MotionEvent.PointerCoords;
import android.view.MotionEvent.PointerProperties;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.util.ExtendedViewPager;
import com.rentebex.howtodrawpokemonadvanced.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Drives the app through its screens the way a user moves between them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	@Test
	public void splashOpensHomeAfterAboutTwoSeconds() throws Exception {
		// Polls real time for up to 10 seconds; the 1900 ms floor checks that the splash waited
		// about two seconds before moving on.
		long start = System.currentTimeMillis();
		Activity splash = Robolectric.setupActivity(Splash_Activity.class);
		while (shadowOf(splash).peekNextStartedActivity() == null
				&& System.currentTimeMillis() - start < 10000) {
			Thread.sleep(50);
		}
		assertTrue(System.currentTimeMillis() - start >= 1900);
		next(splash, Home_Activity.class);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void homeShowsTheCatalogueAndATapOpensThatItemsFolder() {
		Activity home = Robolectric.setupActivity(Home_Activity.class);
		GridView grid = home.findViewById(R.id.home_gridview);
		// One cell for each Model item.
		assertEquals(30, grid.getCount());
		// "Hoopa Unbound.png": read under Model's name, space and capitals kept.
		assertNotNull(((ImageView) grid.getAdapter().getView(14, null, grid)).getDrawable());
		// Position 14 becomes id 15 in Home_Activity, so the folder should be CAT15.
		grid.performItemClick(null, 14, 14);
		assertEquals("CAT15", next(home, List_Activity.class).getStringExtra("Folder"));
	}

	@Test
	public void getbyIdFindsTheItemOfAnIdOrAnswersNull() {
		// Called directly because no activity loads the model here; 31 is one past the last id.
		Model.LoadModel();
		assertEquals("CAT30", Model.GetbyId(30).Cat);
		assertNull(Model.GetbyId(31));
	}

	@Test
	public void aboutButtonOpensAbout() {
		Activity home = Robolectric.setupActivity(Home_Activity.class);
		home.findViewById(R.id.about_button).performClick();
		// About is built from the intent Home started, as a real launch would be.
		Activity about = Robolectric.buildActivity(About_Activity.class,
				next(home, About_Activity.class)).setup().get();
		ViewGroup content = about.findViewById(android.R.id.content);
		// Relies on the About layout's root holding the text as its second child.
		TextView line = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(1);
		assertEquals(about.getString(R.string.about_text), line.getText().toString());
	}

	@Test
	public void folderGridShowsEveryFileAndATapOpensThePagerThere() throws Exception {
		Activity list = open(List_Activity.class, "CAT7", 0);
		GridView grid = list.findViewById(R.id.home_gridview);
		// The expected count comes from the folder's asset listing, so every file in it must get a
		// cell.
		assertEquals(list.getAssets().list("CAT7").length, grid.getCount());
		grid.performItemClick(null, 2, 2);
		Intent intent = next(list, ViewPager_Activity.class);
		assertEquals(2, intent.getIntExtra("position", -1));
		assertEquals("CAT7", intent.getStringExtra("Folder"));
	}

	@Test
	public void pagerOpensOnThePositionAndWrapsAtBothEnds() {
		// CAT3 holds three images: position 2 is the last.
		Activity activity = open(ViewPager_Activity.class, "CAT3", 2);
		ExtendedViewPager pager = activity.findViewById(R.id.view_pager);
		assertEquals(2, pager.getCurrentItem());
		// Next from the last page wraps to 0, and Prev from 0 wraps back to 2.
		activity.findViewById(R.id.next_image).performClick();
		assertEquals(0, pager.getCurrentItem());
		activity.findViewById(R.id.prev_image).performClick();
		assertEquals(2, pager.getCurrentItem());
	}

	@Test
	public void pinchZoomsNoLowerThanFittedAndADragPansUntilTheImagesEdge() {
		ExtendedViewPager pager = open(ViewPager_Activity.class, "CAT3", 0)
				.findViewById(R.id.view_pager);
		int first = 0;
		// Finds the child laid out at left 0, which is page 0, because child order need not follow
		// page order.
		while (pager.getChildAt(first).getLeft() != 0) {
			first++;
		}
		ImageView page = (ImageView) pager.getChildAt(first);
		float fitted = matrix(page)[Matrix.MSCALE_X];
		// 300/180 is about 1.67 times the fit, and 175/310 would then leave about 0.94. The clamp
		// in onScale stops the zoom at the fit.
		pinch(pager, 180, 300);
		pinch(pager, 310, 175);
		assertEquals(fitted, matrix(page)[Matrix.MSCALE_X], 0.001f);
		pinch(pager, 180, 300);
		float[] zoomed = matrix(page);
		// After the second spread the zoom is again about 1.67, above 1.2.
		assertTrue(zoomed[Matrix.MSCALE_X] > fitted * 1.2f);

		// While the image is zoomed, a leftward drag pans it, so the translation falls and the
		// pager stays at scroll 0.
		drag(pager, 100, 20);
		assertTrue(matrix(page)[Matrix.MTRANS_X] < zoomed[Matrix.MTRANS_X]);
		assertEquals(0, pager.getScrollX());
		// A long drag runs the image to its edge, after which the pager takes over and turns to
		// page 1.
		drag(pager, 300, 0);
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void saveWritesAPngIntoTheAppFolderAndToasts() {
		Activity activity = open(ViewPager_Activity.class, "CAT3", 0);
		// The save should write into a folder named after the app in external storage.
		activity.findViewById(R.id.setwall_down).performClick();
		File[] saved = new File(Environment.getExternalStorageDirectory(),
				activity.getString(R.string.app_name)).listFiles();
		assertEquals(1, saved.length);
		assertTrue(saved[0].getName().matches("Story_Images_\\d+\\.png"));
		assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
		// The saved path must also be passed to the media scanner.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getPath()));
		assertEquals("Image Save Sucessfull", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveAndShareReportAFolderThatCannotBeWritten() throws Exception {
		Activity activity = open(ViewPager_Activity.class, "CAT3", 0);
		// A plain file where the folder should go keeps the folder from being made, so both save
		// and share fail.
		new File(Environment.getExternalStorageDirectory(),
				activity.getString(R.string.app_name)).createNewFile();
		activity.findViewById(R.id.setwall_down).performClick();
		assertEquals("Image Save Failed", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.share_image).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shareOffersTheSavedPngInAChooser() {
		Activity activity = open(ViewPager_Activity.class, "CAT3", 0);
		activity.findViewById(R.id.share_image).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// Share wraps an ACTION_SEND carrying the PNG as its stream in a chooser.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(new File(stream.getPath()).isFile());
	}

	/**
	 * Sets both Folder and position for every screen, even those that ignore one of them.
	 */
	private static Activity open(Class<? extends Activity> type, String folder, int position) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
				.putExtra("Folder", folder).putExtra("position", position);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		// Runs work posted during setup, such as pager layout, before the test reads views.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Takes the next started intent from the activity's shadow and checks its target class; if
	 * nothing was started, reading it throws.
	 */
	private static Intent next(Activity from, Class<? extends Activity> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static float[] matrix(ImageView page) {
		float[] values = new float[9];
		page.getImageMatrix().getValues(values);
		return values;
	}

	/** Two fingers about the middle, their distance going from one span to the other. */
	private static void pinch(View pager, float from, float to) {
		// The first finger lands at the left end of the starting span, centred on x = 160.
		touch(pager, MotionEvent.ACTION_DOWN, 160 - from / 2);
		for (int step = 0; step <= 6; step++) {
			float span = from + (to - from) * step / 6;
			// Step 0 puts down the second finger, whose pointer index sits in the bits from 8, at
			// the starting span. Six moves then change the span evenly; 180 to 300 goes up by 20
			// each step.
			touch(pager, step == 0 ? MotionEvent.ACTION_POINTER_DOWN | 1 << 8 : MotionEvent.ACTION_MOVE,
					160 - span / 2, 160 + span / 2);
		}
		// Lifts the second finger, then the first.
		touch(pager, MotionEvent.ACTION_POINTER_UP | 1 << 8, 160 - to / 2, 160 + to / 2);
		touch(pager, MotionEvent.ACTION_UP, 160 - to / 2);
	}

	/** One finger from one x to the other in steps of 10 pixels. */
	private static void drag(View pager, float from, float to) {
		// x only falls, so from must be at least to. For example, 100 to 20 sends a DOWN and eight
		// MOVEs.
		for (float x = from; x >= to; x -= 10) {
			touch(pager, x == from ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x);
		}
		touch(pager, MotionEvent.ACTION_UP, to);
	}

	/** Sends a touch event with a finger at each x, all halfway down the pager. */
	private static void touch(View pager, int action, float... xs) {
		PointerProperties[] properties = new PointerProperties[xs.length];
		PointerCoords[] coords = new PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new PointerProperties();
			properties[i].id = i;
			coords[i] = new PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = pager.getHeight() / 2f;
		}
		// Spaces the events 20 ms apart, so each one carries a later time than the last.
		SystemClock.sleep(20);
		long now = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xs.length, properties,
				coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}
