package com.zenvitec.buzzad.benefit.core.ad.domain.service

import com.zenvitec.buzzad.benefit.core.models.Creative
import io.reactivex.Single

/** Completes creatives whose content a separate SDK supplies, before their ads are shown. */
interface CreativeSupplementService {
    /** Called before each batch of updates. */
    fun init()

    /** The creative, filled in where needed; an error drops its ad. */
    fun update(creative: Creative): Single<Creative>
}
