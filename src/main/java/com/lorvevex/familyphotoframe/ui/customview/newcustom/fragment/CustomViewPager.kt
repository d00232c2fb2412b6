/*
 * A ViewPager whose swiping can be turned off at runtime: while paging is disabled, it neither
 * intercepts nor consumes touch events.
 */
package com.lorvevex.familyphotoframe.ui.customview.newcustom.fragment

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

import kotlin.jvm.JvmOverloads

class CustomViewPager @JvmOverloads constructor (
    context: Context, attrs: AttributeSet) :
    ViewPager(context, attrs) {

    private var pagingEnabled: Boolean = true

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // When paging is disabled this returns false without calling the superclass, so touches
        // pass through to child views.
        return pagingEnabled && super.onInterceptTouchEvent(event)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return pagingEnabled && super.onTouchEvent(event)
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }
}
