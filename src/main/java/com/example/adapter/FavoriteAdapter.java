/*
 * Shows Pojo entries as square grid cells using the latest_grid_item layout. Every getView call
 * inflates a fresh cell and ignores convertView, so no view is reused. Each cell is sized to
 * imageWidth square and loads the category-folder image through Ion for GIFs or Picasso otherwise.
 * getCount reads data.size(), so the list must be non-null.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.devimrane.kalamfilhob.R;
import com.example.favorite.Pojo;
import com.example.util.Constant;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter {

	private List<Pojo> data;
    Activity activity;
    LayoutInflater inflate;
    private int imageWidth;

	public FavoriteAdapter(List<Pojo> d, Activity a, int imageWidth) {
		activity = a;
		data = d;
		// The inflater is fetched once here and reused for every cell.
		inflate = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.imageWidth = imageWidth;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return null;
	}

	/**
	 * Ids are just positions, so they change whenever entries move.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// GroupItem is created per call and never stored on the view, so it only names the image
		// view for this call.
		GroupItem group = new GroupItem();
		convertView = inflate.inflate(R.layout.latest_grid_item, null);

		group.img_fav = convertView
				.findViewById(R.id.item);
		
		group.img_fav.setScaleType(ImageView.ScaleType.CENTER_CROP);
		group.img_fav.setLayoutParams(new AbsListView.LayoutParams(
				imageWidth, imageWidth));
		
		// getCategoryName and getImageurl must both be non-null; spaces in either become %20
		// before they are joined with a slash.
		String image_url = Constant.SERVER_IMAGE_UPFOLDER_CATEGORY
				+ data.get(position).getCategoryName().replace(" ", "%20") + "/"
				+ data.get(position).getImageurl().replace(" ", "%20");

		if (image_url.contains(".gif")) {
			Ion.with(group.img_fav)
					.placeholder(R.drawable.ic_picture)
					.load(image_url);
		} else {
			Picasso.with(activity)
					.load(image_url)
					.placeholder(R.drawable.ic_picture)
					.resize(1000, 1000).centerCrop()
					.into(group.img_fav);
		}

		return convertView;
	}
	
	class GroupItem {

		public ImageView img_fav;
	}

}
