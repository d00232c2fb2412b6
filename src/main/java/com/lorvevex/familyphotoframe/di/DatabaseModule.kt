/*
 * Registers a Koin module that builds the Room database and its DAOs, preferences, a Gson
 * instance, repositories and a SavedStateHandle, each as a single shared instance. Koin fills
 * every get() by the type the parameter needs, so the DAOs reach the database only through the
 * database single. That single in turn needs the name String and a Context, which this module does
 * not define. Koin creates each single the first time it is requested.
 */
package com.lorvevex.familyphotoframe.di

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import com.lorvevex.familyphotoframe.dao.CategoryDao
import com.lorvevex.familyphotoframe.dao.FrameDao
import com.lorvevex.familyphotoframe.dao.StickerDao
import com.lorvevex.familyphotoframe.data.local.db.AppDatabase
import com.lorvevex.familyphotoframe.data.prefs.FirstRunPreferences
import com.lorvevex.familyphotoframe.data.prefs.SettingStore
import com.lorvevex.familyphotoframe.data.repository.FrameRepository
import com.lorvevex.familyphotoframe.data.repository.LocalStickerRepository
import com.lorvevex.familyphotoframe.data.repository.RepositoryTag
import com.lorvevex.familyphotoframe.data.repository2.FrameRepositoryImpl
import com.lorvevex.familyphotoframe.data.repository2.LocalStickerRepositoryImpl
import com.lorvevex.familyphotoframe.data.repository2.StickerRepositoryModule
import com.google.gson.Gson
import org.koin.dsl.module

private val databaseModule = module {
    single {
        provideDatabaseName()
    }
    single {
        // The first get() resolves to the String from provideDatabaseName, the only String
        // registered in this module, and the second must find a Context.
        provideDatabase(get(), get())
    }
    single {
        provideFrameDao(get())
    }
    single {
        provideCategoryDao(get())
    }
    single {
        provideStickerDao(get())
    }


    single<SettingStore> {
        FirstRunPreferences(get(),get())
    }
    single{
        Gson()
    }
    single <FrameRepository>{
        FrameRepositoryImpl(get(),get())
    }
    single<RepositoryTag> {
        StickerRepositoryModule(get(),get())
    }
    single<LocalStickerRepository> {
        LocalStickerRepositoryImpl(get(),get())
    }
    single {
        // Every requester shares this one empty handle rather than each getting its own.
        provideSavedStateHandle()
    }
}

fun provideDatabase(dbName: String, context: Context): AppDatabase =
    Room.databaseBuilder(context, AppDatabase::class.java, dbName).build()

fun provideDatabaseName(): String = "DATABASE_NAME"

fun provideSavedStateHandle(): SavedStateHandle = SavedStateHandle()

fun provideStickerDao(database: AppDatabase): StickerDao = database.stickerDao()

fun provideFrameDao(database: AppDatabase): FrameDao = database.frameDao()

fun provideCategoryDao(database: AppDatabase): CategoryDao = database.categoryDao()

/**
 * Exposes the private module so callers outside this file can load it.
 */
fun getModule() = databaseModule
