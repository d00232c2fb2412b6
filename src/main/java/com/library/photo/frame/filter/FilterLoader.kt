/*
 * Builds paired name and FilterType2 lists. loadFilters starts fresh lists with a normal entry,
 * then adds one lookup entry per file in the lookup asset folder. addPhotoMixFilters appends a
 * fixed photo-mix set, and does nothing until loadFilters has set lists.
 */
package com.library.photo.frame.filter

import android.app.Activity

object FilterLoader {
    private var lists: FilterLists? = null

    fun loadFilters(activity: Activity) {
        lists = FilterLists()
        lists?.addFilter("normal", FilterType2.NORMAL)

        val lookups = activity.assets.list("lookup")

        if (lookups != null) {
            for (lookup in lookups) {
                // For example "warm.jpg" gives "IS_warm"; a name without ".jpg" is used whole.
                val first = lookup.substringBefore(".jpg")
                val name = "IS_${first}"
                lists?.addFilter(name, FilterType2.LOOKUP_TABLE)
            }
        }
    }

    fun addPhotoMixFilters() {
        lists?.addFilterPhotoMix("NONE", FilterType2.NORMAL)
        lists?.addFilterPhotoMix("Contrast", FilterType2.CONTRAST)
        lists?.addFilterPhotoMix("Invert", FilterType2.LUMINANCE)
        lists?.addFilterPhotoMix("Hue", FilterType2.HUE)
        lists?.addFilterPhotoMix("Gamma", FilterType2.GAMMA)
        lists?.addFilterPhotoMix("Sepia", FilterType2.SEPIA)
    }

    class FilterLists {
        fun addFilter(name: String, type: FilterType2) {
            names.add(name)
            filters.add(type)
        }

        fun addFilterPhotoMix(name: String, type: FilterType2) {
            namesPhotoMix.add(name)
            filtersPhotoMix.add(type)
        }

        /**
         * Shared by all instances. Each new FilterLists replaces them with empty lists in init, so
         * index i of names always matches index i of filters.
         */
        companion object {
            lateinit var names: MutableList<String>
            lateinit var filters: MutableList<FilterType2>
            lateinit var namesPhotoMix: MutableList<String>
            lateinit var filtersPhotoMix: MutableList<FilterType2>
        }

        init {
            names = ArrayList()
            filters = ArrayList()

            namesPhotoMix = ArrayList()
            filtersPhotoMix = ArrayList()
        }
    }
}
