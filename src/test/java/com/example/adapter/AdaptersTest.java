/*
 * Robolectric tests for the four list and grid adapters, run with the ImageServer rule so that
 * their Picasso and Ion image loads can be observed. Each test attaches an adapter to a fresh
 * ListView or GridView in a bare activity and idles the main looper so rows get laid out. It then
 * checks the views and the recorded image URLs. checkGrid holds the shared grid rules: square
 * cells of the given size, centre-cropped, with GIFs fetched through Ion and never through
 * Picasso.
 */
package com.example.adapter;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.devimrane.kalamfilhob.R;
import com.example.ImageServer;
import com.example.favorite.Pojo;
import com.example.item.ItemAllPhotos;
import com.example.item.ItemCategory;
import com.example.item.ItemLatest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

	/**
	 * Base the adapters are expected to build every image address from.
	 */
	private static final String HOST = "http://media-host.example/kalamfilhobb/";

	@Rule
	public final ImageServer images = new ImageServer();
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private <T extends AbsListView> T show(T view, ListAdapter adapter) {
		activity.setContentView(view);
		view.setAdapter(adapter);
		// Idling the main looper lets the pending layout run, so the child rows exist before any
		// assertion.
		shadowOf(getMainLooper()).idle();
		return view;
	}

	@Test
	public void categoryRowsShowNameAndThumbnail() {
		ListView list = show(new ListView(activity), new AllPhotosListAdapter(activity, R.layout.all_photos_list_item,
				Arrays.asList(new ItemAllPhotos("Love", "love 1.jpg"), new ItemAllPhotos("Sad", "sad.jpg"))));

		assertEquals(2, list.getChildCount());
		TextView name = list.getChildAt(1).findViewById(R.id.txt_allphotos_categty);
		assertEquals("Sad", name.getText().toString());
		ImageView thumb = list.getChildAt(0).findViewById(R.id.image_category);
		// Until the download finishes, the thumbnail shows the ic_picture placeholder; the last
		// wait checks that it is replaced.
		assertEquals(R.drawable.ic_picture, shadowOf(thumb.getDrawable()).getCreatedFromResId());
		// The space in "love 1.jpg" reaches the server percent-encoded as %20, under the thumbs
		// path.
		ImageServer.waitFor(() -> images.serverAsked.contains("/kalamfilhobb/images/thumbs/love%201.jpg"));
		assertTrue(images.picassoAsked.contains(HOST + "images/thumbs/love%201.jpg"));
		ImageServer.waitFor(() -> shadowOf(thumb.getDrawable()).getCreatedFromResId() != R.drawable.ic_picture);
	}

	@Test
	public void categoryGridShowsSquareCells() {
		checkGrid(new CategoryItemGridAdapter(activity, R.layout.latest_grid_item,
				Arrays.asList(new ItemCategory("Love", "a b.jpg"), new ItemCategory("Love", "c.gif")), 120), true);
	}

	@Test
	public void latestGridShowsSquareCells() {
		checkGrid(new LatestGridAdapter(activity, R.layout.latest_grid_item,
				Arrays.asList(new ItemLatest("Love", "a b.jpg"), new ItemLatest("Love", "c.gif")), 120), true);
	}

	@Test
	public void favoriteGridShowsSquareCells() {
		checkGrid(new FavoriteAdapter(Arrays.asList(new Pojo("Love", "a b.jpg"), new Pojo("Love", "c.gif")), activity, 120), false);
	}

	private void checkGrid(ListAdapter adapter, boolean guardsEnd) {
		GridView grid = show(new GridView(activity), adapter);

		ImageView cell = (ImageView) grid.getChildAt(0);
		// The cell is the row view itself, an ImageView with id item, sized to the 120 passed to
		// the adapter.
		assertEquals(R.id.item, cell.getId());
		assertEquals(120, cell.getLayoutParams().width);
		assertEquals(120, cell.getLayoutParams().height);
		assertEquals(ImageView.ScaleType.CENTER_CROP, cell.getScaleType());
		// Only a proxied Ion request shows up at the server as a full URL, so this wait proves the
		// GIF went through Ion.
		ImageServer.waitFor(() -> images.serverAsked.contains(HOST + "categories/Love/c.gif"));
		assertTrue(images.picassoAsked.contains(HOST + "categories/Love/a%20b.jpg"));
		assertFalse(images.picassoAsked.toString().contains(".gif"));
		// With guardsEnd set, asking for position 2 of a two-item list must return a view with no
		// layout params instead of throwing; FavoriteAdapter is not held to this.
		if (guardsEnd)
			assertNull(adapter.getView(2, null, grid).getLayoutParams());
	}
}
