package com.printer.sdk.constants;

/**
 * The code counts quarter turns, so degrees = value * 90; for example, Rotation270 is 3 * 90.
 */
public enum Rotation {
	Rotation0(0),
	Rotation90(1),
	Rotation180(2),
	Rotation270(3);

	private final int value;

	/**
	 * Constructor
	 * @param value  direction of print
	 */
	private Rotation(int value) {
		this.value = value;
	}

	/**
	 * get value
	 * @return	Rotation0:0/Rotation90:1/Rotation180:2/Rotation270:3
	 */
	public int getValue() {
		return value;
	}
}
