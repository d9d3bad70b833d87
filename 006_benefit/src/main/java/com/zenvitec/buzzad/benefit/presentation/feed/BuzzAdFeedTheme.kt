/*
 * Holds Android string and drawable resource IDs for the feed's navigation title and its error
 * screens: no fill, user profile, server, privacy policy, age policy, network and unknown errors.
 * Construction first fills every feed field with a built-in default, then copies from the given
 * theme. A BuzzAdFeedTheme source overwrites both the base fields and all feed fields, while any
 * other ZenvitecTheme overwrites only the base fields. After that, the fluent setters change
 * single fields and return the same instance, so calls can be chained. getDefault builds a new
 * instance from the global theme each time it is called.
 */
package com.zenvitec.buzzad.benefit.presentation.feed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zenvitec.buzzad.benefit.presentation.BuzzAdTheme
import com.zenvitec.buzzad.benefit.presentation.theme.ZenvitecTheme

class BuzzAdFeedTheme(zenvitecTheme: ZenvitecTheme<*>) :
    ZenvitecTheme<BuzzAdFeedTheme>() {
    /**
     * Each field has a private setter, so it changes only in init, apply and the fluent setters
     * below. The 0 is only an initial value, because init assigns every field before the
     * constructor returns.
     */
    @get:StringRes
    var navigationBarTitle: Int = 0
        private set

    @get:DrawableRes
    var noFillErrorImage: Int = 0
        private set

    @get:StringRes
    var noFillErrorTitle: Int = 0
        private set

    @get:StringRes
    var noFillErrorDescription1st: Int = 0
        private set

    @get:StringRes
    var noFillErrorDescription2nd: Int = 0
        private set

    @get:StringRes
    var noFillErrorDescription3rd: Int = 0
        private set

    @get:StringRes
    var noFillErrorDescriptionFinalAllFilter: Int = 0
        private set

    @get:StringRes
    var noFillErrorDescriptionFinalOtherFilters: Int = 0
        private set

    @get:StringRes
    var noFillErrorButton1st: Int = 0
        private set

    @get:StringRes
    var noFillErrorButton2nd: Int = 0
        private set

    @get:StringRes
    var noFillErrorButton3rd: Int = 0
        private set

    @get:StringRes
    var noFillErrorButtonFinalAllFilter: Int = 0
        private set

    @get:StringRes
    var noFillErrorButtonFinalOtherFilters: Int = 0
        private set

    @get:DrawableRes
    var userProfileErrorImage: Int = 0
        private set

    @get:StringRes
    var userProfileErrorTitle: Int = 0
        private set

    @get:StringRes
    var userProfileErrorDescription: Int = 0
        private set

    @get:DrawableRes
    var serverErrorImage: Int = 0
        private set

    @get:StringRes
    var serverErrorTitle: Int = 0
        private set

    @get:StringRes
    var serverErrorDescription: Int = 0
        private set

    @get:DrawableRes
    var privacyPolicyErrorImage: Int = 0
        private set

    @get:DrawableRes
    var agePolicyErrorImage: Int = 0
        private set

    @get:DrawableRes
    var networkErrorImage: Int = 0
        private set

    @get:DrawableRes
    var unknownErrorImage: Int = 0
        private set

    init {
        // These defaults are assigned before the copy below, so what each feed field holds after
        // construction is set by the order of these two steps.
        navigationBarTitle = R.string.zenvitec_feed_benefit_hub_title
        // The no-fill fields come in a numbered series (1st, 2nd, 3rd) plus two final variants,
        // one for the all filter and one for other filters; each description has a matching button
        // field.
        noFillErrorImage = R.drawable.zenvitec_feed_ic_no_fill_error
        noFillErrorTitle = R.string.zenvitec_feed_benefit_hub_no_fill_error_title
        noFillErrorDescription1st = R.string.zenvitec_feed_benefit_hub_no_fill_error_description_1st
        noFillErrorDescription2nd = R.string.zenvitec_feed_benefit_hub_no_fill_error_description_2nd
        noFillErrorDescription3rd = R.string.zenvitec_feed_benefit_hub_no_fill_error_description_3rd
        // The all-filter final description uses the all_ resource, while the other-filters variant
        // just below uses the plain final description resource.
        noFillErrorDescriptionFinalAllFilter =
            R.string.zenvitec_feed_benefit_hub_all_no_fill_error_description_final
        noFillErrorDescriptionFinalOtherFilters =
            R.string.zenvitec_feed_benefit_hub_no_fill_error_description_final
        noFillErrorButton1st = R.string.zenvitec_feed_benefit_hub_no_fill_error_button_1
        noFillErrorButton2nd = R.string.zenvitec_feed_benefit_hub_no_fill_error_button_2
        noFillErrorButton3rd = R.string.zenvitec_feed_benefit_hub_no_fill_error_button_3
        noFillErrorButtonFinalAllFilter =
            R.string.zenvitec_feed_benefit_hub_all_no_fill_error_button
        // The other-filters final button defaults to button_4, which continues the numbered button
        // resources used for the 1st, 2nd and 3rd buttons above.
        noFillErrorButtonFinalOtherFilters =
            R.string.zenvitec_feed_benefit_hub_no_fill_error_button_4

        // The user profile error image defaults to the same drawable as the no-fill error image.
        userProfileErrorImage = R.drawable.zenvitec_feed_ic_no_fill_error
        userProfileErrorTitle = R.string.zenvitec_feed_benefit_hub_user_profile_not_set_error_title
        userProfileErrorDescription = R.string.zenvitec_feed_benefit_hub_user_profile_not_set_error_description

        // The server error image also defaults to the no-fill drawable, so three error screens
        // share one image unless a caller overrides it.
        serverErrorImage = R.drawable.zenvitec_feed_ic_no_fill_error
        serverErrorTitle = R.string.zenvitec_feed_benefit_hub_server_error_title
        serverErrorDescription = R.string.zenvitec_feed_benefit_hub_server_error_description

        privacyPolicyErrorImage = R.drawable.zenvitec_feed_ic_privacy_policy_error
        // The age policy image defaults to the user_profile_error drawable, not to
        // userProfileErrorImage, which points at the no-fill drawable.
        agePolicyErrorImage = R.drawable.zenvitec_feed_ic_user_profile_error
        networkErrorImage = R.drawable.zenvitec_feed_ic_network_error
        unknownErrorImage = R.drawable.zenvitec_feed_ic_unknown_error

        // The runtime type of the argument picks the overload. With a BuzzAdFeedTheme, apply below
        // copies the base fields and every feed field. With any other ZenvitecTheme, only the base
        // fields are copied and the defaults above stay. For example, navigationBarTitle then
        // keeps R.string.zenvitec_feed_benefit_hub_title.
        if (zenvitecTheme is BuzzAdFeedTheme) {
            apply(zenvitecTheme)
        } else {
            super.apply(zenvitecTheme)
        }
    }

    /**
     * Copies the base fields through super.apply first, then copies every feed field as it stands,
     * with no check. A value set on the source through a setter, including 0, therefore replaces
     * this instance's value. The source itself is not changed.
     */
    fun apply(buzzAdFeedTheme: BuzzAdFeedTheme) {
        super.apply(buzzAdFeedTheme)
        navigationBarTitle = buzzAdFeedTheme.navigationBarTitle
        noFillErrorImage = buzzAdFeedTheme.noFillErrorImage
        noFillErrorTitle = buzzAdFeedTheme.noFillErrorTitle
        noFillErrorDescription1st = buzzAdFeedTheme.noFillErrorDescription1st
        noFillErrorDescription2nd = buzzAdFeedTheme.noFillErrorDescription2nd
        noFillErrorDescription3rd = buzzAdFeedTheme.noFillErrorDescription3rd
        noFillErrorDescriptionFinalAllFilter =
            buzzAdFeedTheme.noFillErrorDescriptionFinalAllFilter
        noFillErrorDescriptionFinalOtherFilters =
            buzzAdFeedTheme.noFillErrorDescriptionFinalOtherFilters
        noFillErrorButton1st = buzzAdFeedTheme.noFillErrorButton1st
        noFillErrorButton2nd = buzzAdFeedTheme.noFillErrorButton2nd
        noFillErrorButton3rd = buzzAdFeedTheme.noFillErrorButton3rd
        noFillErrorButtonFinalAllFilter = buzzAdFeedTheme.noFillErrorButtonFinalAllFilter
        noFillErrorButtonFinalOtherFilters = buzzAdFeedTheme.noFillErrorButtonFinalOtherFilters

        userProfileErrorImage = buzzAdFeedTheme.userProfileErrorImage
        userProfileErrorTitle = buzzAdFeedTheme.userProfileErrorTitle
        userProfileErrorDescription = buzzAdFeedTheme.userProfileErrorDescription

        serverErrorImage = buzzAdFeedTheme.serverErrorImage
        serverErrorTitle = buzzAdFeedTheme.serverErrorTitle
        serverErrorDescription = buzzAdFeedTheme.serverErrorDescription

        privacyPolicyErrorImage = buzzAdFeedTheme.privacyPolicyErrorImage
        agePolicyErrorImage = buzzAdFeedTheme.agePolicyErrorImage
        networkErrorImage = buzzAdFeedTheme.networkErrorImage
        unknownErrorImage = buzzAdFeedTheme.unknownErrorImage
    }

    /**
     * Each fluent setter assigns one field without checking the ID and returns this, so a caller
     * can chain calls such as navigationBarTitle(a).serverErrorTitle(b) on one instance.
     */
    fun navigationBarTitle(@StringRes resId: Int): BuzzAdFeedTheme {
        navigationBarTitle = resId
        return this
    }

    fun noFillErrorImage(@DrawableRes resId: Int): BuzzAdFeedTheme {
        noFillErrorImage = resId
        return this
    }

    fun noFillErrorTitle(@StringRes resId: Int): BuzzAdFeedTheme {
        noFillErrorTitle = resId
        return this
    }

    fun noFillErrorDescription1st(@StringRes resId: Int): BuzzAdFeedTheme {
        noFillErrorDescription1st = resId
        return this
    }

    fun noFillErrorDescription2nd(@StringRes resId: Int): BuzzAdFeedTheme {
        noFillErrorDescription2nd = resId
        return this
    }

    fun noFillErrorDescription3rd(@StringRes resId: Int): BuzzAdFeedTheme {
        noFillErrorDescription3rd = resId
        return this
    }

    fun noFillErrorDescriptionFinalAllFilter(@StringRes resId: Int): BuzzAdFeedTheme {
        noFillErrorDescriptionFinalAllFilter = resId
        return this
    }

    fun noFillErrorDescriptionFinalOtherFilters(@StringRes resId: Int): BuzzAdFeedTheme {
        noFillErrorDescriptionFinalOtherFilters = resId
        return this
    }

    fun noFillErrorButton1st(@StringRes resId: Int): BuzzAdFeedTheme {
        noFillErrorButton1st = resId
        return this
    }

    fun noFillErrorButton2nd(@StringRes resId: Int): BuzzAdFeedTheme {
        noFillErrorButton2nd = resId
        return this
    }

    fun noFillErrorButton3rd(@StringRes resId: Int): BuzzAdFeedTheme {
        noFillErrorButton3rd = resId
        return this
    }

    fun noFillErrorButtonFinalAllFilter(@StringRes resId: Int): BuzzAdFeedTheme {
        noFillErrorButtonFinalAllFilter = resId
        return this
    }

    fun noFillErrorButtonFinalOtherFilters(@StringRes resId: Int): BuzzAdFeedTheme {
        noFillErrorButtonFinalOtherFilters = resId
        return this
    }

    fun userProfileErrorImage(@DrawableRes resId: Int): BuzzAdFeedTheme {
        userProfileErrorImage = resId
        return this
    }

    fun userProfileErrorTitle(@StringRes resId: Int): BuzzAdFeedTheme {
        userProfileErrorTitle = resId
        return this
    }

    fun userProfileErrorDescription(@StringRes resId: Int): BuzzAdFeedTheme {
        userProfileErrorDescription = resId
        return this
    }

    fun serverErrorImage(@DrawableRes resId: Int): BuzzAdFeedTheme {
        serverErrorImage = resId
        return this
    }

    fun serverErrorTitle(@StringRes resId: Int): BuzzAdFeedTheme {
        serverErrorTitle = resId
        return this
    }

    fun serverErrorDescription(@StringRes resId: Int): BuzzAdFeedTheme {
        serverErrorDescription = resId
        return this
    }

    fun privacyPolicyErrorImage(@DrawableRes resId: Int): BuzzAdFeedTheme {
        privacyPolicyErrorImage = resId
        return this
    }

    fun agePolicyErrorImage(@DrawableRes resId: Int): BuzzAdFeedTheme {
        agePolicyErrorImage = resId
        return this
    }

    fun networkErrorImage(@DrawableRes resId: Int): BuzzAdFeedTheme {
        networkErrorImage = resId
        return this
    }

    fun unknownErrorImage(@DrawableRes resId: Int): BuzzAdFeedTheme {
        unknownErrorImage = resId
        return this
    }

    companion object {
        /**
         * Which init branch runs depends on the runtime type of the object that getGlobalTheme
         * returns. The result is a new object each time, so setters called on it do not change the
         * global theme.
         */
        @JvmStatic
        fun getDefault(): BuzzAdFeedTheme {
            return BuzzAdFeedTheme(BuzzAdTheme.getGlobalTheme())
        }
    }
}
