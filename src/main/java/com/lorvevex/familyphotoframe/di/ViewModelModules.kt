/*
 * Koin modules that register screen view models through the viewModel DSL. Koin creates each one
 * for the requesting owner instead of sharing a single instance. Each get() is resolved by the
 * constructor parameter's type from definitions in other loaded modules. A missing definition
 * fails when that view model is first requested, not when the module loads. Two imports are
 * renamed with as, and the entries under those names build the imported classes.
 */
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
import com.lorvevex.familyphotoframe.ui.screen.framepicker.FramePickerPanel
import com.lorvevex.familyphotoframe.ui.screen.framepicker.callback.PagedFrameViewModel
import com.lorvevex.familyphotoframe.ui.screen.framepicker.framelist.FrameListViewModel
import com.lorvevex.familyphotoframe.ui.screen.multiselector.MultiSelectorViewModel
import com.lorvevex.familyphotoframe.ui.screen.MainActivityViewModel
import com.lorvevex.familyphotoframe.ui.screen.main.MainViewModel
import com.lorvevex.familyphotoframe.ui.screen.splash.SplashViewModel
import com.lorvevex.familyphotoframe.ui.screen.fontpicker.FontPagerImpl
import com.lorvevex.familyphotoframe.ui.customview.newcustom.fragment.mapping.BaseFragmentAdapter
import com.lorvevex.familyphotoframe.ui.screen.share.ShareViewModel
import com.lorvevex.familyphotoframe.ui.screen.album.AlbumViewModel
import com.lorvevex.familyphotoframe.ui.screen.album.ImagePreviewViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The view models of the frame screens, each under the name its screen asks Koin for.
 */
val FrameModule = module {
    // No dependencies here. Like every entry, the viewModel DSL only compiles if the created type
    // is a ViewModel.
    viewModel { FramePickerPanel() }
    viewModel { PagedFrameViewModel(get()) }
    viewModel { FrameListViewModel(get()) }
    // Five dependencies, each looked up by the type of its constructor parameter in constructor
    // order.
    viewModel { FrameViewModel(get(), get(), get(), get(), get()) }
}

/**
 * The view models of the other screens, each under the name its screen asks Koin for.
 */
val AppModule = module {
    // androidApplication() returns the Application given when Koin was started and throws if none
    // was given.
    viewModel { SplashViewModel(androidApplication(), get(), get(), get()) }
    viewModel { MainActivityViewModel() }
    viewModel { MainViewModel(get()) }
    viewModel { FontPagerImpl() }
    // Being registered here means BaseFragmentAdapter is a ViewModel and lives as long as the
    // owner that requests it.
    viewModel { BaseFragmentAdapter() }
    viewModel { MultiSelectorViewModel() }
    viewModel { FreeStyleViewModel(get(), get(), get()) }
    viewModel { CropViewModel() }
    viewModel { BottomBackgroundViewModel() }
    viewModel { PhotoListViewModel() }
    viewModel { CutoutViewModel(get(), get()) }
    viewModel { CutoutChooseViewModel(get()) }
    viewModel { CutoutPickerViewModel(get()) }
    viewModel { CutoutEffectActivityViewModel(get()) }
    viewModel { PhotoEditorViewModel(get(), get()) }
    // Both are view models to Koin and are scoped to the requesting owner's lifecycle like the
    // rest.
    viewModel { PhotoMixPresenter(get(), get()) }
    viewModel { MirrorOption(get(), get()) }
    viewModel { ShareViewModel(get()) }
    viewModel { AlbumViewModel(get()) }
    viewModel { ImagePreviewViewModel() }
}
