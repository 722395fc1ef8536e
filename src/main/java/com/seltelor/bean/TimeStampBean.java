/*
 * Carries one stamp per list, read from the server keys "events", "statesList", "videos" and
 * "candidates". Utilities saves them under newEvents, newStatesList, newVideos and newCandidates.
 */
package com.seltelor.bean;

/**
 * The server's last-change stamps of the four lists.
 */
public class TimeStampBean {
	/**
	 * Plain strings; nothing in this class parses or compares them.
	 */
	private String eventsTimeStamp, stateslistTimeStamp, videosListTimeStamp, candidatesTimeStamp;

	public String getEventsTimeStamp() {
		return eventsTimeStamp;
	}

	public void setEventsTimeStamp(String eventsTimeStamp) {
		this.eventsTimeStamp = eventsTimeStamp;
	}

	public String getStateslistTimeStamp() {
		return stateslistTimeStamp;
	}

	public void setStateslistTimeStamp(String stateslistTimeStamp) {
		this.stateslistTimeStamp = stateslistTimeStamp;
	}

	public String getVideosListTimeStamp() {
		return videosListTimeStamp;
	}

	public void setVideosListTimeStamp(String videosListTimeStamp) {
		this.videosListTimeStamp = videosListTimeStamp;
	}

	public String getCandidatesTimeStamp() {
		return candidatesTimeStamp;
	}

	public void setCandidatesTimeStamp(String candidatesTimeStamp) {
		this.candidatesTimeStamp = candidatesTimeStamp;
	}
}
