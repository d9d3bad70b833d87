package com.zenvitec.buzzad.benefit.presentation.video.domain.model

/** No reward information of the video is kept yet: it is fetched from the server. */
class CachedVideoRewardInfoNotExistException : Exception()
