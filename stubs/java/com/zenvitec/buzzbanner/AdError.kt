package com.zenvitec.buzzbanner

/** A stand-in for the maker's banner library (com.zenvitec.buzzbanner): why an ad did not load, with the library's error code. */
class AdError(val errorCode: Int, val message: String)
