package com.zenvitec.lib.endpoint

/**
 * A stand-in for the maker's endpoint library (com.zenvitec.lib.endpoint): the servers the SDK talks to.
 * Each one's address is the application's manifest meta-data named [metaDataName].
 */
enum class ServerDomain {
    BASE,
    INQUIRY,
    BOOSTER_API,
    LOTTERY,
    PEDOMETER,
    EXTAUTH;

    val metaDataName: String
        get() = "com.zenvitec.lib.endpoint.$name"
}
