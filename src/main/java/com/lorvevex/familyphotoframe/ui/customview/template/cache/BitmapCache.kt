/*
 * Keeps fifteen fixed photo slots for a frame editor and renders them through FilterProcessor.
 * Each slot holds an original bitmap, a working bitmap and its filter, blend and adjustment
 * settings. Callers load slots with setBitmapMode or applyMode, change their effects with
 * setPhoto, reorder them with setFrameSize, and read or render them back. removeAt and clear reset
 * slots in place instead of removing them, so indexes stay stable from 0 to 14. createTemplateData
 * packs the filled slots to the front before rendering all of them.
 */
package com.lorvevex.familyphotoframe.ui.customview.template.cache

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log
import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.data.model.AdjustValue as CacheMapAdjust
import com.lorvevex.familyphotoframe.data.model.ChangeFrameData
import com.lorvevex.familyphotoframe.data.model.LayoutModel.BlendFilterMode
import com.lorvevex.familyphotoframe.data.model.`object`.model.FilterType as AdjustType
import com.lorvevex.familyphotoframe.data.model.`object`.model.CacheImageModel
import com.lorvevex.familyphotoframe.ui.customview.template.ImageViewTouchFrame
import com.lorvevex.familyphotoframe.ui.customview.template.render.FilterProvider
import com.lorvevex.familyphotoframe.ui.customview.template.render.PhotoRenderer
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.library.photo.frame.customview.imagezoom.ImageTransformType
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterFactory
import com.library.photo.frame.filter.FilterItem
import com.library.photo.frame.filter.FilterLoader
import com.library.photo.frame.filter.FilterProcessor
import com.library.photo.frame.filter.FilterType
import java.util.Collections

class BitmapCache(
    private val context: Context,
    private val filterBuilder: FilterProvider
) : PhotoRenderer {
    /**
     * Indexed by frame position; the list stays at fifteen entries because slots are reset or
     * replaced, never removed, so every index passed in must be below 15.
     */
    private val entries = mutableListOf<CacheImageModel>()

    init {
        HashMap<String, Bitmap>()
        // Pre-fills every slot with an empty model, so indexed reads and writes work before any
        // photo is loaded.
        repeat(15) {
            entries.add(
                CacheImageModel(null, null, null, null, null, HashMap())
            )
        }
    }

    override fun renderPhoto2(model: CacheImageModel, bitmap: Bitmap?): Bitmap? {
        return renderPhoto(model, bitmap)
    }

    override fun setFrameSize(indexFrom: Int, indexTo: Int) {
        // Swaps two whole slots, so each photo moves together with its original and its effect
        // settings.
        Collections.swap(entries, indexFrom, indexTo)
    }

    override fun getBitmap(index: Int): Bitmap? {
        // Returns the untouched original, which only setBitmapMode writes and only in FREESTYLE
        // mode; other slots return null here.
        return entries[index].original
    }

    override fun renderBlend(model: CacheImageModel, bitmap: Bitmap?): Bitmap? {
        return renderPhoto(model, bitmap)
    }

    override fun applyMode(bitmap: Bitmap, index: Int, mode: EditorMode): Bitmap {
        // Ignores the mode, stores this exact bitmap as the slot's working bitmap and returns the
        // same instance.
        return bitmap.also { entries[index].bitmap = it }
    }

    override fun getSelectedCount(): Int {
        // A slot counts as used when it has a working bitmap; an original alone does not count.
        return entries.count { it.bitmap != null }
    }

    override fun applyTransform(bitmap: Bitmap, transform: ImageTransformType): Bitmap {
        return when (transform) {
            ImageTransformType.HORIZON -> {
                val matrix = Matrix().apply {
                    // Scaling x by -1 around the centre mirrors left to right: with width 100 the
                    // pivot is 50, so x 10 lands at 90.
                    postScale(-1f, 1f, bitmap.width / 2f, bitmap.height / 2f)
                }
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }

            ImageTransformType.VERTICAL -> {
                val matrix = Matrix().apply {
                    // Same idea on y: the image flips top to bottom about half its height.
                    postScale(1f, -1f, bitmap.width / 2f, bitmap.height / 2f)
                }
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
            else -> bitmap
        }
    }

    override fun renderPhoto(model: CacheImageModel, bitmap: Bitmap?): Bitmap? {
        // An empty slot gives null; otherwise each call builds and prepares a fresh processor,
        // with a filter that filterBuilder creates from the model's settings.
        if (bitmap == null) return null

        val processor = FilterProcessor(context)
        processor.prepare()

        val filter = filterBuilder.createFilter(model)
        filter.updateMergedFilters()
        processor.setFilter(filter)
        val newBitmap = processor.process(bitmap)
        return newBitmap
    }

    override fun applyFilterItem(item: FilterItem, bitmap: Bitmap?): Bitmap? {
        if (bitmap == null) return null
        // item.pos picks the preset from filtersPhotoMix and is also passed to the factory; the
        // item's progress is applied only when the factory returns a filter.
        val filterEnum = FilterLoader.FilterLists.filtersPhotoMix[item.pos]
        val currentFilter = FilterFactory.createFilter(context, filterEnum, item.pos)

        val processor = FilterProcessor(context)
        if (currentFilter != null) {
            FilterFactory.FilterAdjuster(currentFilter).adjust(item.progress)
        }
        processor.setFilter(currentFilter)

        val newBitmap = processor.process(bitmap)
        return newBitmap
    }

    override fun removeAt(index: Int) {
        // Clears the working image and the effects but keeps original, unlike clear, so a
        // FREESTYLE source survives.
        entries[index].apply {
            bitmap = null
            filter = null
            adjust = hashMapOf()
            blend = null
        }
    }

    override fun clear() {
        entries.forEach {
            it.apply {
                original = null
                bitmap = null
                filter = null
                adjust = hashMapOf()
                blend = null
            }
        }
    }

    override fun pickPhoto(
        isTemplate: Boolean,
        index: Int
    ): CacheImageModel {
        // Both branches return the live slot object, so edits made through the result change the
        // cache directly.
        return when (isTemplate) {
            true -> entries[index]
            false -> entries[index]
        }
    }

    override fun setBitmapMode(bitmap: Bitmap, index: Int, bitmapMode: EditorMode) {
        // In FREESTYLE mode the incoming bitmap becomes the original and the working bitmap is a
        // copy of it, so later edits leave the original unchanged; other modes store the bitmap
        // directly.
        val bitmap = when (bitmapMode) {
            EditorMode.FREESTYLE -> {
                entries[index].original = bitmap
                bitmap.copy(bitmap.config, bitmap.isMutable)
            }

            else -> bitmap
        }
        entries[index].bitmap = bitmap

    }

    override fun getBitmapAt(index: Int): Bitmap? {
        return entries[index].bitmap
    }

    override fun setPhoto(
        temp: CacheImageModel,
        type: BlendFilterMode,
        isAll: Boolean,
        selectIndex: Int
    ) {
        // Copy of the incoming blend; only the apply-to-all branch reads it, and it gives each
        // slot its own BlendItem.
        val blendItem =
            temp.blend?.let {
                it.copy(
                    blendName = temp.blend?.blendName,
                )
            }
        Log.d("BINH", "onBlendSelected temp: ${temp.blend?.blendName}")
        // Ap dung tat ca image
        if (isAll) {
            // Only slots that hold a working bitmap are touched; BITMAP mode has no case here, so
            // it does nothing when isAll is true.
            entries.forEach { model ->
                if (model.bitmap != null) {
                    when (type) {
                        BlendFilterMode.BLEND -> {
                            // A blend and a filter exclude each other: choosing a blend drops the
                            // filter, and FILTER below drops the blend.
                            model.filter = null
                            model.blend = BlendItem(
                                blendItem?.blendName,
                                blendItem?.blendRes,
                                blendItem?.progress ?: 0,
                                blendItem?.blendType ?: FilterType.BLEND
                            )
                        }

                        BlendFilterMode.ADJUST -> {
                            // toMutableMap builds a new map for each slot, so no slot shares
                            // temp's adjustment map.
                            model.adjust = temp.adjust?.toMutableMap() as HashMap<AdjustType, CacheMapAdjust>?
                        }

                        BlendFilterMode.FILTER -> {
                            model.filter = temp.filter?.copy()
                            model.blend = null
                        }

                        BlendFilterMode.DEFAULTBLEND -> {
                            model.blend = null
                        }

                        BlendFilterMode.DEFAULTFILTER -> {
                            model.filter = null
                        }

                        else -> {

                        }
                    }
                }
            }
        } else {
            entries[selectIndex].apply {
                when (type) {
                    BlendFilterMode.BLEND -> {
                        // Missing blend fields fall back to progress 0 and FilterType.BLEND.
                        blend = BlendItem(
                            temp.blend?.blendName,
                            temp.blend?.blendRes,
                            temp.blend?.progress ?: 0,
                            temp.blend?.blendType ?: FilterType.BLEND
                        )
                        filter = null
                    }

                    BlendFilterMode.ADJUST -> {
                        adjust = temp.adjust?.toMutableMap() as HashMap<AdjustType, CacheMapAdjust>?
                    }

                    BlendFilterMode.FILTER -> {
                        filter = temp.filter?.copy()
                        blend = null
                    }

                    BlendFilterMode.DEFAULTBLEND -> {
                        blend = null
                    }

                    BlendFilterMode.DEFAULTFILTER -> {
                        filter = null
                    }

                    BlendFilterMode.BITMAP -> {
                        // Replaces the working image and resets every effect, leaving original as
                        // it was.
                        bitmap = temp.bitmap
                        filter = null
                        adjust = hashMapOf()
                        blend = null

                    }

                    else -> {}
                }
            }
        }
        Log.d("BINH", "doSaveCacheFromTemp: ")
    }

    override fun createTemplateData(
        viewModel: FrameViewModel,
        layoutId: Int,
        layout: List<ImageViewTouchFrame>
    ): ChangeFrameData {
        // Filled slots keep their relative order; for example, filled slots 1 and 4 become slots 0
        // and 1.
        val data = entries.filter { it.bitmap != null }.toMutableList()
        // This must run before the compaction below, because it matches each layout view to its
        // slot by the old index.
        val layout = layout.filterIndexed { index, item ->
            entries[index].bitmap != null
        }.map { it.getAllPropertyValue().toMutableList() }.toMutableList()
        data.onEach {
            // Each kept slot gets a copy of its working bitmap, so the cache stops holding the
            // instance it had before.
            it.bitmap = it.bitmap?.let { bitmap ->
                bitmap.copy(bitmap.config, bitmap.isMutable)
            }
        }
        data.forEachIndexed { index, entry ->
            entries[index] = entry
        }
        // Refills the tail with empty models, so the cache keeps its fifteen slots.
        repeat(15 - data.size) { index ->
            entries[data.size + index] =
                CacheImageModel(null, null, null, null, null, HashMap())
        }
        // Renders all fifteen slots; empty ones give null, so the list lines up with the slot
        // indexes.
        val bitmaps = renderAll(viewModel)
        return ChangeFrameData(bitmaps, layout)
    }

    override fun getBitmaps(): List<Bitmap?> {
        return entries.map { it.bitmap }.toMutableList()
    }

    fun renderAll(viewModel: FrameViewModel): List<Bitmap?> {
        // Renders each slot's working bitmap with that slot's own settings, using one new
        // processor per slot.
        return entries.map { entry: CacheImageModel -> renderPhoto(entry, entry.bitmap) }
    }
}
