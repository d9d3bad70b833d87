package com.zenvitec.glide.request

/** A stand-in for the maker's relocated copy of Glide (com.zenvitec.glide): the served Glide's request listener. */
typealias RequestListener<R> = com.bumptech.glide.request.RequestListener<R>
