/*
 * Extends IOException, so handlers for I/O failures catch it too, and fetchVideo turns it into
 * UNKNOWN_NETWORK_ERROR.
 */
package com.zenvitec.buzzad.benefit.core.models;

import java.io.IOException;

/** A request refused because the app is short of memory. */
public class LowMemoryException extends IOException {
    public LowMemoryException(String message) {
        super(message);
    }
}
