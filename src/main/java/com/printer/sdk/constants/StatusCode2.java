/*
 * Holds twelve int status constants as static fields; an instance separately wraps one int given
 * to the package-private constructor and returned by getValue.
 */
package com.printer.sdk.constants;

public class StatusCode2 {
	public static final int STATUS_CODE_1 = 65281;
	public static final int STATUS_CODE_2 = -65282;
	public static final int STATUS_CODE_3 = -65283;
	public static final int STATUS_CODE_4 = -65284;
	public static final int STATUS_CODE_5 = -65285;
	public static final int STATUS_CODE_6 = -65286;
	public static final int STATUS_CODE_7 = -65287;
	public static final int STATUS_CODE_8 = -65288;
	public static final int STATUS_CODE_9 = -65289;
	public static final int STATUS_CODE_10 = -65290;
	public static final int STATUS_CODE_11 = -65291;
	public static final int STATUS_CODE_12 = -65292;
	
	/**
	 * Set only by the constructor and not tied to any of the static constants above.
	 */
	private final int value;

	/**
	 * Constructor
	 * @param value   Result
	 */
	StatusCode2(int value) {
		this.value = value;
	}

	/**
	 * get value
	 * @return	Result
	 */
	public int getValue() {
		return value;
	}
}
