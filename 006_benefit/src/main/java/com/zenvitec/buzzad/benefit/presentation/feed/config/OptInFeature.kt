/*
 * Lists the features a feed can ask its user to opt in to.
 */
package com.zenvitec.buzzad.benefit.presentation.feed.config

/** The opt-ins a feed can offer its user. */
enum class OptInFeature {
    Pop,
}
