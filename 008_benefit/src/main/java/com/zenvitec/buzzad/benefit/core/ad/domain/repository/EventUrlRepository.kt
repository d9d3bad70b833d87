/*
 * Requests an event URL and returns nothing, so callers see no outcome.
 */
package com.zenvitec.buzzad.benefit.core.ad.domain.repository

interface EventUrlRepository {
    fun request(url: String)
}
