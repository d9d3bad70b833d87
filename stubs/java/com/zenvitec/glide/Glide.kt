package com.zenvitec.glide

/** A stand-in for the maker's relocated copy of Glide (com.zenvitec.glide): the served Glide. */
typealias Glide = com.bumptech.glide.Glide
