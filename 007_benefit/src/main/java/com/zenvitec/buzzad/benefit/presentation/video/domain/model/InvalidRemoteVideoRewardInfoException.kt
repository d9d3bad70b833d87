/*
 * Holds a VideoRewardInfo in a mutable property with no message or cause; data-class equality
 * compares only that info.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.model

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo

data class InvalidRemoteVideoRewardInfoException(var videoRewardInfo: VideoRewardInfo) : Exception()
