package com.printer.sdk.constants;

/**
 * AUTO is code 0, and the two fixed sensor kinds follow as 1 and 2.
 */
public enum SensorType {
	AUTO(0),
	Reflective(1),
	Transimissive(2)
	;

	private final int value;

	/**
	 * Constructor
	 * @param value   kind of sensor
	 */
	private SensorType(int value) {
		this.value = value;
	}

	/**
	 * get value
	 * @return	Auto(0)/Reflective(1)/Transimissive(2)
	 */
	public int getValue() {
		return value;
	}
}
