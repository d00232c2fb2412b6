/*
 * A Handler whose handleMessage ignores every message; RatioView's mHandler returns one.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message

@SuppressLint("HandlerLeak")
internal class RatioHandler : Handler() {
    override fun handleMessage(message: Message) {
    }
}
