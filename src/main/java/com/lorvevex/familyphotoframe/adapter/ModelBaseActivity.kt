/*
 * Adds screen settings fields to BaseActivity for subclasses to read or set; nothing in this class
 * acts on them.
 */
package com.lorvevex.familyphotoframe.adapter

import androidx.databinding.ViewDataBinding
import app.background.BaseBackground

/**
 * Base activity that also keeps common screen settings (texts, resources, orientation, dim amount)
 * for its subclasses.
 */
abstract class ModelBaseActivity<ViewBinding : ViewDataBinding, ViewModel : FrameViewModel> :
        BaseActivity<ViewBinding, ViewModel>() {

    var transitionConfig: BaseBackground? = null

    var titleRes: Int = 0

    /**
     * Properties declared val with an initializer, like this one, keep their default value in
     * every instance.
     */
    val subtitleRes: Int = 0

    val iconRes: Int = 0

    var menuRes: Int = 0

    val toolbarStyle: String? = null

    var blurImagePath: String? = null
    var subtitle: String? = null
    var isFinishOnBack: Boolean = false
    var isApplyAll: Boolean = true
    val orientationMode: Int = -1
    val dimAmount = -1f
    private val defaultValues = mutableListOf(25, 25)

    companion object {

    }
}
