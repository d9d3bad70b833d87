/*
 * Builds the user-context objects by hand from an Android Context. Each use case wraps a
 * repository, and each repository wraps a SharedPreferences-backed database plus a default point
 * name and unit read from string resources. Every provide call creates new instances rather than
 * caching them, so different providers hand out separate repository objects over the same
 * preferences file.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.di

import android.content.Context
import com.zenvitec.buzzad.benefit.base.R
import com.zenvitec.buzzad.benefit.core.usercontext.data.database.UserContextDatabase
import com.zenvitec.buzzad.benefit.core.usercontext.data.database.UserContextSharedPreferenceDatabase
import com.zenvitec.buzzad.benefit.core.usercontext.data.model.PointInfo
import com.zenvitec.buzzad.benefit.core.usercontext.data.repository.UserContextRepositoryImpl
import com.zenvitec.buzzad.benefit.core.usercontext.domain.repository.UserContextRepository
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.ClearUserContextUsecase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.GetUserContextUsecase
import com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase.SetPointInfoUsecase
import com.zenvitec.buzzad.benefit.di.BuzzAdBenefitScope
import javax.inject.Inject

/**
 * Name of the private preferences file; renaming it would leave values already stored under the
 * old name unread.
 */
private const val SHARED_PREFERENCES_NAME = "com.zenvitec.buzzad.benefit.core.usercontext"

@BuzzAdBenefitScope
class UserContextModule @Inject constructor(private val context: Context) {

    /**
     * Resource strings resolve against the current locale at call time, so the fallback follows
     * the device language.
     */
    internal fun provideDefaultPointInfo(): PointInfo {
        return PointInfo(
            name = context.getString(R.string.buzz_base_user_context_default_point_name),
            unit = context.getString(R.string.buzz_base_user_context_default_point_unit)
        )
    }

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    internal fun provideUserContextDatabase(): UserContextDatabase =
        UserContextSharedPreferenceDatabase(
            context.getSharedPreferences(
                SHARED_PREFERENCES_NAME,
                Context.MODE_PRIVATE
            )
        )

    /**
     * Called again by each use-case provider below, so no repository is shared between them.
     */
    fun provideUserContextRepository(): UserContextRepository =
        UserContextRepositoryImpl(provideUserContextDatabase(), provideDefaultPointInfo())

    fun provideGetPointInfoUsecase(): GetUserContextUsecase =
        GetUserContextUsecase(provideUserContextRepository())

    fun provideSetPointInfoUsecase(): SetPointInfoUsecase =
        SetPointInfoUsecase(provideUserContextRepository())

    fun provideClearUserContextUsecase(): ClearUserContextUsecase =
        ClearUserContextUsecase(provideUserContextRepository())
}
