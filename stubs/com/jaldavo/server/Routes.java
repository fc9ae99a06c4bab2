// Stand-in for the company backend: one area's routes, registered on the local Backend server.
// Not the vendor's code.
package com.jaldavo.server;

public interface Routes {
    void register(Backend b);
}
