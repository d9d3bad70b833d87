/*
 * Provides a FrameLayout toolbar that inflates a base layout, fills its left slot with an icon and
 * title, and fills its right slot with a container for menu buttons. Each constructor inflates the
 * base layout and then sets up the left and right parts, so the title, icon and menu container
 * exist before any public method runs. Menu buttons are PopMenuImageView instances, built either
 * from a PopToolbarButton preset with its own icon and tint or from explicit resources, and are
 * then appended with addRightMenuButton.
 */
package com.zenvitec.buzzad.benefit.pop.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ImageViewCompat;

import com.zenvitec.buzzad.benefit.pop.R;
import com.zenvitec.buzzad.benefit.presentation.ZenvitecTheme;

/**
 * The default toolbar implementation with a title/icon area on the left
 * and a menu area on the right.
 */
public class PopToolbar extends FrameLayout {
    /**
     * These are assigned during construction, before setTitle, setIconResource or
     * addRightMenuButton can use them.
     */
    private ViewGroup leftLayout;
    private ViewGroup rightMenuLayout;
    private TextView titleView;
    private ImageView iconView;

    public PopToolbar(Context context) {
        // Delegates to the two-argument constructor so both paths share the same
        // inflate-then-setup sequence.
        this(context, null);
    }

    public PopToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The base layout must be inflated into this view first, because both setup steps look up
        // their slot containers by id inside it.
        inflate(context, R.layout.bz_view_pop_toolbar_default, this);
        setupLeftLayout(context);
        setupRightMenuLayout(context);
    }

    public PopToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.bz_view_pop_toolbar_default, this);
        setupLeftLayout(context);
        setupRightMenuLayout(context);
    }

    private void setupLeftLayout(Context context) {
        ViewGroup parent = findViewById(R.id.toolbarLeftLayout);

        // Inflated with a null root and then added by hand, so the left content becomes a child of
        // the toolbarLeftLayout slot.
        ViewGroup leftLayout = (ViewGroup) inflate(context, R.layout.bz_view_pop_toolbar_default_left, null);
        this.leftLayout = leftLayout;
        parent.addView(leftLayout);

        // These lookups happen only after addView, because the icon and title live inside the
        // child that was just added.
        iconView = parent.findViewById(R.id.imageIcon);
        titleView = parent.findViewById(R.id.textTitle);
        // The icon tint comes from the theme's primary color, not from a color resource.
        ImageViewCompat.setImageTintList(iconView, ColorStateList.valueOf(new ZenvitecTheme().getZenvitecColorPrimary(context)));

    }

    private void setupRightMenuLayout(Context context) {
        ViewGroup parent = findViewById(R.id.toolbarRightMenuLayout);

        ViewGroup layout = (ViewGroup) inflate(context, R.layout.benefit_pop_default_toolbar_menu, null);
        // Every button passed to addRightMenuButton ends up in this container.
        rightMenuLayout = layout;
        parent.addView(layout);
    }

    enum PopToolbarButton {
        Settings,
        Inquiry,
        Potto,
        Pedometer,
        Roulette,
    }

    @NonNull
    public PopMenuImageView buildDefaultMenuItemView(@NonNull PopToolbarButton button, @NonNull Context context) {
        if (button == PopToolbarButton.Potto) {
            PopMenuImageView imageView = buildDefaultMenuItemView(context, R.drawable.benefit_pop_ic_potto_ball);
            imageView.setIconTint(new ZenvitecTheme().getZenvitecColorPrimary(context));
            return imageView;
        } else if (button == PopToolbarButton.Pedometer) {
            PopMenuImageView imageView = buildDefaultMenuItemView(context, R.drawable.benefit_pop_ic_pedometer_footprint);
            imageView.setIconTint(new ZenvitecTheme().getZenvitecColorPrimary(context));
            return imageView;
        } else if(button == PopToolbarButton.Roulette) {
            return buildDefaultMenuItemView(context, R.drawable.bz_feed_toolbar_roulette);
        } else if (button == PopToolbarButton.Settings) {
            PopMenuImageView imageView = buildDefaultMenuItemView(context, R.drawable.bzv_ic_menu_hamburger);
            imageView.setIconTint(new ZenvitecTheme().getZenvitecColorPrimary(context));
            return imageView;
        }  else if (button == PopToolbarButton.Settings) {
            return buildDefaultMenuItemView(context, R.drawable.bzv_ic_menu_hamburger, R.color.bzv_text_emphasis);
        } else {
            return buildDefaultMenuItemView(context, R.drawable.bzv_ic_circle_question, R.color.bzv_gray_light);
        }
    }

    @NonNull
    public PopMenuImageView buildDefaultMenuItemView(@NonNull Context context,
                                                     @DrawableRes int iconRes) {
        // Passes -1, the value that marks no tint resource.
        return buildDefaultMenuItemView(context, iconRes, -1);
    }

    @NonNull
    public PopMenuImageView buildDefaultMenuItemView(@NonNull Context context,
                                                     @DrawableRes int iconRes,
                                                     @ColorRes int tintColorRes) {
        // Both overload families end in the PopMenuImageView constructor, so a button built here
        // is the same as one from buildPopMenuItemView.
        return buildPopMenuItemView(context, iconRes, tintColorRes);
    }

    /**
     * Creates PopMenuImageView, a minimum unit for right menu of this PopToolbar.
     */
    @NonNull
    public PopMenuImageView buildPopMenuItemView(@NonNull Context context,
                                                 @DrawableRes int iconRes) {
        return buildPopMenuItemView(context, iconRes, -1);
    }

    /**
     * Creates PopMenuImageView, a minimum unit for right menu of this PopToolbar.
     *
     * @param context context for the View
     * @param iconRes icon resource id
     * @param tintColorRes tint color resource id, or -1 for none
     */
    @NonNull
    public PopMenuImageView buildPopMenuItemView(@NonNull Context context,
                                                 @DrawableRes int iconRes,
                                                 @ColorRes int tintColorRes) {
        return new PopMenuImageView(context, iconRes, tintColorRes);
    }

    /**
     * This method can be used to add a customized right menu button to PopToolbar
     *
     * @param button Right menu button to add
     */
    public void addRightMenuButton(PopMenuImageView button) {
        // Adds the button to the inner menu layout inflated in setupRightMenuLayout, not to the
        // toolbar's own FrameLayout.
        rightMenuLayout.addView(button);
    }

    /**
     * Sets PopToolbar title
     *
     * @param title String for title text
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Sets ImageView icon of PopToolbar.
     *
     * @param iconRes resource id for the icon
     */
    public void setIconResource(@DrawableRes int iconRes) {
        iconView.setImageResource(iconRes);
    }
}
