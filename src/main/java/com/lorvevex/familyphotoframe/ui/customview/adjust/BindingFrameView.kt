/*
 * An abstract FrameLayout base that implements Callbacks for views backed by a data-binding
 * layout. Subclasses supply the layout resource and a Handler, and the binding is inflated on the
 * first read of controlsContainer.
 */
package com.lorvevex.familyphotoframe.ui.customview.adjust

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lorvevex.familyphotoframe.ui.customview.callback.Callbacks

abstract class BindingFrameView<T, ViewBinding : ViewDataBinding> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Callbacks{

    abstract val mHandler: Handler?

    protected abstract val layoutRes: Int

    /**
     * Inflated with attachToRoot false, so a subclass has to add the binding's root itself. The
     * cast to ViewBinding is unchecked, so a mismatched layoutRes fails only where the binding is
     * used.
     */
    val controlsContainer: ViewBinding by lazy {
        return@lazy DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            layoutRes,
            this,
            false
        ) as ViewBinding
    }

    companion object {
        const val DO_UPDATE_TEXT = 0
    }
}
