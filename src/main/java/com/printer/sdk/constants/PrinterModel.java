/*
 * Lists printer models as plain enum constants with no attached values.
 */
package com.printer.sdk.constants;

public enum PrinterModel {
	BTP_L540_Postion,
	BTP_L520_Postion,
	BTP_3200E_Postion,
	BTP_3300E_Postion,
	BTP_2200E_Postion,
	BTP_2300E_Postion,
	BTP_6200I_Postion
	;
}
