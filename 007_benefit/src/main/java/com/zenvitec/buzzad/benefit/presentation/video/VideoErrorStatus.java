/*
 * Failure categories handed to the video listener's onError, separating server, network and
 * playback errors.
 */
package com.zenvitec.buzzad.benefit.presentation.video;

public enum VideoErrorStatus {
    SERVER_ERROR,
    SERVER_ERROR_ALREADY_PARTICIPATED,
    NETWORK_ERROR,
    PLAY_ERROR_UNKNOWN,
    PLAY_ERROR_NETWORK_RECOVERABLE,
    PLAY_ERROR_NETWORK_UNRECOVERABLE,
}
