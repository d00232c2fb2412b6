/*
 * Lets a screen that exposes a context and two optional FrameLayouts show and remove overlay views
 * with slide-in and slide-out animations. The interface's default methods are thin wrappers that
 * pass the host to AnimUtils, whose helpers read the host's context and layouts through private
 * extension properties. Each helper that changes the view tree casts the host context to
 * BaseActivity and runs the change in a coroutine launched on it, so the host context must be a
 * BaseActivity. The main layout holds the stacked overlays, while the second layout is only ever
 * added to here.
 */
package com.lorvevex.familyphotoframe.animation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.adapter.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

interface FrameAnimHost {

    fun getActivity(): Context
    fun getMainLayout(): FrameLayout?
    fun getSecondLayout(): FrameLayout?

    fun addViewAnimated(view: View, isReplace: Boolean) = AnimUtils.showInFrame(this, view, isReplace)
    /**
     * Behaves exactly like addViewAnimated, since both go through showInFrame.
     */
    fun addViewBottom(view: View, isReplace: Boolean) = AnimUtils.showInFrame(this, view, isReplace)
    fun removeViewBottom(view: View) = AnimUtils.removeFromFrameAnimated(this, view)
    fun addViewNavigate(view: View) = AnimUtils.addToSecondLayout(this, view)
    fun clearBottomViews() = AnimUtils.clearFrame(this)
    fun onEditFinished() = AnimUtils.clearFrame(this)
    fun showStyleView(view: View, frameLayout: FrameLayout) = AnimUtils.addToLayout(this, view, frameLayout)
    fun attachViewToFullContainer(view: View, frameLayout: FrameLayout) = AnimUtils.removeFromLayout(this, view, frameLayout)

    object AnimUtils {

        private val FrameAnimHost.activity: Context get() = getActivity()
        private val FrameAnimHost.mainLayout: FrameLayout? get() = getMainLayout()
        private val FrameAnimHost.secondLayout: FrameLayout? get() = getSecondLayout()

        // Removes the view from the given layout at once, with no wait for any animation, then
        // requests a redraw.
        fun removeFromLayout(host: FrameAnimHost, view: View, frameLayout: FrameLayout) {
            AnimationUtils.loadAnimation(host.activity, R.anim.exit_to_bottom)
                .also { frameLayout.removeView(view) }.also { frameLayout.invalidate() }
        }

        // Plays the exit animation, suspends for the animation's duration hint and only then
        // detaches the view, so it stays visible while it slides out. mainLayout must be non-null
        // when the coroutine resumes, because the cast to ViewGroup throws on null.
        fun removeFromFrameAnimated(host: FrameAnimHost, view: View) {
            AnimationUtils.loadAnimation(host.activity, R.anim.exit_to_bottom).also {
                (host.activity as BaseActivity<*, *>).launch {
                    view.startAnimation(it)
                    delay(it.computeDurationHint())
                    (host.mainLayout as ViewGroup).removeView(view)
                    host.mainLayout?.invalidate()
                }
            }
        }

        // Empties the main layout inside a coroutine; a null main layout makes this a no-op.
        fun clearFrame(host: FrameAnimHost) {
            (host.activity as BaseActivity<*, *>).launch {
                host.mainLayout?.removeAllViews()
                host.mainLayout?.invalidate()
            }
        }

        fun addToLayout(host: FrameAnimHost, view: View, frameLayout: FrameLayout) {
            AnimationUtils.loadAnimation(host.activity, R.anim.enter_from_bottom).also {
                (host.activity as BaseActivity<*, *>).launch {
                    frameLayout.addView(view)
                    view.startAnimation(it)
                }
            }
        }

        // If secondLayout is null the view is not added, but the animation is still started on it.
        fun addToSecondLayout(host: FrameAnimHost, view: View) {
            AnimationUtils.loadAnimation(host.activity, R.anim.enter_from_bottom).also {
                (host.activity as BaseActivity<*, *>).launch {
                    host.secondLayout?.addView(view)
                    view.startAnimation(it)
                }
            }
        }


        // Does nothing when the view already sits in mainLayout. With isReplace false the layout
        // is emptied first; with true the existing views are kept and the new one is stacked on
        // top of them.
        fun showInFrame(host: FrameAnimHost, view: View, isReplace: Boolean) {
            AnimationUtils.loadAnimation(host.activity, R.anim.enter_from_bottom).also {
                if (view.parent != host.mainLayout) {
                    (host.activity as BaseActivity<*, *>).launch {
                        if (!isReplace) host.mainLayout?.removeAllViews()
                        // A view can have only one parent and addView throws if it is still
                        // attached elsewhere, so it is detached first.
                        view.parent?.let { (it as ViewGroup).removeView(view) }
                        (host.mainLayout as ViewGroup).addView(view, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                        // Adding at index 0 puts the view at the back, and bringToFront moves it
                        // to the last index so it draws above its siblings. For example, children
                        // A, B plus a new C become C, A, B after addView and A, B, C after this
                        // call.
                        view.bringToFront()
                        view.startAnimation(it)
                        host.mainLayout?.invalidate()
                    }
                }
            }
        }
    }
}
