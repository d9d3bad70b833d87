/*
 * Handles impression and click for one NativeArticle on behalf of its view. The impression is sent
 * once per wrapper, because the flag lives on the NativeArticle, so a new presenter for the same
 * wrapper will not send it again. A click goes through the interactor, and only after login does
 * it build the click URL from the creative, package name, user profile and BI session provider,
 * then open it.
 */
package com.zenvitec.buzzad.benefit.presentation.article;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.core.ad.ClickUrlBuilder;
import com.zenvitec.buzzad.benefit.core.models.Creative;
import com.zenvitec.buzzad.benefit.core.models.UserProfile;
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor;
import com.zenvitec.buzzad.benefit.presentation.login.OnLoggedInListener;
import com.zenvitec.buzzad.benefit.presentation.reward.RewardEventListener;
import com.zenvitec.buzzad.benefit.presentation.reward.RewardResult;

public class NativeArticlePresenter implements NativeArticleContract.Presenter {
    private final NativeArticleContract.View view;
    private final NativeArticle nativeArticle;
    private final CampaignInteractor interactor;
    private final String packageName;

    public NativeArticlePresenter(NativeArticleContract.View view, NativeArticle nativeArticle, CampaignInteractor interactor, String packageName) {
        this.view = view;
        this.nativeArticle = nativeArticle;
        this.interactor = interactor;
        this.packageName = packageName;
    }

    public void onImpressed() {
        // Marking comes before the network report, so a repeated call during reporting is ignored.
        if (!this.nativeArticle.isImpressed()) {
            this.nativeArticle.markImpressed();
            this.interactor.impress(this.nativeArticle.getArticle().getImpressionUrls());
            this.view.onImpressed();
        }

    }

    public void onClicked() {
        // openClickUrl runs only when the interactor signals that the user is logged in.
        interactor.click(nativeArticle, new OnLoggedInListener() {
            @Override
            public void onLoggedIn() {
                openClickUrl();
            }
        });
    }

    private void openClickUrl() {
        Creative creative = this.nativeArticle.getArticle().getCreative();
        // An article without a creative has no click URL, so nothing is opened.
        if (creative == null) {
            return;
        }

        // Without a user profile, the token is null and the device id falls back to 0.
        UserProfile userProfile = BuzzAdBenefitBase.getInstance().getCore().getUserProfile();
        ClickUrlBuilder builder = (new ClickUrlBuilder(creative.getClickUrl()))
                .packageName(this.packageName)
                .unitDeviceToken(userProfile == null ? null : userProfile.getUserId())
                .deviceId(userProfile == null ? 0 : userProfile.getUserDeviceId());
        builder.biSessionProvider(interactor.biSessionProvider);
        String clickUrl = builder.build();

        // All reward callbacks are ignored for articles.
        this.interactor.open(clickUrl, this.nativeArticle, null, new RewardEventListener() {
            public void onRequested() {
            }

            public void onFailure(RewardResult result) {
            }

            public void onSuccess() {
            }

            public void onClicked() {
            }
        });
    }
}
