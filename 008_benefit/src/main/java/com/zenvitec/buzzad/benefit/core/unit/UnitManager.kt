/*
 * Supplies a unit's BenefitSettings either by fetching the unit asynchronously or by reading it
 * synchronously, and maps it through BenefitSettingsMapper on both paths. Neither path fails: the
 * async one replaces any error, including the families-policy refusal, with default settings, and
 * the sync one does the same for a null unit.
 */
package com.zenvitec.buzzad.benefit.core.unit

import com.zenvitec.buzzad.benefit.core.unit.model.BenefitSettings
import com.zenvitec.buzzad.benefit.policy.IsRestrictedByFamiliesPolicyUseCase
import com.zenvitec.lib.BuzzLog
import com.zenvitec.lib.unit.domain.FetchBenefitUnitUseCase
import com.zenvitec.lib.unit.domain.GetBenefitUnitUseCase
import io.reactivex.Single
import javax.inject.Inject

class UnitManager @Inject constructor(
    private val benefitSettingsMapper: BenefitSettingsMapper = BenefitSettingsMapper(),
    private val fetchBenefitUnitUseCase: FetchBenefitUnitUseCase,
    private val getBenefitUnitUseCase: GetBenefitUnitUseCase,
    private val isRestrictedByFamiliesPolicyUseCase: IsRestrictedByFamiliesPolicyUseCase,
) {
    fun fetchBenefitSettings(unitId: String): Single<BenefitSettings> {
        // Settings are not fetched for children under the families policy
        return Single.create<Boolean> { emitter ->
            if (isRestrictedByFamiliesPolicyUseCase()) {
                // After tryOnError the emitter is terminated, so the onSuccess call that follows
                // has no effect and flatMap never starts the fetch.
                emitter.tryOnError(Throwable("[GOOGLE_AGE_POLICY] Settings can not be fetched because families policy mode is enabled and the user is a child."))
            }
            emitter.onSuccess(true)
        }
            .flatMap {
                // The Boolean from the policy check is not used; it only decides whether this
                // fetch runs at all.
                fetchBenefitUnitUseCase.execute(unitId)
                    .map { unit -> benefitSettingsMapper.transform(unit.settings) }
            }
            .onErrorReturn { e ->
                BuzzLog.w(
                    TAG,
                    "Failure to fetch Benefit Unit(${e.message}), Return Default BenefitSettings"
                )
                // Defaults such as baseReward 0 and baseInitPeriod 3600 replace both a policy
                // refusal and a failed fetch, so subscribers never receive an error.
                BenefitSettings()
            }
    }

    fun getBenefitSettings(unitId: String): BenefitSettings {
        // A null unit from the use case falls through to the run block, which returns the
        // defaults.
        return getBenefitUnitUseCase.execute(unitId)?.let { unit ->
            benefitSettingsMapper.transform(unit.settings)
        } ?: run {
            BuzzLog.w(TAG, "Failure to get Benefit Unit, Return Default BenefitSettings")
            BenefitSettings()
        }
    }

    companion object {
        private const val TAG = "UnitManager"
    }
}
