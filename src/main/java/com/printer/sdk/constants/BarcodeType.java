package com.printer.sdk.constants;

/**
 * Codes start at 3, not 0, so send getValue() and never ordinal().
 */
public enum BarcodeType {
	Code128(3),
	Code39(4),
	Code93(5),
	CodeEAN8(6),
	CodeEAN13(7),
	CODABAR(8),
	ITF25(9),
	UPCA(10),
	UPCE(11)
	;

	private final int value;

	/**
	 * Constructor
	 * @param value   code of the barcode type
	 */
	private BarcodeType(int value) {
		this.value = value;
	}

	/**
	 * get value
	 * @return	kind of bar to print
	 */
	public int getValue() {
		return value;
	}
}
