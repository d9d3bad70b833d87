/*
 * Plain domain model of an auth provider; iconUrl is its only nullable field.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.model

data class ExternalAuthProvider(
    val id: String,
    val name: String,
    val pointName: String,
    val pointUnit: String,
    val landingUrl: String,
    val iconUrl: String?
)
