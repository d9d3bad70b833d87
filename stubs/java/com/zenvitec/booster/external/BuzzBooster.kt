package com.zenvitec.booster.external

/**
 * A stand-in for the maker's booster library (com.zenvitec.booster): its banner and user events.
 * The booster's campaigns are not in this build: its banner reports an error, and no user event comes.
 */
class BuzzBooster private constructor() {
    private val listeners = mutableListOf<UserEventListener>()

    fun addUserEventListener(listener: UserEventListener) {
        listeners.add(listener)
    }

    fun removeUserEventListener(listener: UserEventListener) {
        listeners.remove(listener)
    }

    companion object {
        private val instance = BuzzBooster()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun getBannerFragment(listener: BannerFragmentListener): BannerFragment = BannerFragment().also { it.listener = listener }
    }
}
