/*
 * Request body carrying one asteriskId value through a plain getter and setter.
 */
package com.jaldavo.stosilkbag.retrofit.req;

public class CollectionPersonBean {

	private String asteriskId;


	public String getAsteriskId() {
		return asteriskId;
	}

	public void setAsteriskId(String asteriskId) {
		this.asteriskId = asteriskId;
	}

}
