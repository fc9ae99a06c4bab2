package com.printer.sdk.constants;

/**
 * Here Rotation180 is code 1, unlike Rotation.Rotation180, which is code 2.
 */
public enum PrintDirection {
	Normal(0),
	Rotation180(1)
	;

	private final int value;

	/**
	 * Constructor
	 * @param value	kind of print direction
	 */
	private PrintDirection(int value) {
		this.value = value;
	}

	/**
	 * get value
	 * @return	Normal(0):0/Rotation180(1):1
	 */
	public int getValue() {
		return value;
	}
}
