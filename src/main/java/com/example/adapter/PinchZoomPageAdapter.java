/*
 * Supplies one page per image for a ViewPager, each showing a TouchImageView and a close button.
 * The two arrays are indexed in parallel: page i loads mZoomImages[i] from the folder
 * mZoomCatName[i], so mZoomCatName must be at least as long as mZoomImages. instantiateItem adds
 * the inflated page to the container and returns the view itself as the page key. isViewFromObject
 * checks that key by identity, and destroyItem removes it.
 */
package com.example.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.devimrane.kalamfilhob.R;
import com.example.util.Constant;
import com.example.util.TouchImageView;
import com.squareup.picasso.Picasso;

public class PinchZoomPageAdapter extends PagerAdapter {

	private LayoutInflater inflater;
	private Activity _activity;
	String[] mZoomImages, mZoomCatName;

	public PinchZoomPageAdapter(Activity activity, String[] mZoomImages, String[] mZoomCatName) {
		this._activity = activity;
		this.mZoomImages = mZoomImages;
		this.mZoomCatName = mZoomCatName;
	}

	@Override
	public int getCount() {
		// The page count follows mZoomImages alone.
		return this.mZoomImages.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@SuppressLint("WrongConstant")
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		TouchImageView imgDisplay;
		Button btnClose;

		inflater = (LayoutInflater) _activity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// attachToRoot is false because the page is added once, explicitly, with addView below.
		View viewLayout = inflater.inflate(R.layout.pich_zoom_item, container,
				false);

		btnClose = viewLayout.findViewById(R.id.btnClose);

		imgDisplay = viewLayout.findViewById(R.id.imgDisplay);

		// The category and file names are concatenated unchanged into the URL; no resize is
		// requested.
		Picasso.with(_activity)
				.load(Constant.SERVER_IMAGE_UPFOLDER_CATEGORY + this.mZoomCatName[position] + "/" + this.mZoomImages[position])
				.into(imgDisplay);
		
		btnClose.setOnClickListener(new CloseClickListener());

		container.addView(viewLayout);

		return viewLayout;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The cast requires the page layout's root to be a RelativeLayout; object is the view
		// returned by instantiateItem.
		container.removeView((RelativeLayout) object);

	}

	class CloseClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Pressing close on any page finishes the whole hosting Activity.
			_activity.finish();
		}
	}

}
