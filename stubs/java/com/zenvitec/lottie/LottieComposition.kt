package com.zenvitec.lottie

/** A stand-in for the maker's relocated copy of Lottie (com.zenvitec.lottie): the served Lottie's composition. */
typealias LottieComposition = com.airbnb.lottie.LottieComposition
