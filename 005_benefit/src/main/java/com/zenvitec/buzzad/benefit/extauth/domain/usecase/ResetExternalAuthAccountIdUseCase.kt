/*
 * Asks the account-id repository to clear the stored id; it takes no input and returns nothing.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository
import javax.inject.Inject

class ResetExternalAuthAccountIdUseCase @Inject constructor(private val repository: ExternalAuthAccountIdRepository) {
    fun execute() {
        repository.resetAccountId()
    }
}
