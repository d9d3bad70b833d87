/*
 * Bridges the domain user-context repository to the storage layer, converting between the domain
 * and stored models field by field. A load error of any kind, not only DatabaseNotFoundError, is
 * replaced by a context built from the injected default point info. Writing point info is a
 * read-modify-write that starts from that read, so the first save over an empty store starts from
 * the default and still succeeds.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.data.repository

import com.zenvitec.buzzad.benefit.core.usercontext.data.database.UserContextDatabase
import com.zenvitec.buzzad.benefit.core.usercontext.data.model.PointInfo
import com.zenvitec.buzzad.benefit.core.usercontext.domain.model.UserContext
import com.zenvitec.buzzad.benefit.core.usercontext.domain.repository.UserContextRepository
import io.reactivex.Completable
import io.reactivex.Single
import com.zenvitec.buzzad.benefit.core.usercontext.data.model.UserContext as InternalUserContext

internal class UserContextRepositoryImpl(
    private val database: UserContextDatabase,
    private val defaultPointInfo: PointInfo
) : UserContextRepository {

    override fun getUserContext(): Single<UserContext> =
        database.loadUserContext()
            // Falls back to the default point info when nothing can be loaded
            .onErrorReturn { InternalUserContext(defaultPointInfo) }
            .map(::toDomainUserContext)

    override fun setPointInfo(pointInfo: com.zenvitec.buzzad.benefit.core.usercontext.domain.model.PointInfo): Completable =
        getUserContext()
            .flatMapCompletable {
                // Mutates the freshly mapped domain copy, not a stored object, before converting
                // it back for saving.
                it.pointInfo = pointInfo
                database.saveUserContext(toDataUserContext(it))
            }

    /**
     * Delegates wholly; what else gets erased depends on the database implementation.
     */
    override fun clear(): Completable = database.clear()

    private fun toDataUserContext(userContext: UserContext): InternalUserContext =
        InternalUserContext(toDataPointInfo(userContext.pointInfo))

    private fun toDomainUserContext(userContext: InternalUserContext): UserContext =
        UserContext(toDomainPointInfo(userContext.pointInfo))

    private fun toDataPointInfo(pointInfo: com.zenvitec.buzzad.benefit.core.usercontext.domain.model.PointInfo): PointInfo =
        PointInfo(pointInfo.name, pointInfo.unit)

    private fun toDomainPointInfo(pointInfo: PointInfo): com.zenvitec.buzzad.benefit.core.usercontext.domain.model.PointInfo =
        com.zenvitec.buzzad.benefit.core.usercontext.domain.model.PointInfo(pointInfo.name, pointInfo.unit)
}
