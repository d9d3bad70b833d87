package com.zenvitec.lottery

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * A stand-in for the maker's lottery library's use case (com.zenvitec.lottery): today's ticket is `GET tickets/today`
 * of the lottery server; a draw is `POST lotteries/{id}/draw`, whose answer's `number` goes into the ticket's first
 * drawable slot (the ticket is kept from the last answer, so each draw adds to it). Calls go out on the io scheduler and
 * answer on the main thread.
 */
class LotteryUseCase(private val api: LotteryServiceApi) {
    private var ticket: LotteryTicket? = null

    fun getLottery(): Single<LotteryTicket> =
        api.getTicket().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSuccess { ticket = it }

    fun draw(id: Long): Single<LotteryTicket> {
        val current = ticket?.takeIf { it.lottery.id == id }
            ?: return getLottery().flatMap { draw(id) }
        return api.draw(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .map { current.with(it.number) }.doOnSuccess { ticket = it }
    }
}

/** The lottery server's calls (stand-in). */
interface LotteryServiceApi {
    class Drawn(val number: Int)

    @GET("tickets/today")
    fun getTicket(): Single<LotteryTicket>

    @POST("lotteries/{id}/draw")
    fun draw(@Path("id") id: Long): Single<Drawn>
}
