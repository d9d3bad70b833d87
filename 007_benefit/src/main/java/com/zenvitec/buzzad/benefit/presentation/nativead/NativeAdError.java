/*
 * Unchecked exception that carries only a message and no cause.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

public class NativeAdError extends RuntimeException {
    public NativeAdError(String message) {
        super(message);
    }
}
