/*
 * Carries ad-participation signals over the shared RxBus. publishParticipated posts an event
 * holding an ad id. Each listener passed to register gets onAdDataChanged with that id. The
 * subscriptions live in a static map keyed by listener, and unregister disposes and removes them.
 */
package com.zenvitec.buzzad.benefit.presentation.nativead;

import androidx.annotation.NonNull;

import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.rxbus.RxBus;
import com.zenvitec.lib.rxbus.RxEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class NativeAdEventManager {
    /**
     * Shared by every caller in the process; the key is the listener object itself.
     */
    private static HashMap<Object, Disposable> disposables = new HashMap<>();


    static void register(@NonNull final NativeAdInternalEventListener listener) {
        Disposable disposable = RxBus.INSTANCE.register(ParticipatedEvent.class)
                .subscribe(new Consumer<ParticipatedEvent>() {
                    @Override
                    public void accept(ParticipatedEvent nativeAdParticipatedEvent) throws Exception {
                        Integer adId = nativeAdParticipatedEvent.getAdId();
                        // A null ad id is delivered as -1, so listeners always receive an int.
                        listener.onAdDataChanged(adId == null ? -1 : adId);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream errors are only logged; the listener is not told.
                        BuzzLog.e("NativeAdEventManager", throwable);
                    }
                });
        disposables.put(listener, disposable);
    }

    static void unregister(NativeAdInternalEventListener listener) {
        // A no-op for a listener that was never registered or is already unregistered.
        if (disposables.containsKey(listener)) {
            disposables.get(listener).dispose();
            disposables.remove(listener);
        }
    }

    static void publishParticipated(Integer adId) {
        RxBus.INSTANCE.publish(new ParticipatedEvent(adId));
    }

    private static class ParticipatedEvent extends RxEvent {
        private Integer adId;

        public ParticipatedEvent(Integer adId) {
            this.adId = adId;
        }

        public Integer getAdId() {
            return adId;
        }
    }
}
