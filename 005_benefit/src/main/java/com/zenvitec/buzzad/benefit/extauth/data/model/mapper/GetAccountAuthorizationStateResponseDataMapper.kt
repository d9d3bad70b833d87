/*
 * Turns the server response into the domain model by copying success and message field for field.
 */
package com.zenvitec.buzzad.benefit.extauth.data.model.mapper

import com.zenvitec.buzzad.benefit.extauth.data.model.GetAccountAuthorizationStateResponse
import com.zenvitec.buzzad.benefit.extauth.domain.model.AccountAuthorizationState

internal class GetAccountAuthorizationStateResponseDataMapper {
    /**
     * The server's success flag is whether the account is still granted.
     */
    fun transform(response: GetAccountAuthorizationStateResponse): AccountAuthorizationState {
        // No check or default is applied, so the message passes through unchanged on either
        // outcome.
        return AccountAuthorizationState(response.success, response.message)
    }
}
