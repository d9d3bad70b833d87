/*
 * One nullable, read-only property, so callers must handle null.
 */
package com.zenvitec.buzzad.benefit.base.internal.bi_event

/** Gives the id of the BI session (e.g. one feed visit) that events and clicks belong to. */
interface BiSessionProvider {
    val biSessionId: String?
}
