/*
 * Builds ProfileFormViewModel from the dependencies of a ProfileModule created for the given unit
 * id. The module gets the application context, so neither the factory nor its module keeps the
 * activity passed in.
 */
package com.zenvitec.buzzad.benefit.profile.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zenvitec.buzzad.benefit.profile.di.ProfileModule

@Suppress("UNCHECKED_CAST")
internal class ProfileFormViewModelFactory(context: Context, unitId: String) : ViewModelProvider.Factory {
    private val profileModule = ProfileModule(context.applicationContext, unitId)

    /**
     * Any class other than ProfileFormViewModel or one of its supertypes raises
     * IllegalArgumentException, and the unchecked cast is covered by the isAssignableFrom test.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProfileFormViewModel::class.java)) {
            return ProfileFormViewModel(
                profileModule.provideSubmitProfileInformationUsecase(),
                profileModule.provideSetProfileViewClosedUsecase(),
                profileModule.provideMinBirthYear(),
                profileModule.provideMaxBirthYear(),
                profileModule.provideProfileEventTracker()
            ) as T
        } else {
            throw IllegalArgumentException("unknown model class $modelClass")
        }
    }
}
