/*
 * Contract to save, clear and load one account ID; loading may return null.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.repository

interface ExternalAuthAccountIdRepository {
    fun saveAccountId(accountId: String)
    fun resetAccountId()
    fun loadAccountId(): String?
}
