package com.zenvitec.buzzad.benefit.core.models;

/** A creative that a third-party ad network SDK fills. */
public class CreativeSdk extends Creative {
}
