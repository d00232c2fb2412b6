/*
 * A RelativeLayout in which every constructor adds one hidden BrushView, centered and spanning the
 * full width. Callers fetch it through getBrushDrawingView and change its visibility themselves,
 * and sibling views can be laid out relative to it by its id.
 */
package com.lorvevex.familyphotoframe.ui.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class PhotoEditorView extends RelativeLayout {
    private BrushView brushView;

    public PhotoEditorView(Context context) {
        super(context);
        setupBrushView(null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBrushView(attrs);
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupBrushView(attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public PhotoEditorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupBrushView(attrs);
    }

    @SuppressLint("Recycle")
    private void setupBrushView(@Nullable AttributeSet attrs) {
        RelativeLayout.LayoutParams drawingViewParams =
            new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            );
        drawingViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        brushView = new BrushView(getContext());
        // GONE keeps the brush view out of layout and drawing until a caller makes it visible.
        brushView.setVisibility(GONE);
        // The fixed id lets sibling views position themselves relative to the brush view with
        // RelativeLayout rules.
        brushView.setId(2);
        final RelativeLayout.LayoutParams params =
            new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            );
        // Spans the full width, takes its height from its content, and is centered in both
        // directions inside this layout.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, TRUE);
        // It is added at construction time, before any children inflated from XML, so those
        // children are drawn above it.
        addView(brushView, params);
    }

    /**
     * @return the brush drawing view added to this layout
     */

    public BrushView getBrushDrawingView() {
        // Never null once the view is constructed, because every constructor creates it.
        return brushView;
    }
}
