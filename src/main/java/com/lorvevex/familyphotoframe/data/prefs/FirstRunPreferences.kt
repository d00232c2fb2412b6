/*
 * Keeps one first-run flag in private shared preferences named after the package. Reading is not
 * free of side effects, because a true reading writes false back. So only the first isEnabled call
 * after a fresh install or setEnabled(true) returns true.
 */
package com.lorvevex.familyphotoframe.data.prefs

import android.content.Context
import androidx.core.content.edit
import com.google.gson.Gson

class FirstRunPreferences(context: Context, gson: Gson) :
    SettingStore {
    private val sharedPreferences = context.getSharedPreferences(
        context.packageName, Context.MODE_PRIVATE
    )

    companion object {
        private const val FIRST_RUN = "FIRST_RUN"
    }

    override fun setEnabled(firstRun: Boolean) = with(sharedPreferences.edit()) {
        putBoolean(FIRST_RUN, firstRun).apply()
        apply()
    }

    /** Returns whether this is the first run and clears the flag once it has been read. */
    override fun isEnabled(): Boolean {
        // Defaults to true when the key was never written, so a fresh install reports a first run.
        val result = sharedPreferences.getBoolean(FIRST_RUN, true)
        if (result) {
            sharedPreferences.edit {
                putBoolean(FIRST_RUN, false)
            }
        }
        return result
    }
}
