package com.zenvitec.glide.load.engine

/** A stand-in for the maker's relocated copy of Glide (com.zenvitec.glide): the served Glide's load failure. */
typealias GlideException = com.bumptech.glide.load.engine.GlideException
