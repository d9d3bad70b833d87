/*
 * Immutable provider record: id, name, point labels, landing URL and nullable icon URL.
 */
package com.zenvitec.buzzad.benefit.extauth.presentation.model

data class ExternalAuthProvider(
    val id: String,
    val name: String,
    val pointName: String,
    val pointUnit: String,
    val landingUrl: String,
    val iconUrl: String?,
)
