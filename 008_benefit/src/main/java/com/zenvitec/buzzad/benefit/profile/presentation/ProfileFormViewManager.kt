/*
 * Opens the profile form and can report when it closes. With an AppCompatActivity context, the
 * form fragment is shown directly. With any other context, ProfileFormDummyActivity is started and
 * shows the fragment itself. Closing is detected by subscribing to profile-view-closed events on
 * the RxBus. That subscription is wrapped in a Single and handed to the optional listener.
 */
package com.zenvitec.buzzad.benefit.profile.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.zenvitec.buzzad.benefit.profile.di.ProfileModule
import com.zenvitec.buzzad.benefit.profile.domain.model.RxBusEventProfileViewClosed
import com.zenvitec.buzzad.benefit.profile.domain.usecase.GetProfileViewClosedObservableUsecase
import com.zenvitec.buzzad.benefit.profile.presentation.view.ProfileFormDummyActivity
import com.zenvitec.buzzad.benefit.profile.presentation.view.ProfileFormFragment
import com.zenvitec.lib.BuzzLog
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ProfileFormViewManager internal constructor(
    private val context: Context,
    private val unitId: String,
) {
    /**
     * Built eagerly from a ProfileModule created here for this context and unit id.
     */
    private val getProfileViewClosedObservableUsecase: GetProfileViewClosedObservableUsecase = ProfileModule(context, unitId).provideGetProfileViewClosedObservableUsecase()
    /**
     * Holds the latest close-event subscription so that onProfileViewClosed can dispose it. Each
     * new subscription overwrites it.
     */
    private var disposable: Disposable? = null

    companion object {

        /**
         * Does nothing when the context is not an AppCompatActivity, because showing the fragment
         * needs its support fragment manager.
         */
        fun openProfileForm(context: Context, unitId: String) {
            (context as? AppCompatActivity)?.let { activity ->
                ProfileFormFragment().apply {
                    setUnitId(unitId)
                    show(activity.supportFragmentManager, "external_auth_fragment")
                }
            }
        }
    }

    @JvmOverloads
    fun launchProfileForm(closeListener: ((Single<Boolean>) -> Unit)? = null) {
        if (isAppCompatActivity(context)) {
            openProfileForm(context, unitId)
        } else {
            startProfileFormActivity(context, unitId)
        }
        // The listener receives the Single right after the launch. The bus subscription starts
        // only when the listener subscribes, so if it never subscribes, no close event is
        // observed.
        closeListener?.invoke(observeProfileViewClosed())
    }

    private fun isAppCompatActivity(context: Context) = context is AppCompatActivity

    // Without an AppCompatActivity the form is hosted by a dummy activity
    private fun startProfileFormActivity(context: Context, unitId: String) {
        context.startActivity(
            Intent(context, ProfileFormDummyActivity::class.java)
                .putExtra(ProfileFormDummyActivity.KEY_UNIT_ID, unitId)
                .apply {
                // Starting an activity from a non-Activity context, such as an application
                // context, requires FLAG_ACTIVITY_NEW_TASK.
                if (context !is Activity) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
        )
    }

    private fun observeProfileViewClosed(): Single<Boolean> {
        // Bus errors are only logged and never reach the emitter, so after an error the Single
        // never completes.
        return Single.create { emitter ->
            disposable = getProfileViewClosedObservableUsecase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onProfileViewClosed(emitter, it)
                }, {
                    logError(it)
                })
        }
    }

    private fun onProfileViewClosed(emitter: SingleEmitter<Boolean>, rxBusEventProfileViewClosed: RxBusEventProfileViewClosed) {
        BuzzLog.d("ProfileFormViewManager", "ProfileView is detected closed")
        // Emits true for the first close event, then disposes the subscription so that later
        // events are ignored.
        emitter.onSuccess(true)
        disposable?.dispose()
    }

    private fun logError(e: Throwable) {
        BuzzLog.e("ProfileFormViewManager", e)
    }
}
