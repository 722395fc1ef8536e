/*
 * Plain holder for one events row, filled from the JSON keys and table columns of the same names,
 * with every value kept as a string.
 */
package com.seltelor.bean;

/**
 * One news or event item; eventDescription holds the URL of the event's page.
 */
public class EventsBean {
	/**
	 * Same order as the events table columns, which getEventData reads by index 0 to 3.
	 */
	private String eventId, eventTitle, eventDescription, eventDate;

	public String getEventId() {
		return eventId;
	}

	public void setEventId(String eventId) {
		this.eventId = eventId;
	}

	public String getEventTitle() {
		return eventTitle;
	}

	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}

	public String getEventDescription() {
		return eventDescription;
	}

	public void setEventDescription(String eventDescription) {
		this.eventDescription = eventDescription;
	}

	public String getEventDate() {
		return eventDate;
	}

	public void setEventDate(String eventDate) {
		this.eventDate = eventDate;
	}
}
