/*
 * Serializable request carrying one asteriskId value, set and read through a plain setter and
 * getter.
 */
package com.jaldavo.stosilkbag.retrofit.req;

import java.io.Serializable;

public class RemoveStarReq  implements Serializable{
	
	/**
	 * Has no default, so it stays null until setAsteriskId is called.
	 */
	private String asteriskId;

	public String getAsteriskId() {
		return asteriskId;
	}

	public void setAsteriskId(String asteriskId) {
		this.asteriskId = asteriskId;
	}
	
	
	
}
