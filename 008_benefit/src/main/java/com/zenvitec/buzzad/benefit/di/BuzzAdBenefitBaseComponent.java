/*
 * Defines the Dagger graph that joins the base module with the API client, session and unit
 * modules. An instance is made through Factory with five runtime values. Its inject methods then
 * fill the @Inject members of objects made elsewhere, and its provision methods hand graph objects
 * to code outside Dagger. Bindings marked BuzzAdBenefitScope are shared within one instance, while
 * unscoped ones are built anew on each request.
 */
package com.zenvitec.buzzad.benefit.di;

import android.content.Context;

import androidx.annotation.Nullable;

import com.zenvitec.buzzad.benefit.BaseRewardManager;
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.config.BuzzAdBenefitBaseConfig;
import com.zenvitec.buzzad.benefit.core.ad.AdsLoader;
import com.zenvitec.buzzad.benefit.core.ad.CampaignEventDispatcher;
import com.zenvitec.buzzad.benefit.core.article.ArticlesLoader;
import com.zenvitec.buzzad.benefit.core.point.PointManager;
import com.zenvitec.buzzad.benefit.core.reward.domain.BaseRewardUseCase;
import com.zenvitec.buzzad.benefit.core.unit.UnitManager;
import com.zenvitec.buzzad.benefit.externalprofile.domain.usecase.GetExternalProfileUseCase;
import com.zenvitec.buzzad.benefit.presentation.BIFamiliesPolicyNetworkBlocker;
import com.zenvitec.buzzad.benefit.presentation.navigation.BuzzAdNavigator;
import com.zenvitec.buzzad.benefit.privacy.PrivacyPolicyManager;
import com.zenvitec.dagger.base.qualifier.AppId;
import com.zenvitec.lib.apiclient.ApiClientModule;
import com.zenvitec.lib.session.SessionModule;
import com.zenvitec.lib.unit.UnitModule;

import dagger.BindsInstance;
import dagger.Component;
import retrofit2.Retrofit;

/**
 * The base SDK's component: the core and what the other parts take from it. Built once per
 * process by the host's start (BuzzAdBenefitModule.provideBaseComponent) and handed to
 * BuzzAdBenefitBase.init.
 */
@BuzzAdBenefitScope
@Component(modules = {BuzzAdBenefitBaseModule.class, ApiClientModule.class, SessionModule.class, UnitModule.class})
public interface BuzzAdBenefitBaseComponent {

    @Component.Factory
    interface Factory {
        BuzzAdBenefitBaseComponent create(@BindsInstance Context context,
                                          @BindsInstance @AppId String appId,
                                          @BindsInstance BuzzAdBenefitBaseConfig config,
                                          @BindsInstance Retrofit retrofit,
                                          @BindsInstance @Nullable BuzzAdNavigator defaultBuzzAdNavigator);
    }

    // Members injection sets only the @Inject fields and methods of the object passed in; calling
    // it again replaces unscoped dependencies with new instances.
    void inject(BuzzAdBenefitBase buzzAdBenefitBase);

    void inject(AdsLoader adsLoader);

    void inject(CampaignEventDispatcher campaignEventDispatcher);

    void inject(ArticlesLoader articlesLoader);

    UnitManager unitManager();

    PrivacyPolicyManager privacyPolicyManager();

    GetExternalProfileUseCase getExternalProfileUseCase();

    // Built by its @Inject constructor over the families-policy use case that the module takes
    // from the core.
    BIFamiliesPolicyNetworkBlocker getBIFamiliesPolicyNetworkBlocker();

    BaseRewardManager baseRewardManager();

    BaseRewardUseCase baseRewardUseCase();

    // Has the same type and no qualifier, like baseRewardUseCase, so both resolve to one
    // BaseRewardUseCase binding.
    BaseRewardUseCase fetchBaseRewardUseCase();

    /** The feed's navigator, when the host configured a feed. */
    @Nullable
    BuzzAdNavigator feedLink();

    /** The point manager, when the user has a session to read points with. */
    @Nullable
    PointManager pointManager();
}
