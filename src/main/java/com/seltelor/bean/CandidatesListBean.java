/*
 * Plain holder for one candidate row, filled either from the server's JSON keys of the same names
 * or from the candidates table columns. All values stay as text, including the vote counts,
 * exactly as getString returned them.
 */
package com.seltelor.bean;

/**
 * One candidate of a state, stored under its type ("1" assembly, "2" parliament) and the state's partyId.
 */
public class CandidatesListBean {
	/**
	 * The order here matches the candidates table columns, which getResultsCandidateList reads by
	 * index 0 to 6.
	 */
	private String constancyName, memberName, winningStatus, polledVotes, gettingVotes, type, partyId;

	public String getConstancyName() {
		return constancyName;
	}

	public void setConstancyName(String constancyName) {
		this.constancyName = constancyName;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getWinningStatus() {
		return winningStatus;
	}

	public void setWinningStatus(String winningStatus) {
		this.winningStatus = winningStatus;
	}

	public String getPolledVotes() {
		return polledVotes;
	}

	public void setPolledVotes(String polledVotes) {
		this.polledVotes = polledVotes;
	}

	public String getGettingVotes() {
		return gettingVotes;
	}

	public void setGettingVotes(String gettingVotes) {
		this.gettingVotes = gettingVotes;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPartyId() {
		return partyId;
	}

	public void setPartyId(String partyId) {
		this.partyId = partyId;
	}
}
