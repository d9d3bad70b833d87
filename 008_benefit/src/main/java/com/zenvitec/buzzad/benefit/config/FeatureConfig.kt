package com.zenvitec.buzzad.benefit.config

/** The configuration of one [ConfigurableFeature]. */
interface FeatureConfig
