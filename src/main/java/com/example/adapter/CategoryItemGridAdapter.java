/*
 * Binds a square image cell for each ItemCategory in a grid. getView reuses a recycled cell when
 * offered; otherwise it inflates the row layout and stores a ViewHolder in its tag. It then sizes
 * the image view to imageWidth on both sides and loads a picture whose URL is the category-name
 * folder plus the item's file name. GIF URLs load through Ion and all others through Picasso, both
 * showing ic_picture until the image arrives.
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
import com.example.item.ItemCategory;
import com.example.util.Constant;
import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryItemGridAdapter extends ArrayAdapter<ItemCategory> {

	private List<ItemCategory> itemsCategory;
	private ItemCategory objCategoryBean;
	private int row;
	private Activity activity;
	/**
	 * Edge length in pixels, used for both width and height of every cell so cells stay square.
	 */
	private int imageWidth;

	public CategoryItemGridAdapter(Activity act, int resource,
			List<ItemCategory> arrayList, int imageWidth) {
		super(act, resource, arrayList);
		activity = act;
		row = resource;
		itemsCategory = arrayList;
		this.imageWidth = imageWidth;
	}

	public class ViewHolder {
		public ImageView imgv_item;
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

		// A null list or a position at or past its size returns the view without loading an image.
		if ((itemsCategory == null) || ((position + 1) > itemsCategory.size()))
			return view;

		objCategoryBean = itemsCategory.get(position);

		holder.imgv_item = view.findViewById(R.id.item);
		holder.imgv_item.setScaleType(ImageView.ScaleType.CENTER_CROP);
		holder.imgv_item.setLayoutParams(new AbsListView.LayoutParams(
				imageWidth, imageWidth));

		// For category "Love Notes" and file "a b.jpg", this gives the category prefix followed by
		// Love%20Notes/a%20b.jpg.
		String image_url = Constant.SERVER_IMAGE_UPFOLDER_CATEGORY
				+ objCategoryBean.getItemCategoryName().replace(" ", "%20") + "/"
				+ objCategoryBean.getItemImageurl().replace(" ", "%20");

		if (image_url.contains(".gif")) {
			Ion.with(holder.imgv_item)
					.placeholder(R.drawable.ic_picture)
					.load(image_url);
		} else {
			// The 1000x1000 decode size is fixed and independent of imageWidth; the view's
			// CENTER_CROP then fits that bitmap into the square cell.
			Picasso.with(activity)
					.load(image_url)
					.placeholder(R.drawable.ic_picture)
					.resize(1000, 1000).centerCrop()
					.into(holder.imgv_item);
		}

		return view;
	}

}
