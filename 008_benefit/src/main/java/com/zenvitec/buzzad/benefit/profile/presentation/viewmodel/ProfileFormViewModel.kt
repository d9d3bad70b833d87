/*
 * Holds the profile form state and turns the user's input into a call to
 * SubmitProfileInformationUsecase. The fragment writes gender and birthYear directly and then
 * calls submit or skip. Results come back only through three Boolean LiveData flags: one error
 * flag per field and one for closing. Each step is also reported to ProfileEventTracker. onDismiss
 * runs the close use case on the io scheduler and keeps its subscription in a CompositeDisposable
 * that is disposed in onCleared.
 */
package com.zenvitec.buzzad.benefit.profile.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.profile.bi.ProfileEventTracker
import com.zenvitec.buzzad.benefit.profile.domain.model.ProfileInformation
import com.zenvitec.buzzad.benefit.profile.domain.usecase.SetProfileViewClosedUsecase
import com.zenvitec.buzzad.benefit.profile.domain.usecase.SubmitProfileInformationUsecase
import com.zenvitec.buzzad.benefit.profile.domain.usecase.SubmitProfileInformationUsecase.Error
import com.zenvitec.lib.BuzzLog
import io.reactivex.MaybeObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal class ProfileFormViewModel(
    private val submitProfileInformationUsecase: SubmitProfileInformationUsecase,
    private val setProfileViewClosedUsecase: SetProfileViewClosedUsecase,
    minBirthYear: Int,
    maxBirthYear: Int,
    private val eventTracker: ProfileEventTracker
) : ViewModel() {
    /**
     * Holds the years minBirthYear + 1 through maxBirthYear as strings, so the minimum itself is
     * excluded: min 1950 and max 1953 give "1951", "1952", "1953", and equal bounds give an empty
     * list.
     */
    private val birthYears = IntArray(maxBirthYear - minBirthYear) { minBirthYear + it + 1 }.map { it.toString() }
    var gender: Gender? = null
    var birthYear: String? = null

    private val _isBirthYearInvalid = MutableLiveData(false)
    fun isBirthYearInvalid(): LiveData<Boolean> = _isBirthYearInvalid

    private val _isGenderInvalid = MutableLiveData(false)
    fun isGenderInvalid(): LiveData<Boolean> = _isGenderInvalid

    private val _close = MutableLiveData(false)
    fun getClose(): LiveData<Boolean> = _close

    fun getBirthYears(): List<String> = birthYears

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    fun init() {
        eventTracker.trackEvent(ProfileEventTracker.EventType.PROFILE, ProfileEventTracker.EventName.SHOW)

        _isBirthYearInvalid.value = false
        _isGenderInvalid.value = false
        _close.value = false
    }

    fun submit() {
        eventTracker.trackEvent(ProfileEventTracker.EventType.PROFILE, ProfileEventTracker.EventName.TRY_SUBMIT)

        // A null result means local validation failed, so the error flags are already set and
        // nothing is sent.
        buildProfileInformation()?.let { profileInformation ->
            submitProfileInformationUsecase.execute(profileInformation)
                .subscribe(object : MaybeObserver<Error> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    // An emitted Error means the submission was rejected for that reason, while
                    // completing without a value counts as success.
                    override fun onSuccess(error: Error) {
                        when (error) {
                            Error.InvalidBirthYear -> onBirthYearInvalid()
                            Error.InvalidGender -> onGenderInvalid()
                            Error.UnknownError -> onSubmitError(IllegalStateException("profile not updated"))
                        }
                    }

                    override fun onComplete() {
                        onSubmitSuccess()
                    }

                    override fun onError(error: Throwable) {
                        onSubmitError(error)
                    }

                })
        }
    }

    fun skip() {
        eventTracker.trackEvent(ProfileEventTracker.EventType.PROFILE, ProfileEventTracker.EventName.SKIP)

        _close.value = true
    }

    fun onDismiss() {
        eventTracker.trackEvent(ProfileEventTracker.EventType.PROFILE, ProfileEventTracker.EventName.CLOSE)

        // The subscription is stored so that onCleared can cancel it. Success is ignored and
        // failure is only logged, so closing never changes the flags.
        disposables.add(
            setProfileViewClosedUsecase()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    ignoreCloseResult()
                }, { error ->
                    logCloseError(error)
                })
        )
    }

    private fun onSubmitSuccess() {
        eventTracker.trackEvent(ProfileEventTracker.EventType.PROFILE, ProfileEventTracker.EventName.SUBMIT_SUCCESS)

        _isBirthYearInvalid.value = false
        _isGenderInvalid.value = false
        _close.value = true
    }

    private fun onBirthYearInvalid() {
        eventTracker.trackEvent(
            ProfileEventTracker.EventType.PROFILE, ProfileEventTracker.EventName.SUBMIT_FAILED,
            mapOf(ProfileEventTracker.EventAttributesKey.REASON.toString() to ProfileEventTracker.EventAttributesReasonValue.BIRTH_YEAR.toString())
        )

        _isBirthYearInvalid.value = true
    }

    private fun hideBirthYearError() {
        _isBirthYearInvalid.value = false
    }

    private fun onGenderInvalid() {
        eventTracker.trackEvent(
            ProfileEventTracker.EventType.PROFILE, ProfileEventTracker.EventName.SUBMIT_FAILED,
            mapOf(ProfileEventTracker.EventAttributesKey.REASON.toString() to ProfileEventTracker.EventAttributesReasonValue.GENDER.toString())
        )

        _isGenderInvalid.value = true
    }

    private fun hideGenderError() {
        _isGenderInvalid.value = false
    }

    /**
     * Unlike the two field errors, an unknown or thrown failure closes the form instead of letting
     * the user retry.
     */
    private fun onSubmitError(error: Throwable) {
        eventTracker.trackEvent(
            ProfileEventTracker.EventType.PROFILE, ProfileEventTracker.EventName.SUBMIT_FAILED,
            mapOf(ProfileEventTracker.EventAttributesKey.REASON.toString() to ProfileEventTracker.EventAttributesReasonValue.UNKNOWN.toString())
        )

        BuzzLog.e(TAG, error)
        _close.value = true
    }

    private fun isFormValid(): Boolean {
        // The && short-circuits, so when no valid year is chosen the gender is not checked at all.
        // Its flag and SUBMIT_FAILED event are skipped, and a missing gender is flagged only once
        // a year is valid.
        return isBirthYearValid() && isGenderValid()
    }

    private fun isBirthYearValid(): Boolean {
        // Any text that parses as an Int passes, and no range check happens here.
        val isValid = birthYear?.toIntOrNull() != null
        if (isValid) {
            hideBirthYearError()
        } else {
            onBirthYearInvalid()
        }
        return isValid
    }

    private fun isGenderValid(): Boolean {
        val isValid = gender != null
        if (isValid) {
            hideGenderError()
        } else {
            onGenderInvalid()
        }
        return isValid
    }

    private fun buildProfileInformation(): ProfileInformation? {
        return if (isFormValid()) {
            // The checkNotNull calls restate what isFormValid just proved, and the year string is
            // parsed again into the Int that is sent.
            ProfileInformation(
                checkNotNull(birthYear).toInt(),
                genderToString(checkNotNull(gender))
            )
        } else {
            null
        }
    }

    /**
     * Gives the same text as each constant's enum name, through an explicit when.
     */
    private fun genderToString(gender: Gender): String {
        return when (gender) {
            Gender.MALE -> "MALE"
            Gender.FEMALE -> "FEMALE"
        }
    }

    enum class Gender {
        MALE, FEMALE
    }

    private fun ignoreCloseResult() {
        // no-op
    }

    private fun logCloseError(error: Throwable) {
        BuzzLog.e(TAG, error)
    }

    companion object {
        private const val TAG = "ProfileFormViewModel"
    }
}
