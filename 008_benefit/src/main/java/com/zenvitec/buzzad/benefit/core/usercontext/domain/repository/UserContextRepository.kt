/*
 * Contract for the stored user context as RxJava streams: reading emits one UserContext, while
 * updating and clearing signal only completion or error.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.domain.repository

import com.zenvitec.buzzad.benefit.core.usercontext.domain.model.PointInfo
import com.zenvitec.buzzad.benefit.core.usercontext.domain.model.UserContext
import io.reactivex.Completable
import io.reactivex.Single

interface UserContextRepository {
    fun getUserContext(): Single<UserContext>
    fun setPointInfo(pointInfo: PointInfo): Completable
    fun clear(): Completable
}
