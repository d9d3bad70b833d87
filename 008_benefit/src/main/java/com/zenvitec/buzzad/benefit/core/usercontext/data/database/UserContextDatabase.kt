/*
 * Reactive storage contract for one user context: load it, replace it, or wipe the store.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.data.database

import com.zenvitec.buzzad.benefit.core.usercontext.data.model.UserContext
import io.reactivex.Completable
import io.reactivex.Single

internal interface UserContextDatabase {
    fun loadUserContext(): Single<UserContext>
    fun saveUserContext(userContext: UserContext): Completable
    fun clear(): Completable
}
