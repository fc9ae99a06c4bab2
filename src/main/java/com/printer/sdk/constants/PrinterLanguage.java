package com.printer.sdk.constants;

/**
 * Values are explicit, so reordering entries does not change the code sent for each language.
 */
public enum PrinterLanguage {
	/** BPLZ **/
	BPLZ(0),
	/** BPLE **/
	BPLE(1),
	/** BPLT **/
	BPLT(2),
	/** BPLC **/
	BPLC(3),
	/** BPLA **/
	BPLA(4)
	;

	protected final int value;

	/**
	 * Constructor
	 * @param value	kind of cmd(PrinterLanguage)
	 */
	private PrinterLanguage(int value) {
		this.value = value;
	}

	/**
	 * get value(PrinterLanguage)
	 * @return	BPLZ:0/BPLE:1/BPLT:2/BPLC:3/BPLA:4
	 */
	public int getValue() {
		return value;
	}
}
