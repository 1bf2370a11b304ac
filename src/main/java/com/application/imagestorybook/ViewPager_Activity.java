/*
 * Shows every file of one asset folder as a swipeable full-screen page, starting at the position
 * passed by the caller. It has buttons to step back and forward with wrap-around, to save the
 * shown page and to share it. onCreate lists the folder named by the "Folder" extra into the
 * static file array, which TouchImageAdapter reads both for its page count and to open each page's
 * asset. The save and share buttons both go through SaveBackground, which renders the pager into a
 * PNG in a folder named after the app on external storage. Share then offers that file through a
 * chooser.
 */
package com.application.imagestorybook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.util.ExtendedViewPager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.rentebex.howtodrawpokemonadvanced.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ViewPager_Activity extends Activity {
	ExtendedViewPager mViewPager;
	/**
	 * Index of the last page, set from the file count in onCreate and used by both arrow buttons
	 * to wrap around.
	 */
	private static int lastIndex;
	private int currentPosition = 0;
	ImageView imageprev, imageshare, imagenext, imagesave;
	/**
	 * Static, so it is shared with the adapter and any other instance of this screen, and onCreate
	 * overwrites it on each creation.
	 */
	private static String[] arrImagesStrings;
	/**
	 * Holds the save folder path, built once in onCreate from the external storage root plus the
	 * app name. SaveBackground uses it for both the directory and the returned path.
	 */
	StringBuilder sb;
	TextView tv;
	int pos;
	static Dialog d;
	/**
	 * Reassigned on every instantiateItem call, so it refers to whichever page was built last,
	 * which is not necessarily the one on screen.
	 */
	static TouchImage_Activity img;
	String Foldername;
	private AdView mAdView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_viewpager);

		sb = new StringBuilder();
		sb.append(Environment.getExternalStorageDirectory().toString())
				.append(File.separator).append(getString(R.string.app_name));

		mAdView = findViewById(R.id.adView);
		AdRequest BannerRequest = new AdRequest.Builder().build();
		mAdView.loadAd(BannerRequest);

		mViewPager = findViewById(R.id.view_pager);
		imageprev = findViewById(R.id.prev_image);
		imageshare = findViewById(R.id.share_image);
		imagenext = findViewById(R.id.next_image);
		imagesave = findViewById(R.id.setwall_down);

		Intent intent = getIntent();
		 // Falls back to the first page when the caller passes no position.
		 pos = intent.getIntExtra("position", 0);
		Foldername = intent.getStringExtra("Folder");
		arrImagesStrings = listAssetFiles(Foldername);

		mViewPager.setAdapter(new TouchImageAdapter());
		mViewPager.setCurrentItem(pos);

		// For example, five files give lastIndex 4.
		lastIndex = arrImagesStrings.length - 1;
		Picasso.with(getApplicationContext()).load(Uri.parse("file:///android_asset/" + Foldername + "/" + mViewPager));

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		imageprev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				currentPosition = mViewPager.getCurrentItem();
				int positionToMoveTo = currentPosition;
				// Stepping back from page 0 gives -1, which wraps to lastIndex; with five pages,
				// page 0 goes to page 4.
				positionToMoveTo--;
				if (positionToMoveTo < 0) {
					positionToMoveTo = lastIndex;

				}
				mViewPager.setCurrentItem(positionToMoveTo);
			}

		});

		imagenext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				currentPosition = mViewPager.getCurrentItem();
				int positionToMoveTo = currentPosition;
				positionToMoveTo++;
				// Tests the page before the increment takes effect, so from the last page (4 of
				// five) the pager returns to 0 instead of asking for page 5.
				if (currentPosition == lastIndex) {
					positionToMoveTo = 0;

				}
				mViewPager.setCurrentItem(positionToMoveTo);
			}

		});

		imageshare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Saves first because the share intent can only point at a file that exists; a
				// null path stops here with a failure message.
				String savedPath = SaveBackground();
				if (savedPath == null) {
					Toast.makeText(ViewPager_Activity.this, "Image Save Failed",
							Toast.LENGTH_SHORT).show();
					return;
				}
				final File imagePath = new File(savedPath);
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("image/png");
				// The stream is handed over as a file: Uri for the PNG just written.
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(imagePath));
				startActivity(Intent.createChooser(intent, "Share Image"));

			}
		});

		imagesave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Success is reported only from whether a path came back.
				String savedPath = SaveBackground();
				Toast.makeText(ViewPager_Activity.this,
						savedPath != null ? "Image Save Sucessfull" : "Image Save Failed",
						Toast.LENGTH_SHORT).show();

			}
		});
	}

	// listImage in Asset Folder
	private String[] listAssetFiles(String Foldername) {
		String[] files;
		try {
			files = getAssets().list(Foldername);
			if (files.length > 0) {
				System.out.println(files.length);

				return files;
			}
		} catch (IOException e) {
		}
		return null;
	}

	public class TouchImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return arrImagesStrings.length;

		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			// Builds a fresh zoomable image view for each page and decodes the asset at the
			// matching index. If opening fails, the view gets a null drawable and shows nothing.
			img = new TouchImage_Activity(container.getContext());
			Drawable drawable = null;
			InputStream ims = null;
			try {
				ims = getAssets().open(
						Foldername + "/" + arrImagesStrings[position]);
				drawable = Drawable.createFromStream(ims, null);
				ims.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			img.setImageDrawable(drawable);
			container.addView(img, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			return img;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the page view once the pager drops it, which pairs with addView in
			// instantiateItem.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// This works because instantiateItem returns the view itself as the page key.
			return view == object;
		}
	}

	/**
	 * Captures what the pager currently draws and scales it to the full display size. Writes it as
	 * a PNG into the app folder and returns the file's absolute path, or null when the file cannot
	 * be opened.
	 */
	public String SaveBackground() {

		// Invalidating first makes the cache get rebuilt from the pager's current state.
		mViewPager.invalidate();
		// temporarily enable caching
		mViewPager.setDrawingCacheEnabled(true);
		mViewPager.buildDrawingCache();

		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		int height = displaymetrics.heightPixels;
		int width = displaymetrics.widthPixels;

		// Copy the drawing cache and scale it to the screen size
		Bitmap bitmap = Bitmap.createBitmap(mViewPager.getDrawingCache());
		// Stretches the capture to the display's full pixel size whatever the pager's own size, so
		// the aspect ratio changes when the pager is smaller than the screen.
		Bitmap scaledbmp = Bitmap.createScaledBitmap(bitmap, width, height,
				true);

		// Turns caching back off once the copy has been taken from it.
		mViewPager.setDrawingCacheEnabled(false);

		FileOutputStream fOutputStream = null;

		File file = new File(sb.toString());
		// mkdir creates only the last folder level and its result is not checked. If the folder
		// still does not exist, opening the stream below throws and the method returns null.
		if (!file.isDirectory()) {
			file.mkdir();
		}
		// Saving the bitmap in png mode to sd
		String fileName = "Story_Images_" + System.currentTimeMillis() + ".png";
		// The millisecond timestamp gives each save its own file name, so repeated saves do not
		// overwrite each other unless two land in the same millisecond.
		try {
			fOutputStream = new FileOutputStream(new File(file, fileName));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		// PNG is lossless, so the quality value 100 does not change the output.
		scaledbmp.compress(Bitmap.CompressFormat.PNG, 100, fOutputStream);
		// Names the same file opened above, because sb holds the folder path used to create it.
		String savedPath = sb + File.separator + fileName;

		try {
			fOutputStream.flush();
			fOutputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		String[] allFiles = { savedPath };
		// Asks the media scanner to index the new file so it shows up in gallery apps; the
		// completion callback does nothing.
		MediaScannerConnection.scanFile(this, allFiles, null,
				new MediaScannerConnection.OnScanCompletedListener() {

					public void onScanCompleted(String path, Uri uri) {

					}
				});

		return savedPath;
	}

}
