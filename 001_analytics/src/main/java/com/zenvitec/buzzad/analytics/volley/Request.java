/*
 * Base class for a POST the queue can send. Subclasses give the body, its content type, the
 * parsing and the success delivery, while this class holds the URL, the error listener and the
 * retry policy that the network loop consults.
 */
package com.zenvitec.buzzad.analytics.volley;

/**
 * One POST: its URL, its body, how to parse the reply, and whom to tell. The default retry policy
 * waits 2.5 s for a reply and tries once more after a failure.
 */
public abstract class Request<T> {
    private final String url;
    private final Response.ErrorListener errorListener;
    /**
     * Each request gets its own policy instance, so the retry count is kept per request. The
     * timeout stays 2500 ms whatever the count.
     */
    private RetryPolicy retryPolicy = new RetryPolicy() {
        private int retryCount = 0;

        @Override
        public int getCurrentTimeout() {
            return 2500;
        }

        @Override
        public int getCurrentRetryCount() {
            return retryCount;
        }

        @Override
        public void retry(VolleyError error) throws VolleyError {
            // The count is raised before the test, so a count of 1 allows a second try and a count
            // of 2 rethrows the error.
            if (++retryCount > 1) {
                throw error;
            }
        }
    };

    protected Request(String url, Response.ErrorListener errorListener) {
        this.url = url;
        this.errorListener = errorListener;
    }

    public String getUrl() {
        return url;
    }

    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public Request<T> setRetryPolicy(RetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    public abstract String getBodyContentType();

    public abstract byte[] getBody();

    /** Parses the body of a 2xx reply. */
    public abstract Response<T> parseNetworkResponse(byte[] data);

    public abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        // With no error listener, the error is dropped.
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
