/*
 * Loads Model, copies each item's picture name into a List_Item and hands the list to
 * ListView_Adapter, which reads the pictures from the catalogue folder. A tap maps the grid
 * position back to an item through Model.GetbyId, so grid order must match id order starting at 1.
 * That item's Cat tag goes to List_Activity as the Folder extra. The About button starts
 * About_Activity.
 */
package com.application.imagestorybook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.rentebex.howtodrawpokemonadvanced.R;

import java.util.ArrayList;

/**
 * The catalogue: a grid of Model.Items by their pictures. Tapping one opens its folder in
 * List_Activity; the About button opens About_Activity.
 */
public class Home_Activity extends Activity {
	// The asset folder that holds the catalogue pictures under Model's file names.
	static final String CATALOGUE_FOLDER = "catalogue";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);

		// Must come before the loop, which reads Model.Items.
		Model.LoadModel();
		ArrayList<List_Item> arritem = new ArrayList<List_Item>();
		for (CatItem item : Model.Items) {
			List_Item objItem = new List_Item();
			objItem.setimg(item.Image);
			arritem.add(objItem);
		}

		GridView gridView = findViewById(R.id.home_gridview);
		gridView.setAdapter(new ListView_Adapter(this, R.layout.list_item,
				arritem, CATALOGUE_FOLDER));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// For example, tapping position 14 asks for id 15, whose Cat is CAT15 in the
				// catalogue the tests use.
				Intent intent = new Intent(getApplicationContext(),
						List_Activity.class);
				// Ids run from 1 in list order.
				intent.putExtra("Folder", Model.GetbyId(position + 1).Cat);
				startActivity(intent);
			}
		});

		findViewById(R.id.about_button).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						startActivity(new Intent(getApplicationContext(),
								About_Activity.class));
					}
				});
	}
}
