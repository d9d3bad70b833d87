/*
 * Adding a provider means adding a constant with its id string.
 */
package com.zenvitec.buzzad.benefit.extauth.provider

/**
 * The login providers that have their own snackbar; providerName is the provider's id (its key on
 * the login server).
 */
enum class BuzzAdBenefitExternalAuthProvider(val providerName: String) {
    NAVERPAY("naverpay"),
}
