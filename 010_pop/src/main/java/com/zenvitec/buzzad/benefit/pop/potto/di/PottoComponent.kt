/*
 * Dagger subcomponent in the Potto scope that combines the lottery and Potto modules to inject a
 * PottoFragment. A parent component obtains it through the nested factory's create().
 */
package com.zenvitec.buzzad.benefit.pop.potto.di

import com.zenvitec.buzzad.benefit.pop.di.PopPottoScope
import com.zenvitec.buzzad.benefit.pop.potto.PottoFragment
import com.zenvitec.lottery.di.LotteryModule
import dagger.Subcomponent

@PopPottoScope
@Subcomponent(modules = [LotteryModule::class, PottoModule::class])
interface PottoComponent {
    fun inject(fragment: PottoFragment)

    @Subcomponent.Factory
    interface Factory {
        fun create(): PottoComponent
    }
}
