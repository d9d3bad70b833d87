/*
 * Forwards the given point info to the repository and returns its Completable as is, without
 * validating or copying the value.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase

import com.zenvitec.buzzad.benefit.core.usercontext.domain.model.PointInfo
import com.zenvitec.buzzad.benefit.core.usercontext.domain.repository.UserContextRepository
import io.reactivex.Completable

class SetPointInfoUsecase(private val repository: UserContextRepository) {

    fun execute(pointInfo: PointInfo): Completable {
        return repository.setPointInfo(pointInfo)
    }
}
