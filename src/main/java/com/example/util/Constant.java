/*
 * Holds the server endpoints, image folder prefixes and JSON field names shared by the list and
 * grid code, plus two mutable statics. The image prefixes end with a slash so the adapters can
 * append a folder or file name directly.
 */
package com.example.util;

import java.io.Serializable;

public class Constant implements Serializable {
	private static final long serialVersionUID = 1L;

	// for category name
	
	public static final String CATEGORY_URL = "http://media-host.example/kalamfilhobb/api.php";
	public static final String SERVER_IMAGE_UPFOLDER_CATEGORY = "http://media-host.example/kalamfilhobb/categories/";
	public static final String SERVER_IMAGE_UPFOLDER_THUMB = "http://media-host.example/kalamfilhobb/images/thumbs/";
	/**
	 * The category, latest and category-item responses all use this same array key.
	 */
	public static final String CATEGORY_ARRAY_NAME = "HDwallpaper";
	public static final String CATEGORY_IMAGE_URL = "category_image";
	public static final String CATEGORY_NAME = "category_name";
	/**
	 * These are not final: any assignment changes the value every reader sees, and both are null
	 * until assigned.
	 */
	public static  String CATEGORY_ID;
	public static  String CATEGORY_TITLE;

	// for latest
	public static final String LATEST_URL = "http://media-host.example/kalamfilhobb/api.php?latest=1500";
	public static final String LATEST_ARRAY_NAME = "HDwallpaper";
	public static final String LATEST_IMAGE_URL = "image";
	public static final String LATEST_IMAGE_CATEGORY_NAME = "category_name";

	/**
	 * Fixed grid settings of three columns and a padding value of 4.
	 */
	public static final int NUM_OF_COLUMNS = 3;
	public static final int GRID_PADDING = 4;

	// for category item
	public static final String CATEGORY_ITEM_URL = "http://media-host.example/kalamfilhobb/api.php?cat_id=";
	public static final String CATEGORY_ITEM_ARRAY = "HDwallpaper";
	public static final String CATEGORY_ITEM_IMAGEURL = "images";
	public static final String CATEGORY_CID = "cid";
	public static final String CATEGORY_ITEM_CATNAME = "cat_name";
}
