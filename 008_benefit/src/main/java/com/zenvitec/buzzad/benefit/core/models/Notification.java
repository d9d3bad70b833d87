/*
 * Serves only as a namespace for Importance: the class is final and its private constructor keeps
 * it from being instantiated.
 */
package com.zenvitec.buzzad.benefit.core.models;

/** What the SDK's notifications share: how much each one asks for the user's attention. */
public final class Notification {
    private Notification() {
    }

    /** Picks a notification's channel (Android 8 and later) and its priority (before). */
    public enum Importance {
        Low,
        Default,
        High
    }
}
