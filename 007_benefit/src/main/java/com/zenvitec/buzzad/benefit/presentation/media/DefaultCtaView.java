/*
 * Implements the CTA view as an inflated layout with a reward icon, reward text and CTA text. It
 * is driven either by the four render callbacks that CtaPresenter calls or directly by its public
 * setters. The reward icon starts as a StateListDrawable built from the theme's reward and
 * participated icons and switched by the image's participated state; setBuzzAdTheme and
 * setRewardImageDrawable rebuild it. The render methods instead set a fresh plain icon from the
 * theme on each call, replacing the state list on the image. Hiding both the reward text and the
 * icon also hides the padding view beside them.
 */
package com.zenvitec.buzzad.benefit.presentation.media;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.zenvitec.buzzad.benefit.nativead.R;
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme;
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

/**
 * <pre>
 * CTA 영역에 들어가는 view입니다.
 *
 * 상태에 따라서 {@code setSelected(boolean)}와 {@code setEnabled(boolean)}을 지원합니다.
 * {@code setEnabled(boolean)}은 모든 하위 view에도 적용됩니다.
 * </pre>
 */
public class DefaultCtaView extends CtaView {
    /**
     * Selects which reward icon showRewardImage displays; passing null instead of a value hides
     * the icon.
     */
    public enum ImageType {
        Default,
        Participated
    }

    private final ParticipatableImageView rewardImage;
    private final TextView rewardText;
    private final TextView ctaText;

    private Drawable rewardDrawable;
    private Drawable participatedDrawable;
    private Drawable stateDrawable;
    /**
     * Field initializers run before the constructor body, so loadDrawables in the constructor
     * already sees the global theme.
     */
    private ZenvitecTheme theme = BuzzAdTheme.getGlobalTheme();

    public DefaultCtaView(@NonNull Context context) {
        this(context, null);
    }

    public DefaultCtaView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefaultCtaView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Turns on AppCompat loading of vector drawables from resources before the theme icons are
        // loaded below. This flag is process-wide, not per view.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Inflation attaches the layout to this view, so the findViewById lookups below must come
        // after it.
        inflate(getContext(), R.layout.buzz_native_view_cta, this);

        rewardImage = findViewById(R.id.imageReward);
        rewardText = findViewById(R.id.textReward);
        ctaText = findViewById(R.id.textCta);

        // loadDrawables sets the image on rewardImage, so it must run after the lookups.
        loadDrawables(context);
    }

    private void loadDrawables(Context context) {
        rewardDrawable = AppCompatResources.getDrawable(context, theme.getRewardIcon());
        participatedDrawable = AppCompatResources.getDrawable(context, theme.getParticipatedIcon());
        stateDrawable = createStateDrawable(rewardDrawable, participatedDrawable);
        rewardImage.setImageDrawable(stateDrawable);
    }

    /**
     * StateListDrawable uses the first entry that matches, so the participated entry must come
     * before WILD_CARD, which matches every state. With the order reversed, the reward icon would
     * always show.
     */
    private Drawable createStateDrawable(Drawable reward, Drawable participated) {
        final StateListDrawable stateDrawable = new StateListDrawable();
        stateDrawable.addState(new int[]{R.attr.buzz_native_state_participated}, participated);
        stateDrawable.addState(StateSet.WILD_CARD, reward);
        return stateDrawable;
    }

    /**
     * Nothing in this class makes the padding visible again. Once both reward children are GONE,
     * the padding stays GONE even if a later setter shows one of them.
     */
    private void hideRewardPaddingIfEmpty() {
        if (rewardText.getVisibility() != GONE || rewardImage.getVisibility() != GONE) {
            return;
        }

        findViewById(R.id.rewardPadding).setVisibility(GONE);
    }

    private void setCtaTextSizeInPixel(float pixel) {
        rewardText.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixel);
        ctaText.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixel);
    }

    private float dpToPx(Context context, int dp) {
        // Scales by densityDpi over the 160 dpi baseline. For example, 14 dp at 480 dpi gives 14 ×
        // 3.0 = 42 px.
        return dp * (context.getResources().getDisplayMetrics().densityDpi / 160.0F);
    }

    /**
     * Recurses depth-first so children of nested groups get the same flag, not only the direct
     * children.
     */
    private void setChildrenEnabled(ViewGroup parent, boolean enable) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View child = parent.getChildAt(i);
            child.setEnabled(enable);
            if (child instanceof ViewGroup) {
                setChildrenEnabled((ViewGroup) child, enable);
            }
        }
    }

    @NotNull
    public TextView rewardTextView() {
        return rewardText;
    }

    @NotNull
    public TextView ctaTextView() {
        return ctaText;
    }

    @NotNull
    public ImageView rewardImageView() {
        return rewardImage;
    }

    public ImageView getRewardImageView() {
        return rewardImage;
    }

    public TextView getCtaTextView() {
        return ctaText;
    }

    /**
     * When a state drawable exists, the participated flag on the image chooses the icon. The
     * drawable is swapped directly only when stateDrawable is null.
     */
    public void showRewardImage(@Nullable ImageType type) {
        if (type == null) {
            rewardImage.setVisibility(GONE);
            hideRewardPaddingIfEmpty();
            return;
        }

        rewardImage.setVisibility(VISIBLE);
        if (stateDrawable == null) {
            rewardImage.setImageDrawable(type.equals(ImageType.Default)
                    ? rewardDrawable
                    : participatedDrawable);
        } else {
            rewardImage.setParticipated(type == ImageType.Participated);
        }
    }

    /**
     * Null or empty text hides the reward text and may then hide the padding; any other text makes
     * it visible again.
     */
    public void setRewardText(String text) {
        if (TextUtils.isEmpty(text)) {
            rewardText.setVisibility(GONE);
            hideRewardPaddingIfEmpty();
            return;
        }

        rewardText.setVisibility(VISIBLE);
        rewardText.setText(text);
    }

    /**
     * Each null argument falls back to a bundled default drawable, not to the theme's icon. The
     * state drawable is then rebuilt from the resulting pair and set on the image.
     */
    public void setRewardImageDrawable(@Nullable Drawable defaultDrawable, @Nullable Drawable participatedDrawable) {
        this.rewardDrawable = defaultDrawable != null
                ? defaultDrawable
                : ContextCompat.getDrawable(getContext(), com.zenvitec.buzzresource.R.drawable.zenvitec_ic_reward);
        this.participatedDrawable = participatedDrawable != null
                ? participatedDrawable
                : ContextCompat.getDrawable(getContext(), com.zenvitec.buzzad.benefit.base.R.drawable.buzz_base_ic_default_cta_participated);
        stateDrawable = createStateDrawable(this.rewardDrawable, this.participatedDrawable);
        rewardImage.setImageDrawable(stateDrawable);

    }

    /**
     * Unlike the reward setters, hiding the CTA text never touches the padding.
     */
    public void setCallToActionText(String text) {
        if (TextUtils.isEmpty(text)) {
            ctaText.setVisibility(GONE);
            return;
        }

        ctaText.setVisibility(VISIBLE);
        ctaText.setText(text);
    }

    public void setCtaTextColor(@ColorInt int textColor) {
        rewardText.setTextColor(textColor);
        ctaText.setTextColor(textColor);
    }

    /**
     * textSize is taken in dp and applied in px to both the reward text and the CTA text, so the
     * two always share one size.
     */
    public void setCtaTextSize(int textSize) {
        setCtaTextSizeInPixel(dpToPx(getContext(), textSize));
    }

    public void setCtaBackground(Drawable drawable) {
        setBackground(drawable);
        invalidate();
    }

    /**
     * Pushes the flag to every descendant through setChildrenEnabled, so the children's enabled
     * state follows this view.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setChildrenEnabled(this, enabled);
    }

    /**
     * Reloads the icons from the new theme and replaces the state drawable. This discards any
     * drawables passed earlier to setRewardImageDrawable.
     */
    public void setBuzzAdTheme(@NonNull ZenvitecTheme buzzAdTheme) {
        this.theme = buzzAdTheme;
        loadDrawables(getContext());
    }

    /**
     * Creates a new drawable from the current theme on each call; the render methods use it in
     * place of the state list.
     */
    private Drawable getParticipatedIcon() {
        return ContextCompat.getDrawable(getContext(), theme.getParticipatedIcon());
    }

    private Drawable getRewardIcon() {
        return ContextCompat.getDrawable(getContext(), theme.getRewardIcon());
    }

    /**
     * Shows a fixed participating string resource and ignores callToAction. Both reward views are
     * hidden.
     */
    @Override
    public void renderViewParticipatingState(@NonNull String callToAction) {
        ctaTextView().setVisibility(VISIBLE);
        ctaTextView().setText(getContext().getString(com.zenvitec.buzzad.benefit.base.R.string.buzz_base_action_ad_participating));
        rewardImageView().setVisibility(GONE);
        rewardTextView().setVisibility(GONE);
        setSelected(false);
    }

    /**
     * Shows the done string with the participated icon and hides the reward text. It also marks
     * the view selected, so selector resources in the view can style the completed CTA.
     */
    @Override
    public void renderViewParticipatedState(@NonNull String callToAction) {
        ctaTextView().setVisibility(VISIBLE);
        ctaTextView().setText(getContext().getString(R.string.buzz_native_cta_done));
        rewardTextView().setVisibility(GONE);
        rewardImageView().setVisibility(VISIBLE);
        rewardImageView().setImageDrawable(getParticipatedIcon());
        setSelected(true);
    }

    /**
     * Formats the reward with US digit grouping and a leading plus. For example, 1500 becomes
     * "+1,500".
     */
    @Override
    public void renderViewRewardAvailableState(@NonNull String callToAction, int reward) {
        ctaTextView().setVisibility(VISIBLE);
        ctaTextView().setText(callToAction);
        rewardTextView().setVisibility(VISIBLE);
        rewardTextView().setText(String.format(Locale.US, "+%,d", reward));
        rewardImageView().setVisibility(VISIBLE);
        rewardImageView().setImageDrawable(getRewardIcon());
        setSelected(false);
    }

    /**
     * Only the CTA text stays visible; both reward views are hidden and the view is unselected.
     */
    @Override
    public void renderViewRewardNotAvailableState(@NonNull String callToAction) {
        ctaTextView().setVisibility(VISIBLE);
        ctaTextView().setText(callToAction);
        rewardTextView().setVisibility(GONE);
        rewardImageView().setVisibility(GONE);
        setSelected(false);
    }
}
