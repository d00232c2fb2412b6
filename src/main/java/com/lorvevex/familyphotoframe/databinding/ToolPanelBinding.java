/*
 * Abstract data-binding holder that exposes 31 views of a tool panel as final fields: two
 * constraint layouts, five frame layouts, five guidelines, ten image views, six text views, a
 * linear layout, a spring dots indicator and a ViewPager2. The protected constructor only copies
 * its view arguments into the matching fields, and ToolPanelBindingImpl supplies them from mapped
 * binding slots.
 */
package com.lorvevex.familyphotoframe.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvevex.familyphotoframe.ui.customview.TextViewCustom;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import me.grantland.widget.AutofitTextView;

public abstract class ToolPanelBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clFrame;

    /**
     * Filled from slot 1, the view that hosts the included favorite-frame layout in
     * ToolPanelBindingImpl; the scroll view at slot 0 is the binding's real root, so this field is
     * not the root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * The five FrameLayout fields come from slots 17, 22, 27, 6 and 12, in the field order
     * cvAlbum, cvCutout, cvEditor, cvFrame, cvFreestyle.
     */
    @NonNull
    public final FrameLayout cvAlbum;

    @NonNull
    public final FrameLayout cvCutout;

    @NonNull
    public final FrameLayout cvEditor;

    @NonNull
    public final FrameLayout cvFrame;

    @NonNull
    public final FrameLayout cvFreestyle;

    /**
     * The guidelines come from slots 19, 24, 28, 14 and 9, in field order.
     */
    @NonNull
    public final Guideline guidelineItemAlbum;

    @NonNull
    public final Guideline guidelineItemCutout;

    @NonNull
    public final Guideline guidelineItemEditor;

    @NonNull
    public final Guideline guidelineItemFreestyle;

    @NonNull
    public final Guideline guidelineItemMain;

    /**
     * The AppCompatImageView fields come from slots 8, 18, 23, 29 and 13, in field order.
     */
    @NonNull
    public final AppCompatImageView icAnim;

    @NonNull
    public final AppCompatImageView icAnimAlbum;

    @NonNull
    public final AppCompatImageView icAnimCutout;

    @NonNull
    public final AppCompatImageView icAnimEditor;

    @NonNull
    public final AppCompatImageView icAnimFree;

    /**
     * The plain ImageView fields come from slots 20, 15, 10, 25 and 30, in field order.
     */
    @NonNull
    public final ImageView itemAlbum;

    @NonNull
    public final ImageView itemFreestyle;

    @NonNull
    public final ImageView itemImage;

    @NonNull
    public final ImageView ivCutout;

    @NonNull
    public final ImageView ivEditor;

    @NonNull
    public final LinearLayout llIndicator;

    @NonNull
    public final SpringDotsIndicator springDotsIndicator;

    /**
     * The TextViewCustom fields come from slots 32, 21, 26, 31 and 11, in field order.
     */
    @NonNull
    public final TextViewCustom tvFavorite;

    @NonNull
    public final TextViewCustom txtAlbum;

    @NonNull
    public final TextViewCustom txtCutout;

    @NonNull
    public final TextViewCustom txtEditor;

    @NonNull
    public final TextViewCustom txtFrame;

    @NonNull
    public final AutofitTextView txtFreeStyle;

    /**
     * The pager comes from slot 3; the indicator pair above uses slots 4 and 5.
     */
    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Parameters are positional and many share a type (five each of FrameLayout, Guideline,
     * AppCompatImageView, ImageView and TextViewCustom), so reordering them still compiles but
     * silently swaps views; keep the order in step with the super call in ToolPanelBindingImpl.
     */
    protected ToolPanelBinding(Object _bindingComponent, View root, int localFieldCount, ConstraintLayout clFrame, ConstraintLayout rootLayout, FrameLayout cvAlbum, FrameLayout cvCutout, FrameLayout cvEditor, FrameLayout cvFrame, FrameLayout cvFreestyle, Guideline guidelineItemAlbum, Guideline guidelineItemCutout, Guideline guidelineItemEditor, Guideline guidelineItemFreestyle, Guideline guidelineItemMain, AppCompatImageView icAnim, AppCompatImageView icAnimAlbum, AppCompatImageView icAnimCutout, AppCompatImageView icAnimEditor, AppCompatImageView icAnimFree, ImageView itemAlbum, ImageView itemFreestyle, ImageView itemImage, ImageView ivCutout, ImageView ivEditor, LinearLayout llIndicator, SpringDotsIndicator springDotsIndicator, TextViewCustom tvFavorite, TextViewCustom txtAlbum, TextViewCustom txtCutout, TextViewCustom txtEditor, TextViewCustom txtFrame, AutofitTextView txtFreeStyle, ViewPager2 viewPager2) {
        super(_bindingComponent, root, localFieldCount);
        this.clFrame = clFrame;
        this.rootLayout = rootLayout;
        this.cvAlbum = cvAlbum;
        this.cvCutout = cvCutout;
        this.cvEditor = cvEditor;
        this.cvFrame = cvFrame;
        this.cvFreestyle = cvFreestyle;
        this.guidelineItemAlbum = guidelineItemAlbum;
        this.guidelineItemCutout = guidelineItemCutout;
        this.guidelineItemEditor = guidelineItemEditor;
        this.guidelineItemFreestyle = guidelineItemFreestyle;
        this.guidelineItemMain = guidelineItemMain;
        this.icAnim = icAnim;
        this.icAnimAlbum = icAnimAlbum;
        this.icAnimCutout = icAnimCutout;
        this.icAnimEditor = icAnimEditor;
        this.icAnimFree = icAnimFree;
        this.itemAlbum = itemAlbum;
        this.itemFreestyle = itemFreestyle;
        this.itemImage = itemImage;
        this.ivCutout = ivCutout;
        this.ivEditor = ivEditor;
        this.llIndicator = llIndicator;
        this.springDotsIndicator = springDotsIndicator;
        this.tvFavorite = tvFavorite;
        this.txtAlbum = txtAlbum;
        this.txtCutout = txtCutout;
        this.txtEditor = txtEditor;
        this.txtFrame = txtFrame;
        this.txtFreeStyle = txtFreeStyle;
        this.viewPager2 = viewPager2;
    }

}
