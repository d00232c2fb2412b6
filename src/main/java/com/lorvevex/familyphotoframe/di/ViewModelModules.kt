package com.lorvevex.familyphotoframe.di

import com.lorvevex.familyphotoframe.ui.screen.photoeditor.PhotoEditorViewModel
import com.lorvevex.familyphotoframe.ui.screen.photoeditor.mirror.MirrorOption
import com.lorvevex.familyphotoframe.ui.screen.photoeditor.photomix.PhotoMixPresenter
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameViewModel
import com.lorvevex.familyphotoframe.ui.screen.cutout.CutoutViewModel
import com.lorvevex.familyphotoframe.ui.screen.cutout.choose.CutoutChooseViewModel
import com.lorvevex.familyphotoframe.ui.screen.cutout.cuoutpicker.FramePickerViewModel as CutoutPickerViewModel
import com.lorvevex.familyphotoframe.ui.screen.cutout.effect.CutoutEffectViewModel as CutoutEffectActivityViewModel
import com.lorvevex.familyphotoframe.ui.screen.freestyle.FreeStyleViewModel
import com.lorvevex.familyphotoframe.ui.screen.crop.CropViewModel
import com.lorvevex.familyphotoframe.ui.screen.background.BottomBackgroundViewModel
import com.lorvevex.familyphotoframe.ui.screen.background.PhotoListViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models of the frame screens, each under the name its screen asks Koin for.
 */
val FrameModule = module {
    viewModel { FrameViewModel(get(), get(), get(), get(), get()) }
}

/**
 * The view models of the other screens, each under the name its screen asks Koin for.
 */
val AppModule = module {
    viewModel { FreeStyleViewModel(get(), get(), get()) }
    viewModel { CropViewModel() }
    viewModel { BottomBackgroundViewModel() }
    viewModel { PhotoListViewModel() }
    viewModel { CutoutViewModel(get(), get()) }
    viewModel { CutoutChooseViewModel(get()) }
    viewModel { CutoutPickerViewModel(get()) }
    viewModel { CutoutEffectActivityViewModel(get()) }
    viewModel { PhotoEditorViewModel(get(), get()) }
    viewModel { PhotoMixPresenter(get(), get()) }
    viewModel { MirrorOption(get(), get()) }
}
