package com.printer.sdk.constants;

/**
 * Single-letter codes, listed from the highest (H) to the lowest (L) QR error recovery.
 */
public enum QrErrorLevel {
	QR_LEVEL_H("H"),
	QR_LEVEL_Q("Q"),
	QR_LEVEL_M("M"),
	QR_LEVEL_L("L")
	;
	private final String value;
	
	/**
	 * Constructor
	 * @param value	kind of value
	 */
	private QrErrorLevel(String value) {
		this.value = value;
	}
	/**
	 * get value
	 * @return	sort of Qr
	 */
	public String getValue() {
		return value;
	}
}
