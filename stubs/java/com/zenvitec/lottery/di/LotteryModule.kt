package com.zenvitec.lottery.di

import com.zenvitec.lottery.LotteryServiceApi
import com.zenvitec.lottery.LotteryUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Qualifier
import retrofit2.Retrofit

/** Stand-in: the lottery library's Dagger module; the host provides the [LotteryHttpClient] Retrofit. */
@Module
object LotteryModule {
    @Provides
    fun provideLotteryUseCase(@LotteryHttpClient retrofit: Retrofit): LotteryUseCase =
        LotteryUseCase(retrofit.create(LotteryServiceApi::class.java))
}

/** Stand-in: the qualifier of the lottery server's Retrofit. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LotteryHttpClient
