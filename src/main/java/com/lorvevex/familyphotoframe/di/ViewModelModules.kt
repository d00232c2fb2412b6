package com.lorvevex.familyphotoframe.di

import org.koin.dsl.module

/**
 * The view models of the frame screens, each under the name its screen asks Koin for.
 */
val FrameModule = module {
}

/**
 * The view models of the other screens, each under the name its screen asks Koin for.
 */
val AppModule = module {
}
