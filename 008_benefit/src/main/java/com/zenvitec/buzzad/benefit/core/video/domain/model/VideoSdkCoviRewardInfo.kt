package com.zenvitec.buzzad.benefit.core.video.domain.model

/** The reward information of a video the video SDK (Covi) plays. */
class VideoSdkCoviRewardInfo(postbackUrl: String?, sessionId: String?) : VideoRewardInfo(postbackUrl, sessionId)
