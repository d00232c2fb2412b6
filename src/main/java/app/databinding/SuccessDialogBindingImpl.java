/*
 * Resolves the dialog's views from an inflated root and hands them to SuccessDialogBinding. A
 * static table maps each view id to a slot in the array built by ViewDataBinding.mapBindings. Slot
 * 0 is the root LinearLayout and slots 1 to 12 are the named views, and the private constructor
 * reads those slots by the same numbers. No variables or observed fields are bound, so binding
 * only toggles one dirty flag: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.library.photo.frame.customview.dialog.SuccessTickView;

import app.resources.IdRes;

public class SuccessDialogBindingImpl extends SuccessDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Starts at -1 (all bits set), so the binding already counts as pending; only zero means
     * nothing is pending.
     */
    private long mDirtyFlags = -1;

    static {
        // Each index must match the cast in the private constructor; for example, error_x maps to
        // slot 3, which is cast to ImageView and passed as errorX.
        viewIdToIndex.put(IdRes.custom_image, 1);
        viewIdToIndex.put(IdRes.error_frame, 2);
        viewIdToIndex.put(IdRes.error_x, 3);
        viewIdToIndex.put(IdRes.success_frame, 4);
        viewIdToIndex.put(IdRes.mask_right, 5);
        viewIdToIndex.put(IdRes.mask_left, 6);
        viewIdToIndex.put(IdRes.success_tick, 7);
        viewIdToIndex.put(IdRes.warning_frame, 8);
        viewIdToIndex.put(IdRes.title_text, 9);
        viewIdToIndex.put(IdRes.content_text, 10);
        viewIdToIndex.put(IdRes.cancel_button, 11);
        viewIdToIndex.put(IdRes.confirm_button, 12);
    }

    public SuccessDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 13-slot array: one slot for the root plus the twelve indices
        // registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, viewIdToIndex));
    }

    private SuccessDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[11]
                , (Button) bindings[12]
                , (TextView) bindings[10]
                , (ImageView) bindings[1]
                , (FrameLayout) bindings[2]
                , (ImageView) bindings[3]
                , (View) bindings[6]
                , (View) bindings[5]
                , (FrameLayout) bindings[4]
                , (SuccessTickView) bindings[7]
                , (TextView) bindings[9]
                , (FrameLayout) bindings[8]
        );

        this.rootLayout = (LinearLayout) bindings[0];
        // The root layout's tag is cleared, and setRootTag then records this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        // Reports every variable id as handled without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
