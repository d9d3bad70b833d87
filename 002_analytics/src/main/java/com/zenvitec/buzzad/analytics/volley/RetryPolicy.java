/*
 * Declares a request's current timeout and retry count, and a retry step that may throw
 * VolleyError.
 */
package com.zenvitec.buzzad.analytics.volley;

public interface RetryPolicy {

    public int getCurrentTimeout();

    public int getCurrentRetryCount();

    public void retry(VolleyError error) throws VolleyError;
}
