/*
 * A plain enum with two constants and no data.
 */
package com.zenvitec.buzzad.benefit.presentation.video.data.model

/** The video ad's request a network error happened in. */
enum class NetworkType {
    RequestClickAndFetchVideoItem,
    RequestRewardPostback,
}
