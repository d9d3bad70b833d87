/*
 * Three states of a day in a closed enum, so when expressions over it can be exhaustive.
 */
package com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model

/** A day of the lucky box: taken part in, missed (revivable), or not (yet) taken part in. */
enum class LuckyBoxState {
    REWARDED,
    SKIPPED,
    NOT_REWARDED,
}
