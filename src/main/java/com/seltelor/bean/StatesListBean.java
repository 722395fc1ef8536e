package com.seltelor.bean;

/**
 * One state of the party; partyId is the state's own id on the server.
 */
public class StatesListBean {
	private String partyId, stateName;

	public String getPartyId() {
		return partyId;
	}

	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
}
