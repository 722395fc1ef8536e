package com.seltelor.bean;

/**
 * One image of the party.
 */
public class ImageUrlListBean {
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
