/*
 * Holds direct references to every view of the benefit hub fragment layout, so callers reach them
 * without repeated lookups. Both inflate methods end in bind, and bind can also take a root that
 * was inflated elsewhere. bind resolves twenty child ids in a fixed order and wraps six of the
 * found views in their own binding classes. It builds the instance only when every lookup
 * succeeds; otherwise it throws with the resource name of the first id not found. All fields are
 * final and are set once by the private constructor, and the root must be a ConstraintLayout.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvitec.buzzad.benefit.feed.benefithub.scroll.BenefitHubMorePointView;
import com.zenvitec.buzzad.benefit.presentation.feed.R;
import com.zenvitec.buzzsdkmediator.buzzbanner.BuzzBannerViewWrapper;
import com.google.android.material.appbar.AppBarLayout;

public final class ZenvitecFeedFragmentBenefitHubBinding implements ViewBinding {
    /**
     * Private; callers reach it through getRoot, which returns it already typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final FrameLayout boosterBannerContainer;

    @NonNull
    public final BuzzBannerViewWrapper buzzBannerViewWrapper;

    @NonNull
    public final View clickGuard;

    @NonNull
    public final LinearLayout collapsedLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ConstraintLayout eventZone;

    /**
     * Typed as a binding rather than a View because bind passes the found view to that binding's
     * bind method. eventZoneRoulette below uses the same binding class, so the two fields are
     * separate instances over separate views, each with its own item fields.
     */
    @NonNull
    public final ZenvitecFeedFragmentBenefitHubEventZoneItemBinding eventZoneLuckyBox;

    @NonNull
    public final ZenvitecFeedFragmentBenefitHubEventZoneItemBinding eventZoneRoulette;

    @NonNull
    public final RecyclerView filterListView;

    /**
     * Like navigationBar, profileBanner, scrollToTopButton and toastLayout, this holds a binding
     * built from the view found under this id, not the view itself.
     */
    @NonNull
    public final ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding fullscreenErrorView;

    @NonNull
    public final FrameLayout headerLayout;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final ZenvitecFeedFragmentBenefitHubNaviagationBarBinding navigationBar;

    @NonNull
    public final FrameLayout popUpViewContainer;

    @NonNull
    public final ZenvitecFeedFragmentBenefitHubProfileBannerBinding profileBanner;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final BenefitHubMorePointView scrollInducerButton;

    @NonNull
    public final ZenvitecFeedFragmentBenefitHubScrollToTopViewBinding scrollToTopButton;

    @NonNull
    public final ZenvitecFeedFragmentBenefitHubToastBinding toastLayout;

    /**
     * Private, so instances come only from bind, and only after every argument has been found.
     * Arguments are stored unchanged and in parameter order, so position rather than name decides
     * which field each one fills.
     */
    private ZenvitecFeedFragmentBenefitHubBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout boosterBannerContainer,
            @NonNull BuzzBannerViewWrapper buzzBannerViewWrapper, @NonNull View clickGuard,
            @NonNull LinearLayout collapsedLayout, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull ConstraintLayout eventZone,
            @NonNull ZenvitecFeedFragmentBenefitHubEventZoneItemBinding eventZoneLuckyBox,
            @NonNull ZenvitecFeedFragmentBenefitHubEventZoneItemBinding eventZoneRoulette,
            @NonNull RecyclerView filterListView,
            @NonNull ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding fullscreenErrorView,
            @NonNull FrameLayout headerLayout, @NonNull ProgressBar loadingView,
            @NonNull ZenvitecFeedFragmentBenefitHubNaviagationBarBinding navigationBar,
            @NonNull FrameLayout popUpViewContainer,
            @NonNull ZenvitecFeedFragmentBenefitHubProfileBannerBinding profileBanner,
            @NonNull RecyclerView recyclerView, @NonNull BenefitHubMorePointView scrollInducerButton,
            @NonNull ZenvitecFeedFragmentBenefitHubScrollToTopViewBinding scrollToTopButton,
            @NonNull ZenvitecFeedFragmentBenefitHubToastBinding toastLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.boosterBannerContainer = boosterBannerContainer;
        this.buzzBannerViewWrapper = buzzBannerViewWrapper;
        this.clickGuard = clickGuard;
        this.collapsedLayout = collapsedLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.eventZone = eventZone;
        this.eventZoneLuckyBox = eventZoneLuckyBox;
        this.eventZoneRoulette = eventZoneRoulette;
        this.filterListView = filterListView;
        this.fullscreenErrorView = fullscreenErrorView;
        this.headerLayout = headerLayout;
        this.loadingView = loadingView;
        this.navigationBar = navigationBar;
        this.popUpViewContainer = popUpViewContainer;
        this.profileBanner = profileBanner;
        this.recyclerView = recyclerView;
        this.scrollInducerButton = scrollInducerButton;
        this.scrollToTopButton = scrollToTopButton;
        this.toastLayout = toastLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with a null parent and attachToParent false. The root gets
     * no layout params from a parent and is left unattached.
     */
    @NonNull
    public static ZenvitecFeedFragmentBenefitHubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZenvitecFeedFragmentBenefitHubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root, not parent, and
        // that root is what bind needs. When parent is given, it still supplies layout params, and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.zenvitec_feed_fragment_benefit_hub, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Serves both inflate methods and can also be called alone with a root of this layout inflated
     * by other code.
     */
    @NonNull
    public static ZenvitecFeedFragmentBenefitHubBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this labeled block to the throw below, with id still
        // holding the id that was not found. Full success returns from inside the block, so the
        // code after it runs only on failure.
        missingId: {
            id = R.id.appBarLayout;
            // findChildViewById is generic, so the cast to AppBarLayout happens at this
            // assignment. A view of another class under this id throws ClassCastException rather
            // than breaking out with a missing-id message.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.boosterBannerContainer;
            FrameLayout boosterBannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (boosterBannerContainer == null) {
                break missingId;
            }

            id = R.id.buzzBannerViewWrapper;
            BuzzBannerViewWrapper buzzBannerViewWrapper = ViewBindings.findChildViewById(rootView, id);
            if (buzzBannerViewWrapper == null) {
                break missingId;
            }

            id = R.id.clickGuard;
            View clickGuard = ViewBindings.findChildViewById(rootView, id);
            if (clickGuard == null) {
                break missingId;
            }

            id = R.id.collapsedLayout;
            LinearLayout collapsedLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsedLayout == null) {
                break missingId;
            }

            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.eventZone;
            ConstraintLayout eventZone = ViewBindings.findChildViewById(rootView, id);
            if (eventZone == null) {
                break missingId;
            }

            id = R.id.eventZoneLuckyBox;
            // Looked up as a plain View because it is only handed to the item binding's bind on
            // the next line.
            View eventZoneLuckyBox = ViewBindings.findChildViewById(rootView, id);
            if (eventZoneLuckyBox == null) {
                break missingId;
            }
            // The item bind resolves four child ids inside this view and casts it to
            // ConstraintLayout. If one of its ids is missing, that call throws its own exception
            // naming the item's id, and the lookups after it here never run.
            ZenvitecFeedFragmentBenefitHubEventZoneItemBinding binding_eventZoneLuckyBox = ZenvitecFeedFragmentBenefitHubEventZoneItemBinding.bind(eventZoneLuckyBox);

            id = R.id.eventZoneRoulette;
            View eventZoneRoulette = ViewBindings.findChildViewById(rootView, id);
            if (eventZoneRoulette == null) {
                break missingId;
            }
            // Same item binding class as the lucky box, but this call builds a separate instance.
            // Ids such as eventButtonIcon are searched only within this view, so the two items do
            // not collide.
            ZenvitecFeedFragmentBenefitHubEventZoneItemBinding binding_eventZoneRoulette = ZenvitecFeedFragmentBenefitHubEventZoneItemBinding.bind(eventZoneRoulette);

            id = R.id.filterListView;
            RecyclerView filterListView = ViewBindings.findChildViewById(rootView, id);
            if (filterListView == null) {
                break missingId;
            }

            id = R.id.fullscreenErrorView;
            View fullscreenErrorView = ViewBindings.findChildViewById(rootView, id);
            if (fullscreenErrorView == null) {
                break missingId;
            }
            // Any exception from this binding's bind propagates out of this method unchanged, and
            // the same holds for the other nested binds below.
            ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding binding_fullscreenErrorView = ZenvitecFeedFragmentBenefitHubFullscreenErrorViewBinding.bind(fullscreenErrorView);

            id = R.id.headerLayout;
            FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.navigationBar;
            View navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }
            ZenvitecFeedFragmentBenefitHubNaviagationBarBinding binding_navigationBar = ZenvitecFeedFragmentBenefitHubNaviagationBarBinding.bind(navigationBar);

            id = R.id.popUpViewContainer;
            FrameLayout popUpViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (popUpViewContainer == null) {
                break missingId;
            }

            id = R.id.profileBanner;
            View profileBanner = ViewBindings.findChildViewById(rootView, id);
            if (profileBanner == null) {
                break missingId;
            }
            ZenvitecFeedFragmentBenefitHubProfileBannerBinding binding_profileBanner = ZenvitecFeedFragmentBenefitHubProfileBannerBinding.bind(profileBanner);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.scrollInducerButton;
            BenefitHubMorePointView scrollInducerButton = ViewBindings.findChildViewById(rootView, id);
            if (scrollInducerButton == null) {
                break missingId;
            }

            id = R.id.scrollToTopButton;
            View scrollToTopButton = ViewBindings.findChildViewById(rootView, id);
            if (scrollToTopButton == null) {
                break missingId;
            }
            ZenvitecFeedFragmentBenefitHubScrollToTopViewBinding binding_scrollToTopButton = ZenvitecFeedFragmentBenefitHubScrollToTopViewBinding.bind(scrollToTopButton);

            id = R.id.toastLayout;
            View toastLayout = ViewBindings.findChildViewById(rootView, id);
            if (toastLayout == null) {
                break missingId;
            }
            ZenvitecFeedFragmentBenefitHubToastBinding binding_toastLayout = ZenvitecFeedFragmentBenefitHubToastBinding.bind(toastLayout);

            // The root is cast only after all twenty lookups succeed. A root that is not a
            // ConstraintLayout therefore fails here with ClassCastException, not with a missing-id
            // message.
            return new ZenvitecFeedFragmentBenefitHubBinding((ConstraintLayout) rootView, appBarLayout,
                    boosterBannerContainer, buzzBannerViewWrapper, clickGuard, collapsedLayout,
                    coordinatorLayout, eventZone, binding_eventZoneLuckyBox, binding_eventZoneRoulette,
                    filterListView, binding_fullscreenErrorView, headerLayout, loadingView,
                    binding_navigationBar, popUpViewContainer, binding_profileBanner, recyclerView,
                    scrollInducerButton, binding_scrollToTopButton, binding_toastLayout);
        }
        // Reached only by a break. getResourceName turns the stored int into a package:type/entry
        // name; for example, if toastLayout were the only view absent, the entry part would be
        // toastLayout.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported. If both headerLayout and toastLayout were absent,
        // the message would name headerLayout, because that lookup runs first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
