/*
 * Relays interstitial close requests through RxBus to any number of listeners. A listener
 * registers to get onAdCloseRequest on each published request, and a static map keyed by the
 * listener keeps its subscription so unregister can dispose it. publishCloseRequest is
 * package-private, so only classes in this package can publish, and every currently registered
 * listener hears each publish.
 */
package com.zenvitec.buzzad.benefit.presentation.interstitial;

import com.zenvitec.lib.BuzzLog;
import com.zenvitec.lib.rxbus.RxBus;
import com.zenvitec.lib.rxbus.RxEvent;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class InterstitialAdEventManager {
    /**
     * Static, so subscriptions outlive any one screen until they are unregistered.
     */
    private static HashMap<Object, Disposable> disposables = new HashMap<>();

    public static void registerInterstitialCloseEventListener(final InterstitialCloseEventListener interstitialCloseEventListener) {
        Disposable disposable = RxBus.INSTANCE.register(InterstitialAdCloseRequestEvent.class)
                .subscribe(new Consumer<InterstitialAdCloseRequestEvent>() {
                    @Override
                    public void accept(InterstitialAdCloseRequestEvent interstitialAdCloseRequestEvent) throws Exception {
                        interstitialCloseEventListener.onAdCloseRequest();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream errors are only logged under the class name; the listener is not
                        // told.
                        BuzzLog.e("InterstitialAdEventManager", throwable);
                    }
                });
        // Registering the same listener again replaces its entry and disposes the earlier
        // subscription.
        Disposable previous = disposables.put(interstitialCloseEventListener, disposable);
        if (previous != null) {
            previous.dispose();
        }
    }

    /**
     * Disposes the subscription, then drops its entry; a listener that was never registered is
     * ignored.
     */
    public static void unregisterInterstitialCloseEventListener(InterstitialCloseEventListener interstitialCloseEventListener) {
        if (disposables.containsKey(interstitialCloseEventListener)) {
            disposables.get(interstitialCloseEventListener).dispose();
            disposables.remove(interstitialCloseEventListener);
        }
    }

    /**
     * The event type is private, so only this class's subscriptions match it.
     */
    static void publishCloseRequest() {
        RxBus.INSTANCE.publish(new InterstitialAdCloseRequestEvent());
    }


    //RxBus용 Event
    private static class InterstitialAdCloseRequestEvent extends RxEvent {
    }
}
