/*
 * Plain holder for one video row, filled from the JSON keys and videos table columns of the same
 * names; imageurl keeps the server's lowercase spelling.
 */
package com.seltelor.bean;

/**
 * One party video with its thumbnail.
 */
public class VideosListBean {
	/**
	 * Column order of the videos table, which getPartyVideosList reads by index.
	 */
	private String mediaTitle, videoUrl, imageurl;

	public String getMediaTitle() {
		return mediaTitle;
	}

	public void setMediaTitle(String mediaTitle) {
		this.mediaTitle = mediaTitle;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
}
