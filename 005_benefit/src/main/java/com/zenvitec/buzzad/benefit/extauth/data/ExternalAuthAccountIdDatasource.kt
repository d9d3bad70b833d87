package com.zenvitec.buzzad.benefit.extauth.data

/**
 * Internal contract for storing the account ID. loadAccountId is nullable, so callers must handle
 * an unset ID.
 */
internal interface ExternalAuthAccountIdDatasource {
    /**
     * Saves the Buzzad Account ID.
     */
    fun saveAccountId(accountId: String)

    /**
     * Removes the saved Buzzad Account ID.
     */
    fun resetAccountId()

    /**
     * Returns the saved Buzzad Account ID.
     */
    fun loadAccountId(): String?
}
