/*
 * Drives a lottery screen. It loads a native ad and a lottery ticket, requests draws, and
 * publishes each result or error through its own LiveData for the view to observe. load and
 * fetchLotteryTicket run independently of each other. draw acts only after fetchLotteryTicket has
 * stored a ticket in pottoData, and each successful draw replaces that ticket. PottoConfig
 * supplies the title, tutorial link and placeholder class, while PottoStateUseCase records the
 * draw count and the day the screen was opened.
 */
package com.zenvitec.buzzad.benefit.pop.potto

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId
import com.zenvitec.buzzad.benefit.pop.navigation.PopNavigator
import com.zenvitec.buzzad.benefit.pop.potto.customization.PottoPlaceHolder
import com.zenvitec.buzzad.benefit.pop.potto.di.PottoAdLoader
import com.zenvitec.buzzad.benefit.pop.potto.model.Potto
import com.zenvitec.buzzad.benefit.pop.potto.model.PottoMapper
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lottery.LotteryUseCase
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PottoViewModel @Inject constructor(
    private val pottoConfig: PottoConfig,
    private val lotteryUseCase: LotteryUseCase,
    private var pottoStateUseCase: PottoStateUseCase,
    private val pottoMapper: PottoMapper,
    @PottoAdLoader private val adsLoader: NativeAdLoader,
    @PopUnitId private val popUnitId: String
) : ViewModel() {
    private val logTag = "PottoViewModel"
    private val nativeAdData = MutableLiveData<NativeAd>()
    private val pottoData = MutableLiveData<Potto>()
    private val drawnNumberData = MutableLiveData<Int>()
    private val nativeAdErrorData = MutableLiveData<AdError>()
    private val pottoErrorData = MutableLiveData<Throwable>()
    private val drawPottoErrorData = MutableLiveData<Throwable>()

    /**
     * Success and failure go to separate LiveData fields, so observers of nativeAd never receive
     * errors. Both branches use setValue, so the loader must call back on the main thread.
     */
    fun load() {
        adsLoader.loadAd(object : NativeAdLoader.OnAdLoadedListener {
            override fun onAdLoaded(nativeAd: NativeAd) {
                nativeAdData.value = nativeAd
            }

            override fun onLoadError(error: AdError) {
                nativeAdErrorData.value = error
                BuzzLog.e(logTag, "Fail to load potto ad: ${error.localizedMessage}")
            }
        })
    }

    fun fetchLotteryTicket() {
        lotteryUseCase.getLottery()
            .map { pottoMapper.transform(it) }
            .doOnSuccess {
                pottoData.value = it
                // Stores how many numbers the freshly fetched ticket already has drawn, so the
                // saved state follows the latest server copy.
                pottoStateUseCase.savePottoDrawCount(it.drawnNumberSize())
            }
            .doOnError {
                pottoErrorData.value = it
                BuzzLog.e(logTag, "Fail to fetch lottery: ${it.localizedMessage}")
            }
            .onErrorResumeNext(EmptyPottoFallback.instance)
            .subscribe(Consumer<Potto> { }, Consumer { BuzzLog.e(logTag, it) })
    }

    /**
     * delay, in milliseconds, postpones delivery of the server result rather than the request
     * itself. Nothing is sent when no ticket is stored yet or the stored ticket is not drawable.
     */
    fun draw(delay: Long = 0) {
        val pottoValue = pottoData.value
        if (pottoValue == null) {
            return
        }
        if (pottoValue.drawable) {
            lotteryUseCase.draw(pottoValue.lotteryId)
                .delay(delay, TimeUnit.MILLISECONDS)
                .map { pottoMapper.transform(it) }
                .doOnSuccess {
                    pottoData.postValue(it)
                    // Reports the last item that carries a number; for items numbered 3, 17 and
                    // then none, it posts 17. If no item has a number, last throws and the
                    // doOnError branch below runs after pottoData was already posted.
                    drawnNumberData.postValue(it.items.last { item -> item.number != null }.number!!)
                }
                .doOnError {
                    drawPottoErrorData.postValue(it)
                    BuzzLog.e(logTag, "Fail to draw lottery: ${it.localizedMessage}")
                }
                .onErrorReturnItem(pottoValue)
                .subscribe(Consumer<Potto> { }, Consumer { BuzzLog.e(logTag, it) })
        } else {
            BuzzLog.d(logTag, "Fail to draw lottery: All drawable numbers are drawn")
        }
    }

    /**
     * Both fields come from the device's default Calendar, meaning the default time zone and
     * locale rules for week numbering.
     */
    fun savePottoOpen() {
        pottoStateUseCase.savePottoOpen(
            Calendar.getInstance().get(Calendar.DAY_OF_WEEK),
            Calendar.getInstance().get(Calendar.WEEK_OF_YEAR)
        )
    }

    val nativeAd: MutableLiveData<NativeAd> get() {
        return nativeAdData
    }

    val potto: MutableLiveData<Potto> get() {
        return pottoData
    }

    // Exposed only while no number has been drawn yet
    val drawnNumber: MutableLiveData<Int>? get() {
        // postValue updates the value later on the main thread, so this can still return the
        // LiveData shortly after a draw result was posted.
        return if (drawnNumberData.value == null) {
            drawnNumberData
        } else null
    }

    val nativeAdError: MutableLiveData<AdError> get() {
        return nativeAdErrorData
    }

    val pottoError: MutableLiveData<Throwable> get() {
        return pottoErrorData
    }

    val drawPottoError: MutableLiveData<Throwable> get() {
        return drawPottoErrorData
    }

    fun navigateToTutorial(context: Context, popEventSession: PopEventSession?) {
        PopNavigator().launchUri(
            context,
            Uri.parse(pottoConfig.tutorialUrl),
            popUnitId,
            popEventSession
        )
    }

    val titleResId: Int get() {
        return pottoConfig.titleResId
    }

    val placeHolderClass: Class<out PottoPlaceHolder> get() {
        return pottoConfig.placeHolderClass
    }

    /**
     * Turns any fetch error into a Single of Potto.empty(). It holds no state, so one shared
     * instance serves every call.
     */
    private class EmptyPottoFallback private constructor() : Function<Throwable, SingleSource<out Potto>> {
        override fun apply(t: Throwable): Single<Potto> {
            return Single.just(Potto.empty())
        }

        companion object {
            val instance = EmptyPottoFallback()
        }
    }
}
