/*
 * On ACTION_USER_PRESENT, asks the remote config to update and then checks the interval policy
 * against the current time. If that passes, it preloads pop ads. The preload result, either the ad
 * and article counts or an error with zero counts, goes into a Preload condition. The show-pop use
 * case decides from that condition whether to show the pop. Other actions are ignored. The public
 * constructor creates the policy from a preference store, the remote config and the unit's
 * PopConfig, and takes the use case from the pop component.
 */
package com.zenvitec.buzzad.benefit.pop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.VisibleForTesting;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.ad.AdError;
import com.zenvitec.buzzad.benefit.core.io.DataStore;
import com.zenvitec.buzzad.benefit.core.io.PreferenceStore;
import com.zenvitec.buzzad.benefit.pop.application.BuzzAdPopInternal;
import com.zenvitec.buzzad.benefit.pop.application.ShowPopUseCase;
import com.zenvitec.buzzad.benefit.pop.policy.PopIntervalPolicy;
import com.zenvitec.lib.BuzzLog;

/**
 * Built-in BroadcastReceiver for preloading Pop ADs and checking app shown condition.
 */
public class PopReceiver extends BroadcastReceiver {
    public static final String TAG = "PopReceiver";
    public static final String KEY_DATA_LAST_TIMESTAMP = "last-timestamp";

    private final BuzzAdPop pop;

    /**
     * Package-visible so tests can inspect the policy in use.
     */
    @VisibleForTesting
    final PopIntervalPolicy intervalPolicy;

    private final ShowPopUseCase showPopUseCase;

    /**
     * Lets tests supply the pop, policy and use case directly.
     */
    @VisibleForTesting
    PopReceiver(BuzzAdPop pop, PopIntervalPolicy intervalPolicy, ShowPopUseCase showPopUseCase) {
        this.pop = pop;
        this.intervalPolicy = intervalPolicy;
        this.showPopUseCase = showPopUseCase;
    }

    /**
     * The context parameter is not used here. The policy combines stored data, the shared remote
     * config and this unit's PopConfig.
     */
    private PopReceiver(Context context, String unitId, DataStore dataStore, BuzzAdPop pop) {
        this(pop,
                new PopIntervalPolicy(dataStore, PopRemoteConfig.getInstance(),
                        BuzzAdBenefitBase.getInstance().config.getUnitConfig(unitId, PopConfig.class)),
                BuzzAdPopInternal.getComponent().showPopUseCase());
    }

    /**
     * Basic user context constructor.
     * @param context is a context object which will be used for loading local data
     * @param unitId is unitId for pop
     */
    public PopReceiver(Context context, String unitId) {
        // The PreferenceStore is keyed by the app id. Both the store and the BuzzAdPop use the
        // application context, so the receiver does not hold onto a short-lived one.
        this(context.getApplicationContext(),
                unitId,
                new PreferenceStore(context, BuzzAdBenefitBase.getInstance().getCore().getAppId()),
                new BuzzAdPop(context.getApplicationContext(), unitId));

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            // Requested on every unlock, before the interval check.
            PopRemoteConfig.getInstance().update();

            // When this returns false, nothing is preloaded or shown for this unlock.
            if (intervalPolicy.canPreload(System.currentTimeMillis())) {
                BuzzLog.d(TAG, "Pop is trying to preload");
                pop.preload(new BuzzAdPop.PopPreloadListener() {
                    @Override
                    public void onPreloaded(int inpageAdCount, int articleCount) {
                        // A null error together with the loaded counts marks a successful preload
                        // for the use case's check.
                        ShowPopUseCase.Condition.Preload preload = new ShowPopUseCase.Condition.Preload(null, inpageAdCount, articleCount);
                        if (showPopUseCase.canShowPop(preload)) {
                            showPopUseCase.showPop();
                        }
                    }

                    @Override
                    public void onError(AdError adError) {
                        // An error is still passed to the use case with zero counts, so its
                        // canShowPop decides whether the pop appears anyway.
                        ShowPopUseCase.Condition.Preload preload = new ShowPopUseCase.Condition.Preload(adError, 0, 0);
                        if (showPopUseCase.canShowPop(preload)) {
                            showPopUseCase.showPop();
                        }
                        BuzzLog.d(TAG,"Pop preloading has an error:"+adError);
                    }
                });
            } else {
                BuzzLog.d(TAG, "Pop isn't preloading and showing because of pop interval policy(policy is set by remote config)");
            }
        }
    }
}
