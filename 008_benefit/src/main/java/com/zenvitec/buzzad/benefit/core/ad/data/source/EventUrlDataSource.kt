/*
 * A fire-and-forget contract: request returns nothing, so callers get no result.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source

interface EventUrlDataSource {
    /** Calls a beacon (impression, click) URL; its answer is not read. */
    fun request(url: String)
}
