package com.zenvitec.lib.paramsbuilder

/** A stand-in for the maker's request library (com.zenvitec.lib.paramsbuilder): turns a request into the parameters sent. */
fun interface ParamsBuilder<T> {
    fun build(request: T): Map<String, String>
}
