/*
 * Callbacks for video playback lifecycle events; an error arrives as a non-null VideoErrorStatus
 * plus an optional message.
 */
package com.zenvitec.buzzad.benefit.presentation.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface VideoEventListener {
    void onVideoStarted();

    void onResume();

    void onPause();

    void onReplay();

    void onLanding();

    void onError(@NonNull VideoErrorStatus videoErrorStatus, @Nullable String errorMessage);

    void onVideoEnded();
}
