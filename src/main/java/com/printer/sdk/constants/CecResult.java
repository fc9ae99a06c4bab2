package com.printer.sdk.constants;

/**
 * Only CEC_SUCCESS (0) means success. Every other code is a distinct failure, so test against 0
 * rather than against CEC_FAILED.
 */
public enum CecResult {
	CEC_SUCCESS(0),//successful
	CEC_FAILED(1),//failed
	CEC_UNSUPPORT(2),//not supported
	CEC_INVALID_PARAMETER(3),//invalid parameter
	CEC_MEM_INSUFFIENT(4),//memory is insufficient
	CEC_MALLOC_MEMORY_FAILED(5),//failed to alloc memory
	CEC_IMAGE_BINARY_FAILED(6), //failed to convert image to binary
	CEC_BWOTSU_Error(7) // black/white otsu error
	;
	private final int value;

	/**
	 * Constructor
	 * @param value
	 */
	private CecResult(int value) {
		this.value = value;
	}

	/**
	 * get value
	 * @return	the result of function returning
	 */
	public int getValue() {
		return value;
	}
}
