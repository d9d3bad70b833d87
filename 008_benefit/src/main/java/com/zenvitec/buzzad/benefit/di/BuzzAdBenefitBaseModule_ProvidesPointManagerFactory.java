/*
 * Supplies a possibly null PointManager for Dagger. On each get it pulls a Context and a
 * BuzzAdBenefitCore from the two stored providers and passes them to the providesPointManager
 * method on the BuzzAdBenefitBaseModule singleton.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.core.point.PointManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class BuzzAdBenefitBaseModule_ProvidesPointManagerFactory implements Factory<PointManager> {
    private final Provider<Context> contextProvider;

    private final Provider<BuzzAdBenefitCore> coreProvider;

    public BuzzAdBenefitBaseModule_ProvidesPointManagerFactory(Provider<Context> contextProvider,
            Provider<BuzzAdBenefitCore> coreProvider) {
        this.contextProvider = contextProvider;
        this.coreProvider = coreProvider;
    }

    public static BuzzAdBenefitBaseModule_ProvidesPointManagerFactory create(
            Provider<Context> contextProvider, Provider<BuzzAdBenefitCore> coreProvider) {
        return new BuzzAdBenefitBaseModule_ProvidesPointManagerFactory(contextProvider, coreProvider);
    }

    /**
     * Static path for callers that already hold both dependencies; it delegates to
     * BuzzAdBenefitBaseModule.INSTANCE, so the module decides what is returned, including null.
     */
    @Nullable
    public static PointManager providesPointManager(Context context, BuzzAdBenefitCore core) {
        return BuzzAdBenefitBaseModule.INSTANCE.providesPointManager(context, core);
    }

    @Override
    @Nullable
    public PointManager get() {
        // Both providers are asked again on every call, and this factory keeps no result of its
        // own.
        return providesPointManager(contextProvider.get(), coreProvider.get());
    }
}
