/*
 * Abstracts the check for whether the current user is anonymous.
 */
package com.zenvitec.buzzad.benefit.anonymous

interface AnonymousRepository {
    fun isAnonymous(): Boolean
}
