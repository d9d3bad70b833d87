/*
 * Wraps the list of external auth providers found under the JSON key "auth_providers".
 */
package com.zenvitec.buzzad.benefit.extauth.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetAuthProvidersResponse(
    @SerializedName("auth_providers")
    val authProviders: List<ExternalAuthProvider>
)
