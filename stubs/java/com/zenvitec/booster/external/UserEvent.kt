package com.zenvitec.booster.external

/** A stand-in for the maker's booster library (com.zenvitec.booster): what the user did in a booster view. */
class UserEvent(val name: String, val values: Map<String, Any?>?)
