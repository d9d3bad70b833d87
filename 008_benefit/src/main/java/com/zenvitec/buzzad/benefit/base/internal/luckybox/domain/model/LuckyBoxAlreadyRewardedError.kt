package com.zenvitec.buzzad.benefit.base.internal.luckybox.domain.model

/** The server says the day was already rewarded. */
class LuckyBoxAlreadyRewardedError : Exception("lucky box: already rewarded")
