/*
 * Returns the repository's stored id as is, so callers must handle a null result. Nothing is
 * fetched or cached here.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.usecase

import com.zenvitec.buzzad.benefit.extauth.domain.repository.ExternalAuthAccountIdRepository
import javax.inject.Inject

/**
 * The stored account id; null when no one is logged in.
 */
class LoadExternalAuthAccountIdUseCase @Inject constructor(private val repository: ExternalAuthAccountIdRepository) {
    fun execute(): String? {
        return repository.loadAccountId()
    }
}
