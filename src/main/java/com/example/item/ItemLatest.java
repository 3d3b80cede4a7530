/*
 * Carries a category name and image reference for one entry, set once and read through getters.
 */
package com.example.item;

public class ItemLatest {

	private String categoryName;
	private String imageurl;

	public ItemLatest(String categoryName, String imageurl) {
		this.categoryName = categoryName;
		this.imageurl = imageurl;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getImageurl() {
		return imageurl;
	}
}
