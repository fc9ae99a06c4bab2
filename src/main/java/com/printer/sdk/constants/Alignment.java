package com.printer.sdk.constants;

/**
 * Codes equal declaration order, with None at 0 ahead of the three alignments.
 */
public enum Alignment {
	/** None Aligment **/
	None(0),
	/** Left Align **/
	AlignLeft(1),
	/** Center Align **/
	AlignCenter(2),
	/** Right Align **/
	AlignRight(3)
	;

	protected final int value;

	/**
	 * Constructor
	 * @param value	kind of alignment
	 */
	private Alignment(int value) {
		this.value = value;
	}

	/**
	 * get value
	 * @return	type of print align
	 */
	public int getValue() {
		return value;
	}
}
