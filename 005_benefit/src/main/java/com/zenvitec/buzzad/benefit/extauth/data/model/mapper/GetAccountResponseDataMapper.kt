/*
 * Converts a network account response into the domain account model. It copies the id and birth
 * year as they are, and turns the gender code into an enum value.
 */
package com.zenvitec.buzzad.benefit.extauth.data.model.mapper

import com.zenvitec.buzzad.benefit.core.models.UserProfile
import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountResponse
import com.zenvitec.buzzad.benefit.extauth.domain.model.ExternalAuthAccount

internal class GetAccountResponseDataMapper {
    /**
     * Matching is exact: only "M" and "F" map to a gender, while null, lowercase or any other code
     * yields null.
     */
    private fun parseGender(gender: String?): UserProfile.Gender? {
        return when (gender) {
            "M" -> UserProfile.Gender.MALE
            "F" -> UserProfile.Gender.FEMALE
            else -> null
        }
    }

    fun transform(accountResponse: GetAccountResponse): ExternalAuthAccount {
        return ExternalAuthAccount(
            accountResponse.accountId,
            parseGender(accountResponse.gender),
            accountResponse.yearOfBirth,
        )
    }
}
