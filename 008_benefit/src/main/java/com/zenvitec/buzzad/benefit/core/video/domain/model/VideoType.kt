package com.zenvitec.buzzad.benefit.core.video.domain.model

/** Which video a click asks the reward information for. */
enum class VideoType { SDK_COVI }
