/*
 * Holds a VideoRewardInfo in a mutable property and has no message or cause; as a data class, two
 * instances are equal when their infos are equal.
 */
package com.zenvitec.buzzad.benefit.presentation.video.domain.model

import com.zenvitec.buzzad.benefit.core.video.domain.model.VideoRewardInfo

data class InvalidCachedVideoRewardInfoException(var videoRewardInfo: VideoRewardInfo) : Exception()
