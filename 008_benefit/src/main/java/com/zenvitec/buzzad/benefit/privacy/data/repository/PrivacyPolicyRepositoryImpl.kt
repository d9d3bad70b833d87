/*
 * Implements the repository by passing acceptance and UI-state reads and writes to the data
 * source. It also fills the stored UI state from the remote config service. Until
 * initPrivacyPolicyUiState has delivered a result, getPrivacyPolicyState returns only what was
 * stored earlier.
 */
package com.zenvitec.buzzad.benefit.privacy.data.repository

import com.zenvitec.buzzad.benefit.privacy.data.PrivacyPolicyUiState
import com.zenvitec.buzzad.benefit.privacy.data.source.PrivacyPolicyDataSource
import com.zenvitec.buzzad.benefit.privacy.domain.repository.PrivacyPolicyRepository
import com.zenvitec.buzzad.benefit.remoteconfig.BuzzAdBenefitRemoteConfigService
import com.zenvitec.lib.BuzzLog
import javax.inject.Inject

internal class PrivacyPolicyRepositoryImpl @Inject constructor(
    private val dataSource: PrivacyPolicyDataSource,
    private val buzzAdBenefitRemoteConfigService: BuzzAdBenefitRemoteConfigService,
) : PrivacyPolicyRepository {

    override fun isAccepted(): Boolean {
        return dataSource.isAccepted()
    }

    override fun updateAcceptedStatus(accepted: Boolean) {
        dataSource.updateAcceptedStatus(accepted)
    }

    override fun initPrivacyPolicyUiState() {
        // Returns at once, and the callbacks run when the remote result arrives. On error only a
        // log line is written, so the stored state stays as it was, or UNKNOWN if it was never
        // set.
        buzzAdBenefitRemoteConfigService.privacyUiEnabled()
            .subscribe(
                { state ->
                    if (state == PrivacyPolicyUiState.INVISIBLE) {
                        // A hidden UI means acceptance is recorded as true. This goes straight to
                        // the data source, so no update event is sent.
                        updateAcceptedStatus(true)
                    }
                    dataSource.setUiState(state)
                },
                { throwable ->
                    BuzzLog.e(
                        TAG,
                        "'buzzAdBenefitRemoteConfigService.isPrivacyUiEnabled()' is failed throwable : $throwable"
                    )
                }
            )
    }

    override fun getPrivacyPolicyState(): PrivacyPolicyUiState {
        return dataSource.getUiState()
    }

    companion object {
        private const val TAG = "PrivacyPolicyRepositoryImpl"
    }
}
