/*
 * Holds the pedometer history screen's state as LiveData: the live step count, per-day steps and
 * totals for the last 7 and 30 days, and an optional native ad. On construction it reads the
 * current count, subscribes to PedometerStepEvent on RxBus so that later counts overwrite step,
 * and requests 30 days of history. The history flows through toDailySteps into publishStepHistory.
 * The bus subscription is kept in disposables and disposed in onCleared. Event tracking and
 * tutorial navigation are passed on to PopEventTracker and PopNavigator.
 */
package com.zenvitec.buzzad.benefit.pop.pedometer

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zenvitec.buzzad.benefit.core.ad.AdError
import com.zenvitec.buzzad.benefit.pop.bi.PopEventSession
import com.zenvitec.buzzad.benefit.pop.bi.PopEventTracker
import com.zenvitec.buzzad.benefit.pop.di.PopUnitId
import com.zenvitec.buzzad.benefit.pop.eventbus.PedometerStepEvent
import com.zenvitec.buzzad.benefit.pop.navigation.PopNavigator
import com.zenvitec.buzzad.benefit.pop.presentation.SingleLiveEvent
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAd
import com.zenvitec.buzzad.benefit.presentation.nativead.NativeAdLoader
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.rxbus.RxBus
import com.zenvitec.pedometer.BuzzPedometer
import com.zenvitec.pedometer.model.StepHistory
import io.reactivex.disposables.Disposable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class PedometerHistoryViewModel @Inject constructor(
    pedometerConfig: PedometerConfig,
    private val popEventTracker: PopEventTracker,
    @PopUnitId private val popUnitId: String
) : ViewModel() {

    val TAG = "PedometerViewModel"

    val step = MutableLiveData<Long>()

    /**
     * Each publishStepHistory call emits a month list of exactly 30 values and a week list of
     * exactly 7, ordered from oldest to today.
     */
    val stepHistoryWeek = SingleLiveEvent<ArrayList<Long>>()
    val stepHistoryMonth = SingleLiveEvent<ArrayList<Long>>()
    val stepCountWeek = SingleLiveEvent<Long>()
    val stepCountMonth = SingleLiveEvent<Long>()
    val nativeAd = MutableLiveData<NativeAd>()
    private var nativeAdLoader: NativeAdLoader? = null
    val nativeAdError = MutableLiveData<AdError>()

    private val disposables: ArrayList<Disposable> = ArrayList()

    /**
     * Day counts used both as the history request length and as list sizes; the week list is the
     * tail of the month loop, so week must not exceed month.
     */
    val month = 30
    val week = 7

    @Inject
    lateinit var pedometerStateUseCase: PedometerStateUseCase

    init {
        // The loader exists only when a non-blank history unit id is configured; otherwise loadAd
        // does nothing and neither ad LiveData ever changes.
        pedometerConfig.pedometerHistoryUnitId?.takeIf { it.isNotBlank() }?.let {
            nativeAdLoader = NativeAdLoader(
                it,
            )
        }
        // Seeds step before subscribing, so the screen has a value before the first bus event
        // arrives.
        step.value = BuzzAdPopPedometer.getStepCount()
        registerRxBus()
        getStepHistory()
    }

    private fun registerRxBus() {
        val disposable = RxBus.register(PedometerStepEvent::class.java)
            .subscribe(
                { response ->
                    BuzzLog.d(TAG, "registerRxBus onStep ${response.count}")
                    // Each event replaces the count rather than adding to it.
                    step.value = response.count
                },
                { error -> BuzzLog.e(TAG, error) })
        disposables.add(disposable)
    }

    /**
     * Disposes each subscription but leaves them in the list; onCleared is the only caller.
     */
    private fun disposeSubscriptions() {
        for (disposable in disposables) {
            if (!disposable.isDisposed) {
                disposable.dispose()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()

        disposeSubscriptions()
    }

    // 걸음수를 히스토리 아이템으로 실제 표시하기 위해서 처리하는 부분
    // HashMap은 BuzzAdPopPedometer lib 에서 받은 StepHistory에서 date, step Pair값을 의미한다
    private fun toDailySteps(steps: List<StepHistory>): HashMap<Int, Long> {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
        return hashMapOf<Int, Long>().apply {
            steps.forEach { history ->
                val date = history.date
                try {
                    val parsedDate = format.parse(date)

                    parsedDate?.let { date ->
                        val calendar = Calendar.getInstance().apply {
                            time = date
                        }
                        put(calendar.get(Calendar.DAY_OF_YEAR), history.step)
                    }
                } catch (e: Exception) {
                    BuzzLog.w(TAG, "Fail to parse StepHistory date format")
                }
            }
        }
    }

    private fun publishStepHistory(map: HashMap<Int, Long>) {
        val calendar = Calendar.getInstance()
        var tempStepCountWeek = 0L
        var tempStepCountMonth = 0L

        val stepHistoryMonth = ArrayList<Long>()
        val stepHistoryWeek = ArrayList<Long>()

        // Steps back 29 days so that today is the 30th and last iteration. Example: today is day
        // 100, so the loop covers days 71..100, and indices 24..30 (days 94..100) also go into the
        // week list.
        calendar.add(Calendar.DAY_OF_YEAR, -month + 1)
        for (index in 1..month) {
            val date = calendar.get(Calendar.DAY_OF_YEAR)
            if (map.containsKey(date)) {
                val step = map[date] ?: 0
                stepHistoryMonth.add(step)
                tempStepCountMonth += step
                if (index > month - week) {
                    stepHistoryWeek.add(step)
                    tempStepCountWeek += step
                }
            } else {
                stepHistoryMonth.add(0L)
                if (index > month - week) {
                    stepHistoryWeek.add(0L)
                }
            }
            // Calendar.add rolls over year ends, so DAY_OF_YEAR wraps, for example from 365 to 1,
            // matching how toDailySteps keyed the map.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        // All four values are published only after the loop, so observers never see partial lists.
        this.stepHistoryMonth.value = stepHistoryMonth
        this.stepHistoryWeek.value = stepHistoryWeek
        this.stepCountWeek.value = tempStepCountWeek
        this.stepCountMonth.value = tempStepCountMonth
    }


    /**
     * Public so the screen can refresh; it publishes each time the library calls onLoad.
     */
    fun getStepHistory() {
        BuzzAdPopPedometer.getStepHistory(
            month,
            object : BuzzPedometer.OnStepHistoryListener {
                override fun onLoad(steps: List<StepHistory>) {
                    publishStepHistory(toDailySteps(steps))
                }
            }
        )
    }

    /**
     * On success sets nativeAd; on failure sets nativeAdError and logs the message.
     */
    fun loadAd() {
        nativeAdLoader?.loadAd(object : NativeAdLoader.OnAdLoadedListener {
            override fun onAdLoaded(ad: NativeAd) {
                nativeAd.value = ad
            }

            override fun onLoadError(error: AdError) {
                nativeAdError.value = error
                BuzzLog.e(TAG, "Fail to load pedometer ad: ${error.localizedMessage}")
            }
        })
    }

    /**
     * Convenience overload that sends no attributes.
     */
    fun trackEvent(eventType: PopEventTracker.EventType, eventName: PopEventTracker.EventName) {
        trackEvent(eventType, eventName, null)
    }

    fun trackEvent(
        eventType: PopEventTracker.EventType,
        eventName: PopEventTracker.EventName,
        attributes: Map<String, Any>?
    ) {
        popEventTracker.trackEvent(eventType, eventName, attributes)
    }

    /**
     * Records a PEDOMETER_CLICK/TUTORIAL event before opening the tutorial URL with this unit id
     * and session.
     */
    fun navigateToTutorial(context: Context, tutorialUrl: String, popEventSession: PopEventSession?) {
        popEventTracker.trackEvent(PopEventTracker.EventType.PEDOMETER_CLICK, PopEventTracker.EventName.TUTORIAL)
        PopNavigator().launchUri(context, Uri.parse(tutorialUrl), popUnitId, popEventSession)
    }
}
