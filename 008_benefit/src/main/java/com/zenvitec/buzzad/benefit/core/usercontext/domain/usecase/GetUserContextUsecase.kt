/*
 * Returns the repository's Single unchanged, so threading, caching and errors are entirely
 * whatever the repository implementation provides.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.domain.usecase

import com.zenvitec.buzzad.benefit.core.usercontext.domain.model.UserContext
import com.zenvitec.buzzad.benefit.core.usercontext.domain.repository.UserContextRepository
import io.reactivex.Single

class GetUserContextUsecase(private val repository: UserContextRepository) {

    fun execute(): Single<UserContext> {
        return repository.getUserContext()
    }
}
