/*
 * Holds an account reply parsed by Gson: the account_id, plus gender and birth year, which may be
 * null.
 */
package com.zenvitec.buzzad.benefit.extauth.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetAccountResponse(
    @SerializedName("account_id")
    val accountId: String,
    @SerializedName("gender")
    val gender: String?,
    @SerializedName("year_of_birth")
    val yearOfBirth: Int?,
)
