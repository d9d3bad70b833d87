/*
 * Error signalled when no stored user context can be loaded.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.data.database

internal class DatabaseNotFoundError : Exception()
