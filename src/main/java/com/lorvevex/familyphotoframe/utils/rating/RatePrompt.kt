/*
 * Reads and updates rating-prompt counters and timestamps in one private preferences file.
 * shouldShowRate and isRateDelayPassed compare the current time with the stored TIME_RATE_FIRST.
 * The two getters each read one counter, and incrementSaveNumber raises the save count by one.
 */
package com.lorvevex.familyphotoframe.utils.rating

import android.content.Context
import com.lorvevex.familyphotoframe.MainApplication
import java.util.Calendar

object RatePrompt {

    /** Callers reach the object as RatePrompt.instance. */
    val instance: RatePrompt get() = this

    fun shouldShowRate(context: Context): Boolean {
        val pre = context.getSharedPreferences(
            "com.lorvevex.familyphotoframe", Context.MODE_PRIVATE
        )
        val timeFirstStore = pre.getLong("TIME_RATE_FIRST", 0)
        val numShow = pre.getInt("NUMBER_SHOW_RATE", 0)
        // Applies only while fewer than two prompts have been counted. If TIME_RATE_FIRST was
        // never stored it reads as 0, so the elapsed time is huge and this returns true.
        if (numShow < 2) {
            val timeFirst: Long
            val timeStart: Long
            val cal = Calendar.getInstance()
            timeStart = cal.timeInMillis
            timeFirst = timeFirstStore
            // 7.toLong() makes the product a Long: 86,400,000 × 7 = 604,800,000 ms, one week.
            return timeStart - timeFirst > 1000 * 60 * 60 * 24 * 7.toLong()
        }
        return false
    }

    //thời gian diff từ lúc lưu đến show rate >30phút
    fun isRateDelayPassed(): Boolean {
        val context = MainApplication.getInstance()
        val pre = context.getSharedPreferences(
            "com.lorvevex.familyphotoframe", Context.MODE_PRIVATE
        )
        val timeFirstStore = pre.getLong("TIME_RATE_FIRST", 0)
        val cal = Calendar.getInstance()
        val timeStart = cal.timeInMillis
        // 1000 × 60 × 30 = 1,800,000 ms.
        return timeStart - timeFirstStore > 1000 * 60 * 30
    }

    val numberShowRate: Int get() {
        val context = MainApplication.getInstance()
        val pre = context.getSharedPreferences(
            "com.lorvevex.familyphotoframe", Context.MODE_PRIVATE
        )
        return pre.getInt("NUMBER_SHOW_RATE", 0)
    }

    val ratingNumber: Int get() {
        val context = MainApplication.getInstance()
        val pre = context.getSharedPreferences(
            "com.lorvevex.familyphotoframe", Context.MODE_PRIVATE
        )
        return pre.getInt("RATING_NUMBER", 0)
    }

    fun incrementSaveNumber() {
        val context = MainApplication.getInstance()

        //So lan save +1
        val pre = context.getSharedPreferences(
            "com.lorvevex.familyphotoframe", Context.MODE_PRIVATE
        )
        val editor = pre.edit()
        // apply() writes to disk asynchronously, but it updates the in-memory value at once, so a
        // later read in this process sees the new count.
        val oldIsSave = pre.getInt("IS_SAVE_NUMBER", 0)

        editor.putInt("IS_SAVE_NUMBER", oldIsSave + 1)
        editor.apply()
    }
}
