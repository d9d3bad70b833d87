/*
 * A job with start and stop calls, each given the Context to work in.
 */
package com.zenvitec.buzzad.benefit.pop.scheduler

import android.content.Context

/** A job the pop's service schedules while it runs. */
interface Scheduler {
    fun start(context: Context)

    fun stop(context: Context)
}
