/*
 * Shows the files of one asset folder, named by the "Folder" intent extra, as a grid, and opens
 * the pager screen at the tapped item. onCreate loads a banner ad, wraps each file name in a
 * List_Item and hands the list and the folder name to ListView_Adapter. A tap forwards the
 * position and the same folder name to ViewPager_Activity, which lists that folder again. Grid
 * positions and pager pages line up because both screens read the same folder listing.
 */
package com.application.imagestorybook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.rentebex.howtodrawpokemonadvanced.R;

import java.io.IOException;
import java.util.ArrayList;

public class List_Activity extends Activity {
	GridView gridView;
	ListView_Adapter objAdapter;
	/**
	 * Holds one entry per asset file name, in listing order, so a grid position equals the index
	 * here and in arrImagesStrings.
	 */
	ArrayList<List_Item> arritem;
	String Foldername;

	private AdView mAdView;
	private InterstitialAd mInterstitial;
	private String[] arrImagesStrings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.list_activity);
		// Banner ad
		mAdView = findViewById(R.id.adView);
		AdRequest BannerRequest = new AdRequest.Builder().build();
		mAdView.loadAd(BannerRequest);

		// Grid of the images in the chosen asset folder
		gridView = findViewById(R.id.home_gridview);
		arritem = new ArrayList<List_Item>();
		Intent intent = getIntent();
		Foldername = intent.getStringExtra("Folder");
		// Null when the folder is empty or cannot be listed, since listAssetFiles returns null in
		// both cases.
		arrImagesStrings = listAssetFiles(Foldername);

		for (int currentpos = 0; currentpos < arrImagesStrings.length; currentpos++) {
			List_Item objItem = new List_Item();
			objItem.setimg(arrImagesStrings[currentpos]);
			arritem.add(objItem);
		}

		objAdapter = new ListView_Adapter(List_Activity.this,
				R.layout.list_item, arritem, Foldername);
		gridView.setAdapter(objAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
					int position, long id) {

				Intent intentdraw = new Intent(getApplicationContext(),
						ViewPager_Activity.class);
				intentdraw.putExtra("position", position);
				intentdraw.putExtra("Folder", Foldername);
				Log.e("id", "" + Foldername);
				startActivity(intentdraw);
			}
		});

	}

	/**
	 * Needs initInters to have run first, because it loads into mInterstitial, which stays null
	 * until then.
	 */
	private void reqInters() {
		AdRequest intertialRequest = new AdRequest.Builder().build();
		mInterstitial.loadAd(intertialRequest);
	}

	private void initInters() {
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(
				R.string.admob_publisher_interstitial_id));
		// The listener shows the interstitial as soon as a load finishes, so each successful
		// reqInters call ends with the ad on screen.
		mInterstitial.setAdListener(new AdListener() {


			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				mInterstitial.show();

			}

		});
	}

	/**
	 * Returns the names under the given asset path. It returns null both when there are none and
	 * when listing throws an IOException, so callers cannot tell the two cases apart.
	 */
	private String[] listAssetFiles(String path) {

		String[] list;
		try {
			list = getAssets().list(path);
			if (list.length > 0) {
				System.out.println(list.length);

				return list;
			}
		} catch (IOException e) {
		}
		return null;
	}

}
