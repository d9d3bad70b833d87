/*
 * Wires the profile form's use cases, validator, repository and tracker by hand. Each provide call
 * builds new objects, and only the tracker uses the unit id.
 */
package com.zenvitec.buzzad.benefit.profile.di

import android.content.Context
import com.zenvitec.buzzad.benefit.BuzzAdBenefitBase
import com.zenvitec.buzzad.benefit.profile.bi.ProfileEventTracker
import com.zenvitec.buzzad.benefit.profile.data.ProfileRepositoryImpl
import com.zenvitec.buzzad.benefit.profile.domain.service.ProfileValidationService
import com.zenvitec.buzzad.benefit.profile.domain.usecase.GetProfileViewClosedObservableUsecase
import com.zenvitec.buzzad.benefit.profile.domain.usecase.SetProfileViewClosedUsecase
import com.zenvitec.buzzad.benefit.profile.domain.usecase.SubmitProfileInformationUsecase
import com.zenvitec.lib.rxbus.RxBus
import java.util.Calendar

/** Builds the profile form's parts for a unit. */
internal class ProfileModule(private val context: Context, private val unitId: String) {
    /**
     * With a current year of Y this returns Y-100, and the validator excludes the minimum, so it
     * accepts Y-99 through Y: one hundred years.
     */
    fun provideMinBirthYear(): Int = provideMaxBirthYear() - 100

    /**
     * Read from the device clock on every call, so the allowed range moves with the calendar.
     */
    fun provideMaxBirthYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * The repository gets the core from the BuzzAdBenefitBase singleton, which must be set up
     * before this is called.
     */
    fun provideSubmitProfileInformationUsecase() = SubmitProfileInformationUsecase(
        ProfileValidationService(provideMinBirthYear(), provideMaxBirthYear()),
        ProfileRepositoryImpl(BuzzAdBenefitBase.getInstance().core),
    )

    fun provideSetProfileViewClosedUsecase() = SetProfileViewClosedUsecase(RxBus)

    fun provideGetProfileViewClosedObservableUsecase() = GetProfileViewClosedObservableUsecase(RxBus)

    fun provideProfileEventTracker() = ProfileEventTracker(unitId)
}
