package com.zenvitec.lib.unit.domain.model

/** A stand-in for the maker's unit library (com.zenvitec.lib.unit): why a unit could not be fetched. */
class UnitError(val type: Type, cause: Throwable) : Exception("unit fetch failed: $type", cause) {
    enum class Type { NETWORK, SERVER, UNKNOWN }
}
