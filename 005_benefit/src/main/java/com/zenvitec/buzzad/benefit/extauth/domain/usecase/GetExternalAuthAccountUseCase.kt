/*
 * Takes no input and returns the repository's Single of the account model unchanged, so its errors
 * and threading come from the repository.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount
import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountRepository
import io.reactivex.Single
import javax.inject.Inject

/**
 * The signed-in account, read from the login server.
 */
class GetExternalAuthAccountUseCase @Inject constructor(private val repository: ExternalAuthAccountRepository) {
    fun execute(): Single<ExternalAuthAccount> {
        return repository.getAccount()
    }
}
