package com.zenvitec.glide.load

/** A stand-in for the maker's relocated copy of Glide (com.zenvitec.glide): the served Glide's data source. */
typealias DataSource = com.bumptech.glide.load.DataSource
