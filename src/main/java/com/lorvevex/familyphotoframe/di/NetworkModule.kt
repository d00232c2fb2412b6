package com.lorvevex.familyphotoframe.di

import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.error.FrameApi
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The frame server's API. Its base URL is a setting: the system property frame.api.url when set,
 * else R.string.frame_api_url; both point at this machine.
 */
val networkModule = module {
    single<FrameApi> {
        Retrofit.Builder()
            .baseUrl(System.getProperty("frame.api.url") ?: androidContext().getString(R.string.frame_api_url))
            .addConverterFactory(GsonConverterFactory.create(get()))
            .build()
            .create(FrameApi::class.java)
    }
}
