/*
 * Each cell reuses the ImageView the grid recycles, or else inflates resource. It then decodes the
 * asset Foldername/img again on every call. A missing or unreadable asset is only logged, and the
 * cell is left with no picture because the drawable stays null.
 */
package com.application.imagestorybook;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Grid adapter: inflates the given layout, an ImageView, for each item and shows the asset
 * "<Folder>/<img>" in it.
 */
public class ListView_Adapter extends ArrayAdapter<List_Item> {
	private final int resource;
	private final String Foldername;

	public ListView_Adapter(Context context, int resource,
			ArrayList<List_Item> items, String Foldername) {
		// The base adapter keeps items, which is what getItem reads.
		super(context, resource, items);
		this.resource = resource;
		this.Foldername = Foldername;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The cast needs resource's root to be an ImageView; a recycled view comes from this
		// adapter, so it is one too.
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = (ImageView) LayoutInflater.from(getContext()).inflate(
					resource, parent, false);
		}
		Drawable drawable = null;
		try {
			// For example, "catalogue/Hoopa Unbound.png"; names are used exactly as given, with
			// spaces and case kept.
			InputStream ims = getContext().getAssets().open(
					Foldername + "/" + getItem(position).getimg());
			drawable = Drawable.createFromStream(ims, null);
			ims.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// This is set even when null, so a recycled cell drops the previous item's picture.
		imageView.setImageDrawable(drawable);
		return imageView;
	}
}
