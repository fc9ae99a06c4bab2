package com.printer.sdk.constants;

/**
 * Codes 0 to 3 are explicit, so entries may be reordered without changing what is sent.
 */
public enum PostPrintAction {
	Rewind(0),
	TearOff(1),
	PeelOff(2),
	Cutter(3)
	;

	private final int value;

	/**
	 * Constructor
	 * @param value	kind of cmd(PostPrintAction)
	 */
	private PostPrintAction(int value) {
		this.value = value;
	}

	/**
	 * get value(PostPrintAction)
	 * @return	Rewind:0/TearOff:1/PeelOff:2/Cutter:3
	 */
	public int getValue() {
		return value;
	}
}
