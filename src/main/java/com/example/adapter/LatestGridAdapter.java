/*
 * Binds ItemLatest entries into square image cells for a grid. getView reuses convertView when
 * given and otherwise inflates the row layout. It looks the image view up on every call, fixes its
 * size to imageWidth square, and loads the image from the category folder plus the file name. GIF
 * URLs go to Ion and the rest to Picasso with a 1000x1000 center-crop.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.devimrane.kalamfilhob.R;
import com.example.item.ItemLatest;
import com.example.util.Constant;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LatestGridAdapter extends ArrayAdapter<ItemLatest> {

	private List<ItemLatest> itemsLatest;
	private ItemLatest objLatestBean;
	private int row;
	private Activity activity;
	private int imageWidth;

	public LatestGridAdapter(Activity act, int resource,
			List<ItemLatest> arrayList, int imageWidth) {
		super(act, resource, arrayList);
		activity = act;
		row = resource;
		itemsLatest = arrayList;
		this.imageWidth = imageWidth;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(row, null);
		}

		// A null list, or a position at or past its size, returns the view without loading an
		// image; with 5 items, position 5 gives 6 > 5.
		if ((itemsLatest == null) || ((position + 1) > itemsLatest.size()))
			return view;

		objLatestBean = itemsLatest.get(position);

		ImageView imgv_item = view.findViewById(R.id.item);
		imgv_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imgv_item.setLayoutParams(new AbsListView.LayoutParams(
				this.imageWidth,
				this.imageWidth));

		// "New Year" and "x.png" become New%20Year/x.png after the category prefix.
		String image_url = Constant.SERVER_IMAGE_UPFOLDER_CATEGORY
				+ objLatestBean.getCategoryName().replace(" ", "%20")
				+ "/"
				+ objLatestBean.getImageurl()
						.replace(" ", "%20");

		if (image_url.contains(".gif")) {
			Ion.with(imgv_item)
					.placeholder(R.drawable.ic_picture)
					.load(image_url);
		} else {
			// The resize is fixed at 1000x1000 and does not follow imageWidth.
			Picasso.with(activity)
					.load(image_url)
					.placeholder(R.drawable.ic_picture)
					.resize(1000, 1000)
					.centerCrop()
					.into(imgv_item);
		}

		return view;
	}
}
