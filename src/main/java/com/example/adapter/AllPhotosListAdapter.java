/*
 * Fills a list row for each ItemAllPhotos with its category name and a thumbnail from the thumbs
 * folder in Constant. getView inflates the row layout only when no recycled view is given and
 * keeps a ViewHolder in the view's tag. It then looks up the text and image views, builds the
 * image URL, and hands it to Ion for GIFs or to Picasso otherwise. objAllBean is shared across
 * calls and holds only the item bound last.
 */
package com.example.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.devimrane.kalamfilhob.R;
import com.example.item.ItemAllPhotos;
import com.example.util.Constant;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AllPhotosListAdapter extends ArrayAdapter<ItemAllPhotos> {

	private List<ItemAllPhotos> itemsAllphotos;
	private ItemAllPhotos objAllBean;
	private int row;
	private Activity activity;

	public AllPhotosListAdapter(Activity act, int resource,
			List<ItemAllPhotos> arrayList) {
		super(act, resource, arrayList);
		activity = act;
		row = resource;
		itemsAllphotos = arrayList;
	}

	public class ViewHolder {
		public ImageView img_cat;
		public TextView txt;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		final ViewHolder holder;

		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(row, null);
			holder = new ViewHolder();

			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		// A null list, or a position at or past its size, returns the view unbound; with 3 items,
		// position 3 gives 4 > 3 and returns early.
		if ((itemsAllphotos == null) || ((position + 1) > itemsAllphotos.size()))
			return view;

		objAllBean = itemsAllphotos.get(position);

		holder.txt = view.findViewById(R.id.txt_allphotos_categty);
		holder.img_cat = view.findViewById(R.id.image_category);
		// Spaces become %20, so a file named "my pic.jpg" yields my%20pic.jpg after the thumbs
		// prefix; no other characters are escaped, and the tag holds the same URL as image_url.
		holder.img_cat.setTag(Constant.SERVER_IMAGE_UPFOLDER_THUMB
				+ objAllBean.getCategoryImage().replace(" ", "%20"));

		holder.txt.setText(objAllBean.getCategoryName());
		String image_url = Constant.SERVER_IMAGE_UPFOLDER_THUMB
				+ objAllBean.getCategoryImage().replace(" ", "%20");

		// Any URL containing ".gif" anywhere, not only at its end, goes to Ion; all others go to
		// Picasso, which decodes to 1000x1000 and center-crops.
		if (image_url.contains(".gif")) {
			Ion.with(holder.img_cat)
					.placeholder(R.drawable.ic_picture)
					.load(image_url);
		} else {
			Picasso.with(activity)
					.load(image_url)
					.placeholder(R.drawable.ic_picture)
					.resize(1000, 1000).centerCrop()
					.into(holder.img_cat);
		}

		return view;
	}

}
