/*
 * Returns category names as an RxJava Single holding a list of strings.
 */
package com.zenvitec.buzzad.benefit.core.ad.data.source

import io.reactivex.Single

/** Where the shopping (CPS) ads' categories come from. */
interface CpsCategoryDataSource {
    fun fetchCpsCategories(): Single<List<String>>
}
