package com.printer.sdk.constants;

/**
 * There are only two codes, so any value other than 0 or 1 has no entry here.
 */
public enum PrintMethod {
	/**DirectThermal **/
	DirectThermal(0),
	/**ThermalTransfer **/
	ThermalTransfer(1)
	;

	private final int value;

	/**
	 * Constructor
	 * @param value  kind of thermal
	 */
	private PrintMethod(int value) {
		this.value = value;
	}

	/**
	 * get value
	 * @return	DirectThermal:0/ThermalTransfer:1
	 */
	public int getValue() {
		return value;
	}
}
