/*
 * Measures how long a screen stays in the foreground and reports that total as one feed session
 * event when the screen is destroyed. It must be added as an observer to a Lifecycle. It stamps
 * the clock on each resume and adds the elapsed time on each matching pause. On destroy it writes
 * the sum under "duration" into the attribute map and hands that map to the feed event tracker.
 */
package com.zenvitec.buzzad.benefit.presentation.bi;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashMap;
import java.util.Map;

public class FeedActivityEventTracker implements LifecycleObserver {
    private final FeedEventTracker feedEventTracker;
    /**
     * Kept by reference and not copied, so a map passed to the second constructor gains the
     * "duration" entry and is sent along with any entries the caller already put in it.
     */
    private final Map<String, Object> attributes;
    private long accumulatedDuration = 0L;
    private long resumedTimeMillis = 0L;

    public FeedActivityEventTracker(@NonNull FeedEventTracker feedEventTracker) {
        this(feedEventTracker, new HashMap<>());
    }

    public FeedActivityEventTracker(@NonNull FeedEventTracker feedEventTracker, @NonNull Map<String, Object> attributes) {
        this.feedEventTracker = feedEventTracker;
        this.attributes = attributes;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResumed() {
        this.resumedTimeMillis = System.currentTimeMillis();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPaused() {
        final long now = System.currentTimeMillis();
        // Sums across resume/pause pairs. A resume at 1000 and a pause at 4000 add 3000. A later
        // resume at 10000 and a pause at 12000 add 2000, for a total of 5000 ms.
        this.accumulatedDuration += now - resumedTimeMillis;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroyed() {
        attributes.put("duration", accumulatedDuration);
        feedEventTracker.trackEvent(FeedEventTracker.EventType.FEED, FeedEventTracker.EventName.SESSION, attributes);
    }
}
