package com.zenvitec.buzzad.benefit.presentation.video;

import androidx.annotation.RestrictTo;

import java.util.Observable;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class VideoStatus extends Observable {
    private boolean isMuted;
    private boolean isFinished;

    /**
     * A new status starts muted and not finished until a setter changes either value.
     */
    public VideoStatus() {
        isMuted = true;
        isFinished = false;
    }

    public void setMuted(boolean muted) {
        isMuted = muted;
        setChanged();
        notifyObservers();
    }

    public boolean isMuted() {
        return isMuted;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public void setFinished(boolean finished) {
        isFinished = finished;
        setChanged();
        notifyObservers();
    }
}
