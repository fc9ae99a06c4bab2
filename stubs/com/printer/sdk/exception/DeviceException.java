// Stand-in for the printer driver SDK's device error (com.printer.sdk.exception.DeviceException),
// which the com.d.a.a.api interfaces declare. Not the vendor's code.
package com.printer.sdk.exception;

public class DeviceException extends Exception {
}
