/*
 * Declares the views and the view model slot of the frame picker layout, so code can reach them
 * directly while FramePickerBinding handles updates. The constructor stores the eight views after
 * ViewDataBinding is set up, and none of them can change afterwards.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom;
import com.lorvevex.familyphotoframe.ui.screen.framepicker.callback.PagedFrameViewModel;

public abstract class BaseFramePickerBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View dialogFrame;
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout categoryLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatSpinner categorySpinner;
    @NonNull
    public final TextViewCustom emptyText;
    /**
     * Marked Bindable so the subclass setter can call notifyPropertyChanged for it. It stays null
     * until a view model is set, and FramePickerBinding then binds no scroll listener and treats
     * loading as false.
     */
    @Bindable
    protected PagedFrameViewModel viewModel;

    protected BaseFramePickerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container
            , View dialogFrame
            , ImageView image
            , LinearLayout categoryLayout
            , ProgressBar progressBar
            , RecyclerView recyclerView
            , AppCompatSpinner categorySpinner
            , TextViewCustom emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.dialogFrame = dialogFrame;
        this.image = image;
        this.categoryLayout = categoryLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.categorySpinner = categorySpinner;
        this.emptyText = emptyText;
    }

}
