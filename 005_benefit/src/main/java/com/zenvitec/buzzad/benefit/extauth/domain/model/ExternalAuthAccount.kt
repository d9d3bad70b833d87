/*
 * Maps an external account's JSON to an id plus optional gender and birth year. @Keep stops code
 * shrinking from removing the class.
 */
package com.zenvitec.buzzad.benefit.extauth.domain.model

import androidx.annotation.Keep
import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.google.gson.annotations.SerializedName

@Keep
data class ExternalAuthAccount(
    @SerializedName("account_id")
    val accountId: String,
    @SerializedName("gender")
    val gender: UserProfile.Gender?,
    @SerializedName("year_of_birth")
    val yearOfBirth: Int?
)
