package com.zenvitec.dagger.base

/**
 * A stand-in for the maker's Dagger helper library (com.zenvitec.dagger.base): the process-wide map in
 * which each SDK part puts the provider of its component, under a name such as "BuzzAdBenefit".
 */
object Injection {
    val providerMap: MutableMap<String, Any> = HashMap()
}
