/*
 * Base for custom message views that keeps the text set through setMessage for reuse on each
 * countdown tick. Icon loading goes straight to the subclass's updateIcon.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class PopCustomMessageView extends PopMessageView {
    private String message;

    public PopCustomMessageView(@NonNull Context context) {
        super(context);
    }

    public abstract void updateView(String message, int remainingSeconds);

    public abstract void updateIcon(String imageSrc);

    @Override
    public void updateView(int remainingSeconds) {
        // The message is null until setMessage is called.
        updateView(message, remainingSeconds);
    }

    public void setMessage(String message) {
        this.message = message;
        updateView(message, getDurationInSeconds());
    }

    public void loadIcon(String imageSrc) {
        updateIcon(imageSrc);
    }

}
