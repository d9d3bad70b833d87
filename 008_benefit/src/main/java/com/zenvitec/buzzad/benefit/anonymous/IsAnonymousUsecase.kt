/*
 * Exposes the anonymity check as one execute call that delegates to the repository.
 */
package com.zenvitec.buzzad.benefit.anonymous

class IsAnonymousUsecase(private val repository: AnonymousRepository) {
    fun execute(): Boolean {
        return repository.isAnonymous()
    }
}
