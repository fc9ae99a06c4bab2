// Stand-in for the printer driver SDK's event listener (com.printer.sdk.event.Listener), the type
// ImageRenderer.setListener takes. The app sets none. Not the vendor's code.
package com.printer.sdk.event;

public interface Listener {
}
