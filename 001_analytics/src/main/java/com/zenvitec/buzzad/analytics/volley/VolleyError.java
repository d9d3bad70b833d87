/*
 * A checked exception that carries either a message, as for an HTTP status, or the underlying
 * cause, as for an IOException.
 */
package com.zenvitec.buzzad.analytics.volley;

/**
 * A request that failed: no connection, a timeout, an HTTP error status or a body that does not parse.
 */
public class VolleyError extends Exception {
    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
