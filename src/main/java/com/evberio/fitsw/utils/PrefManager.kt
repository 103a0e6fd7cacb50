/*
 * Keeps the signed-in User as Gson JSON in a private preferences file, read back through getUser
 * and written through setUser.
 */
package com.evberio.fitsw.utils

import android.content.Context
import android.content.SharedPreferences
import com.evberio.fitsw.model.User
import com.google.gson.Gson

/**
 * The app's stored settings; holds the signed-in user.
 */
class PrefManager private constructor(context: Context) {
    private val preferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    fun getUser(): User? =
        preferences.getString(KEY_USER, null)?.let { Gson().fromJson(it, User::class.java) }

    /**
     * Null writes a null string, which removes the key, so getUser then returns null.
     */
    fun setUser(user: User?) {
        preferences.edit().putString(KEY_USER, user?.let { Gson().toJson(it) }).apply()
    }

    companion object {
        private const val PREFERENCES = "fitsw"
        private const val KEY_USER = "user"

        /**
         * Each call builds a new instance over the same file.
         */
        @JvmStatic
        fun getInstance(context: Context) = PrefManager(context)
    }
}
