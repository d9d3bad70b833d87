/*
 * Repository that reports every user as not anonymous, with no lookup at all.
 */
package com.zenvitec.buzzad.benefit.anonymous.impl

import com.zenvitec.buzzad.benefit.anonymous.AnonymousRepository

internal class DefaultAnonymousRepository : AnonymousRepository {
    override fun isAnonymous(): Boolean = false
}
