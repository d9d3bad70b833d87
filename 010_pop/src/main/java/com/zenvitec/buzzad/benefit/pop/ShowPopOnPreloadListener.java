/*
 * Shows the pop once a preload settles, either on success or on an error other than one already in
 * flight, using the EntryPoint and extra parameters captured when preloadAndShowPop started. It
 * reads pop.shouldShowPop when the callback runs, not when the listener is created, so a removePop
 * in between suppresses the show.
 */
package com.zenvitec.buzzad.benefit.pop;

import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.network.ApiException;
import com.zenvitec.buzzad.benefit.pop.application.ExtraShowPopParam;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopParam;
import com.zenvitec.buzzad.benefit.presentation.navigation.EntryPoint;
import com.zenvitec.lib.BuzzLog;

class ShowPopOnPreloadListener implements BuzzAdPop.PopPreloadListener {
    final BuzzAdPop pop;
    final EntryPoint entryPoint;
    final ExtraShowPopParam extraParam;

    ShowPopOnPreloadListener(BuzzAdPop pop, EntryPoint entryPoint, ExtraShowPopParam extraParam) {
        this.pop = pop;
        this.entryPoint = entryPoint;
        this.extraParam = extraParam;
    }

    @Override
    public void onPreloaded(int adsSize, int articlesSize) {
        if (pop.shouldShowPop) {
            pop.showPopUseCase.showPop(new ShowPopParam(null, entryPoint, extraParam));
        }
    }

    @Override
    public void onError(AdError error) {
        // An in-flight preload is only logged; other errors still show the pop.
        if (error.getErrorType() == ApiException.ErrorType.WAITING_FOR_RESPONSE) {
            BuzzLog.w(BuzzAdPop.TAG, "Preload Error: Already preloading");
            return;
        }

        if (pop.shouldShowPop) {
            this.pop.showPopUseCase.showPop(new ShowPopParam(null, entryPoint, extraParam));
        }
    }
}
