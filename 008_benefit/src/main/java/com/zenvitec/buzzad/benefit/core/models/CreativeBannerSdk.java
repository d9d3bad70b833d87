package com.zenvitec.buzzad.benefit.core.models;

/** A creative that a banner ad network SDK fills. */
public class CreativeBannerSdk extends CreativeSdk {
}
