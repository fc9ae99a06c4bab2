package com.printer.sdk.constants;

/**
 * The explicit codes 0 to 3 match declaration order, so reorder entries only together with their
 * codes.
 */
public enum SensorMode {
	Continue(0),
	MarkSensing(1),
	WebSensing(2),
	NotContinue(3)
	;

	private final int value;

	/**
	 * Constructor
	 * @param value   kind of sensor mode
	 */
	private SensorMode(int value) {
		this.value = value;
	}

	/**
	 * get value
	 * @return	Continue(0),MarkSensing(1),WebSensing(2),NotContinue(3)
	 */
	public int getValue() {
		return value;
	}
}
