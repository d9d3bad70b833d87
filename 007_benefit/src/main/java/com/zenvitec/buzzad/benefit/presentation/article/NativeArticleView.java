/*
 * LinearLayout that shows one NativeArticle at a time and connects it to a presenter, an
 * impression tracker and caller listeners. setNativeArticle creates a presenter that captures the
 * current launcher and BI session provider, so setLauncher and setBiSessionProvider must be called
 * first to take effect. When the tracker reports an impression, it goes to the presenter, which
 * marks the article and calls back onImpressed here to notify listeners. Clicks on views passed to
 * setClickableViews go to the presenter first, then to each listener.
 */
package com.zenvitec.buzzad.benefit.presentation.article;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase;
import com.zenvitec.buzzad.benefit.base.internal.bi_event.BiSessionProvider;
import com.zenvitec.buzzad.benefit.core.BuzzAdBenefitCore;
import com.zenvitec.buzzad.benefit.presentation.Launcher;
import com.zenvitec.buzzad.benefit.presentation.common.CampaignInteractor;
import com.zenvitec.buzzad.benefit.presentation.common.ImpressionTracker;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class NativeArticleView extends LinearLayout implements NativeArticleContract.View {
    /**
     * A HashSet, so adding the same listener twice has no effect and notification order is
     * unspecified.
     */
    private final Set<OnNativeArticleEventListener> eventListeners = new HashSet<>();
    private NativeArticle nativeArticle;
    private ImpressionTracker impressionTracker;
    private NativeArticleContract.Presenter presenter;

    /**
     * Scale factors passed to every tracker this view creates; 1 until setScaleValue is called.
     */
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;

    private Launcher launcher;

    @Nullable
    private BiSessionProvider biSessionProvider;

    public NativeArticleView(@NonNull Context context) {
        super(context);
    }

    public NativeArticleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeArticleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Use this method to set {@link BiSessionProvider}.
     *
     * @param biSessionProvider returns a current bi session.
     */
    public void setBiSessionProvider(@Nullable BiSessionProvider biSessionProvider) {
        this.biSessionProvider = biSessionProvider;
    }

    public void setLauncher(@Nullable Launcher launcher) {
        this.launcher = launcher;
    }

    public void addOnNativeArticleEventListener(OnNativeArticleEventListener listener) {
        this.eventListeners.add(listener);
    }

    public void removeOnNativeArticleEventListener(OnNativeArticleEventListener listener) {
        this.eventListeners.remove(listener);
    }

    /**
     * Each given view gets a new OnClickListener, which replaces any listener it had; clicks
     * before an article is set reach only listeners, with a null article.
     */
    public void setClickableViews(Collection<View> clickableViews) {
        for (View clickableView : clickableViews) {
            clickableView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subclasses can veto a click by returning false from onClickEvent.
                    if (onClickEvent()) {
                        notifyClicked();
                    }
                }
            });
        }
    }

    public void setNativeArticle(@NonNull NativeArticle nativeArticle) {
        // Passing the same instance again does nothing, while a different instance gets a new
        // presenter even if it wraps the same article id.
        if (this.nativeArticle != nativeArticle) {
            this.nativeArticle = nativeArticle;
            this.presenter = this.createPresenter();
            this.refreshImpressionTracker();
        }
    }

    /**
     * The old tracker is destroyed and a new one is built at once with the new scale, even before
     * any article is set.
     */
    public void setScaleValue(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        if (this.impressionTracker != null) {
            this.impressionTracker.destroy();
        }
        this.impressionTracker = this.createImpressionTracker();
    }

    private void notifyClicked() {
        if (this.presenter != null) {
            this.presenter.onClicked();
        }

        for (OnNativeArticleEventListener listener : this.eventListeners) {
            listener.onClicked(this, this.nativeArticle);
        }
    }

    /**
     * The tracker is built once here, or rebuilt by a scale change. Later articles reset it instead of replacing it.
     */
    private void refreshImpressionTracker() {
        if (this.impressionTracker == null) {
            this.impressionTracker = this.createImpressionTracker();
        } else {
            this.impressionTracker.reset();
        }

    }

    private ImpressionTracker createImpressionTracker() {
        // The listener reads the presenter field when the impression fires, so it always reaches
        // the presenter of the current article and is skipped while none exists.
        return new ImpressionTracker(this, 0.5F, scaleX, scaleY, new ImpressionTracker.OnImpressListener() {
            public void onImpress(View view) {
                if (NativeArticleView.this.presenter != null) {
                    NativeArticleView.this.presenter.onImpressed();
                }

            }
        });
    }

    /**
     * Called by the presenter only on the first impression of the wrapper.
     */
    public void onImpressed() {
        for (OnNativeArticleEventListener listener : this.eventListeners) {
            listener.onImpressed(this, this.nativeArticle);
        }

    }

    @VisibleForTesting
    NativeArticleContract.Presenter createPresenter() {
        // A fresh CampaignInteractor is built for every article, using the BI session provider and
        // launcher set at that moment.
        BuzzAdBenefitCore core = BuzzAdBenefitBase.getInstance().getCore();
        CampaignInteractor interactor = new CampaignInteractor(this.getContext(), biSessionProvider, core.getCampaignEventDispatcher(),
                resolveLauncher(nativeArticle.getUnitId()));
        String packageName = this.getContext().getPackageName();
        return new NativeArticlePresenter(this, this.nativeArticle, interactor, packageName);
    }

    @VisibleForTesting
    Launcher resolveLauncher(String unitId) {
        // A launcher set on this view overrides the global one from BuzzAdBenefitBase.
        if (this.launcher != null) {
            return this.launcher;
        }

        return BuzzAdBenefitBase.getInstance().getLauncher();
    }

    /**
     * Default lets every click through; override to filter clicks.
     */
    protected boolean onClickEvent() {
        return true;
    }

    public interface OnNativeArticleEventListener {
        void onImpressed(@NonNull NativeArticleView view, @NonNull NativeArticle nativeArticle);

        void onClicked(@NonNull NativeArticleView view, @NonNull NativeArticle nativeArticle);
    }
}
