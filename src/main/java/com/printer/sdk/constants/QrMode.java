package com.printer.sdk.constants;

/**
 * Codes start at 1, so no mode has the value 0.
 */
public enum QrMode {
	QR_MODE_ORIGINAL(1),
	QR_MODE_ENHANCED(2)
	;
	private final int value;
	
	/**
	 * Constructor
	 * @param value	kind of value
	 */
	private QrMode(int value) {
		this.value = value;
	}
	/**
	 * get value
	 * @return	sort of Qr
	 */
	public int getValue() {
		return value;
	}
}
