package com.zenvitec.glide.request.target

/** A stand-in for the maker's relocated copy of Glide (com.zenvitec.glide): the served Glide's target. */
typealias Target<R> = com.bumptech.glide.request.target.Target<R>
