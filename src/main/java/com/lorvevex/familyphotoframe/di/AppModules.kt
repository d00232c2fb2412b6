/*
 * Assembles the Koin dependency graph from a core module plus the network, frame, app and database
 * modules. The core module provides Android resources, assets and the template rendering objects.
 * The factory functions below bind each rendering interface to its concrete class.
 */
package com.lorvevex.familyphotoframe.di

import android.content.Context
import com.lorvevex.familyphotoframe.ui.customview.template.cache.BitmapCache
import com.lorvevex.familyphotoframe.ui.customview.template.render.FilterChainBuilder
import com.lorvevex.familyphotoframe.ui.customview.template.render.FilterProvider
import com.lorvevex.familyphotoframe.ui.customview.template.render.LayoutProvider
import com.lorvevex.familyphotoframe.ui.customview.template.render.PhotoRenderer
import com.lorvevex.familyphotoframe.ui.customview.template.render.RandomLayoutProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

private val coreModule = module {
    single { androidContext().resources }
    single { androidContext().assets }
    // get() resolves the Context registered through androidContext. Each definition is a single,
    // so one instance is shared app-wide.
    single { createTemplateStore(get()) }
    // The renderer also resolves the FilterProvider singleton defined on the line above.
    single { createTemplateRenderer(get(), get()) }
    single { createTemplateProvider(get()) }
}
val allModules = listOf(
    coreModule,
    networkModule,
    FrameModule,
    AppModule
)

/**
 * What Koin starts with: allModules plus the database module.
 */
fun getModules() = allModules + getModule()

fun createTemplateRenderer(context: Context, filterStore: FilterProvider): PhotoRenderer {
    return BitmapCache(context, filterStore)
}

fun createTemplateStore(context: Context): FilterProvider {
    return FilterChainBuilder(context)
}
fun createTemplateProvider(context: Context): LayoutProvider {
    return RandomLayoutProvider(context)
}
