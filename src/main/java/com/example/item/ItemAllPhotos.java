/*
 * Holds a category's name and image reference, both fixed at construction and read only through
 * the two getters, as no setter exists.
 */
package com.example.item;

public class ItemAllPhotos {

	private String categoryName;
	private String categoryImage;

	public ItemAllPhotos(String categoryName, String categoryImage) {
		this.categoryName = categoryName;
		this.categoryImage = categoryImage;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCategoryImage() {
		return categoryImage;
	}
}
