/*
 * Four fixed-answer use cases for the inquiry and settings menus: availability is always true and
 * the badge count is always 0. Each has an empty @Inject constructor, so Dagger can build it with
 * no module binding. Each count is a Single that emits 0 at once on subscription.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.inquiry

import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase.CheckAvailabilityUseCase
import com.zenvitec.buzzad.benefit.presentation.feed.toolbar.menu.presenter.usecase.GetNotificationCountUseCase
import io.reactivex.Single
import javax.inject.Inject

/** The inquiry menu is always there. */
class InquiryCheckAvailabilityUseCase @Inject constructor() : CheckAvailabilityUseCase {
    override fun execute() = true
}

/** The inquiry menu has no badge. */
class InquiryGetNotificationCountUseCase @Inject constructor() : GetNotificationCountUseCase {
    /**
     * Single.just emits 0 at once to each subscriber, with no thread switch.
     */
    override fun execute(): Single<Int> = Single.just(0)
}

/** The settings menu is always there. */
class SettingsCheckAvailabilityUseCase @Inject constructor() : CheckAvailabilityUseCase {
    override fun execute() = true
}

/** The settings menu has no badge. */
class SettingsGetNotificationCountUseCase @Inject constructor() : GetNotificationCountUseCase {
    override fun execute(): Single<Int> = Single.just(0)
}
