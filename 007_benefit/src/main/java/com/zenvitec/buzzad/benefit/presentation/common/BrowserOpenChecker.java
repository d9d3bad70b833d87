/*
 * Detaches a caller's browser event listener when the in-app browser has not reported an open
 * within 3000 ms of startBrowserOpenCheck. It registers its own listener on the shared
 * BuzzAdBrowser instance, which only sets the opened flag, and removes that listener when the
 * browser closes or when the delayed check runs, clearing the flag each time.
 */
package com.zenvitec.buzzad.benefit.presentation.common;

import android.content.Context;
import android.os.Handler;

import com.zenvitec.buzzad.browser.BuzzAdBrowser;

public class BrowserOpenChecker {

    /**
     * Handler() with no Looper argument binds to the calling thread's looper, so the delayed check
     * runs on the thread that called startBrowserOpenCheck.
     */
    private final Handler handler = new Handler();
    private Context context;
    private boolean opened;
    private BuzzAdBrowser.OnBrowserEventListener listener;

    public BrowserOpenChecker(Context context) {
        this.context = context;
        this.opened = false;
    }

    private void registerBrowserListener() {
        if (listener == null) {
            listener = new BuzzAdBrowser.OnBrowserEventListener() {
                @Override
                public void onBrowserOpened() {
                    opened = true;
                }

                @Override
                public void onBrowserClosed() {
                    unregisterBrowserListener();
                }
            };
            BuzzAdBrowser.getInstance(context)
                    .addBrowserEventListener(listener);
        }
    }

    private void unregisterBrowserListener() {
        if (listener != null) {
            BuzzAdBrowser.getInstance(context).removeBrowserEventListener(listener);
            listener = null;
        }
        this.opened = false;
    }

    public void startBrowserOpenCheck(final BuzzAdBrowser.OnBrowserEventListener listener) {
        registerBrowserListener();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (opened == false) {
                    // This is the parameter, not the field of the same name, so the caller's
                    // listener is dropped only when no open arrived within the delay.
                    BuzzAdBrowser.getInstance(context).removeBrowserEventListener(listener);
                }
                unregisterBrowserListener();
            }
        }, 3000);
    }
}
