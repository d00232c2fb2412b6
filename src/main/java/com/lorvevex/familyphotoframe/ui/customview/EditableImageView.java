/*
 * An AppCompatImageView subclass whose three usual constructors pass straight to the parent, plus
 * a nested listener interface for selecting, moving and removing such views and for clearing the
 * selection.
 */
package com.lorvevex.familyphotoframe.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

public class EditableImageView extends androidx.appcompat.widget.AppCompatImageView {

    public EditableImageView(Context context) {
        super(context);
    }

    public EditableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setInEdit(boolean z) {
    }

    /**
     * Each event passes the view it concerns, except onSelectionCleared, which concerns no single
     * view.
     */
    public interface EditListener {
        void onItemSelected(EditableImageView editableImageView);

        void onItemMoved(EditableImageView editableImageView);

        void onItemRemoved(EditableImageView editableImageView);

        void onSelectionCleared();
    }
}
