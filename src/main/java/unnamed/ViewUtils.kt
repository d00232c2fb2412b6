/*
 * Top-level helpers for switching view visibility and showing a one-message dialog. The Boolean
 * form maps true to VISIBLE and false to GONE. Each extension function only delegates to a
 * top-level function, so the aliases behave the same.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.lorvevex.familyphotoframe.R

fun setVisible(view: View)
{
    view.visibility = View.VISIBLE
}
fun setGone(view: View)
{
    view.visibility = View.GONE
}
fun setInvisible(view: View)
{
    view.visibility = View.INVISIBLE
}
/**
 * With this adapter, a Boolean bound to android:visibility in a layout routes here; false gives
 * GONE, so the view takes no layout space.
 */
@BindingAdapter("android:visibility")
fun setVisibilityFlag(view: View, flag: Boolean){
    view.visibility = if (flag) View.VISIBLE else View.GONE
}

/**
 * The JvmName is needed because the extension and the top-level setVisible(View) would both
 * compile to the same static signature in this file's class.
 */
@JvmName("setVisibleExt") fun View.setVisible() = setVisible(this)
@JvmName("setGoneExt") fun View.setGone() = setGone(this)
@JvmName("setInvisibleExt") fun View.setInvisible() = setInvisible(this)
fun View.visible() = setVisible(this)
fun View.gone() = setGone(this)
@JvmName("setVisibilityFlagExt") fun View.setVisibilityFlag(flag: Boolean) = setVisibilityFlag(this, flag)
fun View.setVisibleIf(flag: Boolean) = setVisibilityFlag(this, flag)
fun View.visibleIf(flag: Boolean) = setVisibilityFlag(this, flag)
fun View.setVisibility(flag: Boolean) = setVisibilityFlag(this, flag)


fun showMessageDialog(mMessage: String,context: Context) {
    // The cast throws if the context is not an Activity; a finishing activity gets no dialog.
    val activity=context as Activity
    if (activity.isFinishing){return}
    val dialog = Dialog(context)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setContentView(R.layout.dialog_message)
    val window = dialog.window
    // The window is resized after setContentView to full width and content height.
    window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    val tvMessage: TextView = dialog.findViewById<TextView>(R.id.tv_message)
    tvMessage.text = mMessage
    dialog.findViewById<ImageView>(R.id.iv_close_dialog).setOnClickListener { dialog.dismiss() }
    // Consumes every key event; only the back key closes the dialog.
    dialog.setOnKeyListener { dialog1: DialogInterface?, keyCode: Int, event: KeyEvent? ->
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.dismiss()
        }
        true
    }
    dialog.setCancelable(true)
    dialog.show()
}
