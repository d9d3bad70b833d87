/*
 * Returns the repository's clear Completable unchanged, adding no scheduling, retry or error
 * handling.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase

import com.zenvitec.buzzad.benefit.core.usercontext.domain.repository.UserContextRepository
import io.reactivex.Completable

class ClearUserContextUsecase(private val repository: UserContextRepository) {

    fun execute(): Completable {
        return repository.clear()
    }
}
