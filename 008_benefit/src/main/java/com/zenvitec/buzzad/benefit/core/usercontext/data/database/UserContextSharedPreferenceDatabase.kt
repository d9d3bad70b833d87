/*
 * Persists one user context as a Gson JSON string under a single SharedPreferences key. Each
 * operation is a lazy Rx source whose work runs only on subscription. Loading parses the stored
 * string back and reports DatabaseNotFoundError when nothing usable comes out.
 */
package com.zenvitec.buzzad.benefit.core.usercontext.data.database

import android.content.SharedPreferences
import com.zenvitec.buzzad.benefit.core.usercontext.data.model.UserContext
import com.google.gson.Gson
import io.reactivex.Completable
import io.reactivex.Single

internal class UserContextSharedPreferenceDatabase(private val sharedPreferences: SharedPreferences) :
    UserContextDatabase {
    companion object {
        private const val KEY_USER_CONTEXT = "user_context"
    }

    override fun loadUserContext(): Single<UserContext> =
        Single.create<UserContext> { emitter ->
            val userContext = transform(sharedPreferences.getString(KEY_USER_CONTEXT, null))
            // A missing key gives null here, since Gson returns null for null input; a caught
            // class-change error also gives null.
            if (userContext == null) {
                emitter.tryOnError(DatabaseNotFoundError())
            } else {
                emitter.onSuccess(userContext)
            }
        }

    override fun saveUserContext(userContext: UserContext): Completable =
        Completable.create { emitter ->
            sharedPreferences.edit().putString(KEY_USER_CONTEXT, transform(userContext)).apply()
            emitter.onComplete()
        }

    override fun clear(): Completable =
        Completable.create { emitter ->
            sharedPreferences.edit().clear().apply()
            emitter.onComplete()
        }

    fun transform(userContext: UserContext?): String? =
        try {
            Gson().toJson(userContext)
        } catch (e: IncompatibleClassChangeError) {
            null
        }

    fun transform(serializedData: String?): UserContext? =
        try {
            Gson().fromJson(serializedData, UserContext::class.java)
        } catch (e: IncompatibleClassChangeError) {
            null
        }
}
