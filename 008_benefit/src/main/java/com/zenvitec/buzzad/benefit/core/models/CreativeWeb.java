package com.zenvitec.buzzad.benefit.core.models;

/** A creative shown as a web page (the feed shows it in a web view). */
public class CreativeWeb extends Creative {
}
