/*
 * Builds editable overlay layers (StickerView or ColorAdjustView), sizes each to its container's
 * height, adds it full-size to a container and routes its EditListener callbacks to the caller's
 * lambdas. The implementer supplies the three nullable containers: createEditView picks one by
 * EditorMode, while the text and sticker builders always use templateView. In the text and edit
 * builders, onEdit runs once right after the layer is added, and that happens before the listener
 * is attached. Setup exceptions are printed and swallowed: createEditView still returns its layer,
 * and createStickerView returns null.
 */
package com.lorvevex.familyphotoframe.ui.customview.template.host

import android.content.Context
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.lorvevex.familyphotoframe.data.model.TextItem
import com.lorvevex.familyphotoframe.data.model.`object`.model.MatrixModel
import com.lorvevex.familyphotoframe.ui.customview.EditableImageView
import com.lorvevex.familyphotoframe.ui.customview.StickerView
import com.lorvevex.familyphotoframe.ui.customview.template.BaseTemplateView
import com.lorvevex.familyphotoframe.ui.customview.template.sticker.ColorAdjustView
import com.lorvevex.familyphotoframe.ui.screen.frame.callback.view.TextEditListener
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode

/**
 * The containers are nullable, so every addView or removeView through them does nothing when the
 * implementer returns null.
 */
interface TemplateHost {
    val templateView: BaseTemplateView?
    val stickerView: FrameLayout?
    val styleView: FrameLayout?

    fun createTextView(
        context: Context,
        bitmap: Bitmap,
        item: TextItem,
        onEdit: (StickerView) -> Unit,
        textEditListener: TextEditListener
    ) {

        val newLayer = StickerView(context)
        try {
            newLayer.setScaleSize(3)
            newLayer.setBitmap(bitmap)
            newLayer.setTextItem(item)
            // This falls back to 0f when templateView is null, and it is also 0 when the view has
            // not been laid out yet.
            newLayer.setHeight(templateView?.height?.toFloat() ?: 0f)


            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )

            // Thêm mới vào TemplateView
            templateView?.addView(newLayer, layoutParams)
            // This first onEdit call comes before operationListener is set, so it is not triggered
            // by a user action.
            onEdit(newLayer)

            newLayer.operationListener = object : EditableImageView.EditListener {
                override fun onItemSelected(view: EditableImageView?) {
                }

                override fun onSelectionCleared() {
                    // Clearing the selection takes the text layer out of templateView entirely,
                    // not just out of the selected state.
                    templateView?.removeView(newLayer)
                }

                override fun onItemMoved(view: EditableImageView?) {
                    // The cast requires the callback's view to be a StickerView, and a null or
                    // other view throws here; this code runs later, outside the try block.
                    val textView = view as StickerView
                    onEdit(newLayer)
                    val item = textView.textItem
                    // A move reports onTextAdded with the layer's text item, while a removal below
                    // reports onTextChanged.
                    textEditListener.onTextAdded(item)
                }

                override fun onItemRemoved(view: EditableImageView?) {
                    onEdit(newLayer)

                    val item = newLayer.textItem
                    textEditListener.onTextChanged(item)

                }
            }

        } catch (e: Exception) {
            // When a step fails, the layer can be left partly configured, and it may already be
            // attached to templateView.
            e.printStackTrace()
        }

    }

    fun createEditView(
        context: Context,
        bitmap: Bitmap?,
        onEdit: (StickerView) -> Unit,
        onRemove: (StickerView) -> Unit,
        mode: EditorMode
    ): StickerView {
        // FREESTYLE and FRAME both go to templateView and CUTOUTSTYLE goes to styleView; any other
        // mode uses stickerView.
        val container = when (mode) {
            EditorMode.FREESTYLE -> templateView
            EditorMode.FRAME -> templateView
            EditorMode.CUTOUTSTYLE -> styleView
            else -> stickerView
        }

        val newLayer = StickerView(context)
        try {
            // The height is read from the chosen container, not from templateView, so it is 0 if
            // that container is null or not yet laid out.
            newLayer.setHeight(container?.height?.toFloat() ?: 0f)
            newLayer.setBitmapWithType(bitmap, mode)

            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )


            container?.addView(newLayer, layoutParams)
            onEdit(newLayer)

            newLayer.operationListener = object : EditableImageView.EditListener {
                override fun onItemSelected(view: EditableImageView?) {
                }

                override fun onSelectionCleared() {
                    container?.removeView(newLayer)
                    // In CUTOUTSTYLE the layer is still removed from its container, but onRemove
                    // is not called.
                    if (mode != EditorMode.CUTOUTSTYLE)
                    {
                        onRemove(newLayer)
                    }
                }

                override fun onItemMoved(view: EditableImageView?) {

                }

                override fun onItemRemoved(view: EditableImageView?) {
                    onEdit(newLayer)
                }
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The layer is returned even when setup threw, so callers may get a layer that is not in
        // any container.
        return newLayer
    }


    fun createStickerView(
        context: Context,
        bitmap: Bitmap,
        index: Int,
        onRemove: (Int, StickerView) -> Unit,
        onDeselect: (Int, StickerView) -> Unit,
        matrixModel: MatrixModel,
        textEditListener: TextEditListener
    ): ColorAdjustView? {

        val newLayer = ColorAdjustView(context)
        try {
            // The bitmap and its matrix are applied before the height is set, which is the reverse
            // of the order in createEditView.
            newLayer.setBitmap2(bitmap, matrixModel)
            newLayer.setHeight(templateView?.height?.toFloat() ?: 0f)

            val layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            )


            templateView?.addView(newLayer, layoutParams)


            newLayer.operationListener = object : EditableImageView.EditListener {
                override fun onItemSelected(view: EditableImageView?) {
                }

                override fun onSelectionCleared() {
                    // The index captured at creation is what gets reported for this layer, both
                    // here and in onRemove.
                    onDeselect(index, newLayer)
                }

                override fun onItemMoved(view: EditableImageView?) {
                }

                override fun onItemRemoved(view: EditableImageView?) {
                    onRemove(index, newLayer)
                }
            }
            // This is called last, after the layer is attached and its listener is set.
            newLayer.setInEdit(false)
            return newLayer

        } catch (e: Exception) {
            e.printStackTrace()
            // Null is returned on failure even if addView had already attached the layer to
            // templateView.
            return null
        }
    }
}
