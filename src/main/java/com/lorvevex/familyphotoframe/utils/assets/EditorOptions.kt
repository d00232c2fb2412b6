/*
 * Supplies the fixed option lists that the photo editor's pickers and bars are filled from: mirror
 * layouts, adjust tools, blend and light overlays, bottom and sub navigation bars per EditorMode,
 * cutout effect tabs, face-part style groups, palette colors, ratios, photo filters, draw tools
 * and sticker categories. All of it sits in the companion object, so callers reach it through the
 * class name without creating an instance. Apart from the BORDER branch, which returns whatever
 * FrameAssets.getBorderBlends() gives, every getter and function here builds a new mutable list on
 * each call. A caller may therefore sort, filter or append to its copy without changing what the
 * next caller receives. Some builders resolve titles through the passed Context at call time,
 * while others store string resource ids and leave resolving to the caller.
 */
package com.lorvevex.familyphotoframe.utils.assets

import android.content.Context
import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.model.LayoutModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.FilterType as AdjustType
import com.lorvevex.familyphotoframe.data.model.`object`.model.DecorationGroup
import com.lorvevex.familyphotoframe.data.model.`object`.model.DecorationItem
import com.lorvevex.familyphotoframe.data.model.`object`.model.DecorationType
import com.lorvevex.familyphotoframe.data.model.`object`.model.DrawNavigateModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.DrawNavigateType
import com.lorvevex.familyphotoframe.data.model.`object`.model.EditItem
import com.lorvevex.familyphotoframe.data.model.`object`.model.FilterParam
import com.lorvevex.familyphotoframe.data.model.`object`.model.Gender
import com.lorvevex.familyphotoframe.data.model.`object`.model.LayoutType
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateType
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.NavigateSizeItem
import com.lorvevex.familyphotoframe.data.model.`object`.model.RatioModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.RatioType
import com.lorvevex.familyphotoframe.data.model.`object`.model.SubNavigateModel
import com.lorvevex.familyphotoframe.data.model.`object`.model.SubNavigateType
import com.lorvevex.familyphotoframe.data.remote.response.CategorySticker
import com.lorvevex.familyphotoframe.ui.customview.mode.DrawMode
import com.lorvevex.familyphotoframe.ui.screen.multiselector.EditorMode
import com.library.photo.frame.customview.imagezoom.DirectionType
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterItem
import com.library.photo.frame.filter.FilterType
import com.library.photo.frame.filter.FilterType2 as PhotoFilterType

/**
 * Has no instance members; the class only serves as the holder of its companion object.
 */
class EditorOptions {

    /**
     * The companion is named factory, so Kotlin code writes EditorOptions.getX() or
     * EditorOptions.filterItems. Java code has to go through EditorOptions.factory because no
     * member here carries JvmStatic.
     */
    companion object factory {
        /**
         * A computed property rather than a stored list: each read runs the getter and returns a
         * new seven-item list, so changes one caller makes are not seen by later reads. The first
         * entry pairs the label "None" with LayoutType.NONE and DirectionType.DEFAULT. The others
         * pair each LR layout with HORIZONTAL and each TB layout with VERTICAL, and the labels "1"
         * to "6" follow list order, not layout names.
         */
        val mirrorOptions: MutableList<EditItem> get() {
            return mutableListOf(
                EditItem("None", R.drawable.ic_filter_none, LayoutType.NONE, DirectionType.DEFAULT),
                EditItem("1", R.drawable.ic_mirror_preview_1, LayoutType.LR1, DirectionType.HORIZONTAL),
                EditItem("2", R.drawable.ic_mirror_preview_2, LayoutType.LR2, DirectionType.HORIZONTAL),
                EditItem("3", R.drawable.ic_mirror_preview_3, LayoutType.TB1, DirectionType.VERTICAL),
                EditItem("4", R.drawable.ic_mirror_preview_4, LayoutType.TB2, DirectionType.VERTICAL),
                EditItem("5", R.drawable.ic_mirror_preview_5, LayoutType.LR3, DirectionType.HORIZONTAL),
                EditItem("6", R.drawable.ic_mirror_preview_6, LayoutType.LR4, DirectionType.HORIZONTAL)
            )
        }

        /**
         * Returns the thirteen adjust tools in the order listed, each holding a title string id,
         * an icon drawable id and an AdjustType. AdjustType is the import alias for the model
         * package's FilterType, a different type from the library FilterType used by the blend
         * builders, so values of the two cannot be swapped. Titles stay as resource ids, and the
         * caller turns them into text.
         */
        fun getAdjustOptions(context: Context): MutableList<FilterParam> {
            ArrayList<FilterParam>()
            // Each AdjustType appears exactly once, so a caller can find an entry by its type; the
            // tint entry is the one tagged TINTHL.
            return mutableListOf(
                FilterParam(
                    R.string.title_adjust_default,
                    R.drawable.ic_adjust_default_two,
                    AdjustType.DEFAULT
                ),
                FilterParam(
                    R.string.title_adjust_brighten,
                    R.drawable.ic_adjust_brightness_two,
                    AdjustType.BRIGHTEN
                ),
                FilterParam(
                    R.string.title_adjust_contrast,
                    R.drawable.ic_adjust_contrast_two,
                    AdjustType.CONTRAST
                ),
                FilterParam(
                    R.string.title_adjust_warm,
                    R.drawable.ic_adjust_warm_two,
                    AdjustType.WARM
                ),
                FilterParam(
                    R.string.title_adjust_saturation,
                    R.drawable.ic_adjust_saturation_two,
                    AdjustType.SATURATION
                ),
                FilterParam(R.string.title_adjust_fade, R.drawable.ic_adjust_fade_two, AdjustType.FADE),
                FilterParam(
                    R.string.title_adjust_highlight,
                    R.drawable.ic_adjust_highlight_two,
                    AdjustType.HIGHLIGHT
                ),
                FilterParam(
                    R.string.title_adjust_shadow,
                    R.drawable.ic_adjust_shadow_two,
                    AdjustType.SHADOW
                ),
                FilterParam(R.string.title_adjust_tint, R.drawable.ic_adjust_tint_two, AdjustType.TINTHL),
                FilterParam(R.string.title_adjust_hue, R.drawable.ic_adjust_hue_two, AdjustType.HUE),
                FilterParam(
                    R.string.title_adjust_vignette,
                    R.drawable.ic_adjust_vignette_two,
                    AdjustType.VIGNETTE
                ),
                FilterParam(
                    R.string.title_adjust_sharpen,
                    R.drawable.ic_adjust_sharpen_two,
                    AdjustType.SHARPEN
                ),
                FilterParam(R.string.title_adjust_grain, R.drawable.ic_adjust_grain_two, AdjustType.GRAIN),
            )
        }

        /**
         * Builds the overlay blend list. Index 0 is a "None" entry with the shared none icon and
         * 100 as its third value. Indices 1 to 12 hold the twelve overlay drawables, each labelled
         * "Blend", with 50 as the third value and tagged FilterType.BLEND, for 13 items in all.
         */
        fun getBlendFilters(): MutableList<BlendItem> {
            val res = mutableListOf<BlendItem>()
            // Overlay drawable ids in the order they appear after the None entry; position i here
            // ends up at list index i + 1.
            val blendFilter = intArrayOf(
                R.drawable.overlay_01, R.drawable.overlay_02, R.drawable.overlay_03,
                R.drawable.overlay_04, R.drawable.overlay_05, R.drawable.overlay_06,
                R.drawable.overlay_07, R.drawable.overlay_08, R.drawable.overlay_09,
                R.drawable.overlay_10, R.drawable.overlay_11, R.drawable.overlay_12
            )
            // Adding at index 0 of the still-empty list acts like a plain add. Because None goes
            // in first, every overlay sits one index after its position in blendFilter.
            res.add(
                0,
                BlendItem(
                    "None", R.drawable.ic_filter_none, 100, FilterType.BLEND
                )
            )
            // The inclusive range 0..11 is matched by hand to the array's twelve entries. An
            // overlay appended to blendFilter stays out of the list until the range is widened,
            // and a shorter array with this range throws ArrayIndexOutOfBoundsException.
            res.addAll((0..11).map {
                // Each index reads one drawable: it = 0 gives overlay_01 at list index 1, and it =
                // 11 gives overlay_12 at index 12.
                BlendItem("Blend", blendFilter[it], 50, FilterType.BLEND)
            })
            return res
        }

        /**
         * Chooses the blend list for a library FilterType. LIGHTFX gets the light effect list and
         * BORDER gets FrameAssets.getBorderBlends(). Every other value, BLEND included, falls back
         * to the overlay list from getBlendFilters. A same-named overload taking a Context returns
         * palette colors instead, so the argument type decides which one runs.
         */
        fun getBlendItems(filterType: FilterType): MutableList<BlendItem> {
            return when (filterType) {
                FilterType.LIGHTFX -> getLightFxBlends()
                FilterType.BORDER -> FrameAssets.getBorderBlends()
                else -> getBlendFilters()
            }
        }

        /**
         * Returns the bottom navigation bar for an editor mode as NavigateModel items, each
         * holding title text, an icon drawable name and a NavigateType. Titles are read through
         * the Context on each call, so they follow that Context's current resources. Icons are
         * plain strings rather than R.drawable ids, so a renamed or removed drawable is not caught
         * when compiling. Any mode without a branch here gets an empty list rather than an error.
         */
        fun getNavigateItems(context: Context, editorMode: EditorMode): MutableList<NavigateModel> {
            return when (editorMode) {
                // Frame mode gets six entries: frame, filter, blend, text, sticker and adjust.
                EditorMode.FRAME -> {
                    mutableListOf(
                        NavigateModel(
                            context.getString(R.string.title_navigate_frame),
                            "ic_bottom_frame_two", NavigateType.FRAME
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_filter),
                            "ic_bottom_filter_two", NavigateType.FILTER
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_blend),
                            "ic_bottom_blend_two", NavigateType.BLEND
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_text),
                            "ic_bottom_text_two", NavigateType.TEXT
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_sticker),
                            "ic_bottom_sticker_two", NavigateType.STICKER
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_adjust),
                            "ic_bottom_adjust_two",
                            NavigateType.ADJUST
                        ),
                    )
                }
                // Photo editing gets the longest bar, with nine entries. The photo mix entry
                // reuses the blend icon name but carries NavigateType.PHOTOMIX, so only the type
                // tells it apart from a blend entry.
                EditorMode.EDITPHOTO -> {
                    mutableListOf(
                        NavigateModel(
                            context.getString(R.string.title_navigate_filter),
                            "ic_bottom_filter_two",
                            NavigateType.FILTER
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_photo_mix),
                            "ic_bottom_blend_two",
                            NavigateType.PHOTOMIX
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_light_fx),
                            "ic_bottom_lightfx_two",
                            NavigateType.LIGHTFX
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_text),
                            "ic_bottom_text_two",
                            NavigateType.TEXT
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_sticker),
                            "ic_bottom_sticker_two",
                            NavigateType.STICKER
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_adjust),
                            "ic_bottom_adjust_two",
                            NavigateType.ADJUST
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_mirror),
                            "ic_bottom_mirror_two",
                            NavigateType.MIRROR
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_draw),
                            "ic_bottom_draw_two",
                            NavigateType.DRAW
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_background),
                            "ic_bottom_background_two",
                            NavigateType.BACKGROUND
                        ),
                    )
                }
                // FREESTYLE and CUTOUTEFFECT return the same six entries in the same order:
                // background, filter, ratio, text, sticker and adjust. A change made to one branch
                // is not applied to the other.
                EditorMode.FREESTYLE -> {
                    mutableListOf(
                        NavigateModel(
                            context.getString(R.string.title_navigate_background),
                            "ic_bottom_background_two",
                            NavigateType.BACKGROUND
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_filter),
                            "ic_bottom_filter_two",
                            NavigateType.FILTER
                        ),
                        NavigateModel(
                            context.getString(R.string.title_ratio),
                            "ic_ratio",
                            NavigateType.RATIO
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_text),
                            "ic_bottom_text_two",
                            NavigateType.TEXT
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_sticker),
                            "ic_bottom_sticker_two",
                            NavigateType.STICKER
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_adjust),
                            "ic_bottom_adjust_two",
                            NavigateType.ADJUST
                        ),
                    )

                }
                // Cutout mode's five entries include ADDPHOTO, STYLE and EFFECT, three types that
                // appear in no other bar built in this method.
                EditorMode.CUTOUT -> {
                    mutableListOf(
                        NavigateModel(
                            context.getString(R.string.title_navigate_add_photo),
                            "ic_bottom_add_image_two",
                            NavigateType.ADDPHOTO
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_frame),
                            "ic_bottom_frame_two",
                            NavigateType.FRAME
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_style),
                            "ic_bottom_style_two", NavigateType.STYLE
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_background),
                            "ic_bottom_background_two",
                            NavigateType.BACKGROUND
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_effect),
                            "ic_bottom_effect_two",
                            NavigateType.EFFECT
                        ),
                    )
                }
                // Same titles, icon names and types as the FREESTYLE branch, built as a separate
                // list.
                EditorMode.CUTOUTEFFECT -> {
                    mutableListOf(
                        NavigateModel(
                            context.getString(R.string.title_navigate_background),
                            "ic_bottom_background_two",
                            NavigateType.BACKGROUND
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_filter),
                            "ic_bottom_filter_two",
                            NavigateType.FILTER
                        ),
                        NavigateModel(
                            context.getString(R.string.title_ratio),
                            "ic_ratio",
                            NavigateType.RATIO
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_text),
                            "ic_bottom_text_two",
                            NavigateType.TEXT
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_sticker),
                            "ic_bottom_sticker_two",
                            NavigateType.STICKER
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_adjust),
                            "ic_bottom_adjust_two",
                            NavigateType.ADJUST
                        ),
                    )
                }
                // Five action entries: cut, reset, undo, redo and eraser. The draw tools for
                // DrawMode.CUTOUTCHOOSEDRAW in getDrawOptions use the same titles plus zoom, but
                // hold drawable ids instead of names.
                EditorMode.CUTOUTCHOOSE -> {
                    mutableListOf(
                        NavigateModel(
                            context.getString(R.string.title_navigate_cut),
                            "ic_bottom_cut_two",
                            NavigateType.CUT
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_reset),
                            "ic_bottom_reset_two",
                            NavigateType.RESET
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_undo),
                            "ic_bottom_undo_two",
                            NavigateType.UNDO
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_redo),
                            "ic_bottom_redo_two",
                            NavigateType.REDO
                        ),
                        NavigateModel(
                            context.getString(R.string.title_navigate_eraser),
                            "ic_bottom_eraser_two",
                            NavigateType.ERASER
                        ),
                    )
                }
                else -> ArrayList()
            }
        }

        /**
         * Lists the four cutout effect tabs: filter, border, bokeh and space. Unlike
         * getNavigateItems it needs no Context. The title is kept as a string resource id and the
         * icon as a drawable id, and the item type is NavigateSizeItem rather than NavigateModel.
         */
        fun getmNavigateCutoutEffect(): MutableList<NavigateSizeItem> {
            return mutableListOf(
                NavigateSizeItem(
                    R.string.title_navigate_filter,
                    R.drawable.ic_bottom_filter_two,
                    NavigateType.FILTER
                ),
                NavigateSizeItem(
                    R.string.title_cutout_effect_border,
                    R.drawable.ic_style_border_two,
                    NavigateType.BORDER
                ),
                NavigateSizeItem(
                    R.string.title_cutout_effect_bokeh,
                    R.drawable.ic_style_bokeh_two,
                    NavigateType.BOKEH
                ),
                NavigateSizeItem(
                    R.string.title_cutout_effect_space,
                    R.drawable.ic_style_space_two,
                    NavigateType.SPACE
                ),
            )
        }

        /**
         * Returns the sub navigation actions for a mode. Only FRAME and FREESTYLE have any, and
         * every other mode gets an empty list. In both lists CLOSE comes first, then CHANGE.
         */
        fun getSubNavigateItems(
            context: Context,
            editorMode: EditorMode
        ): MutableList<SubNavigateModel> {
            return when (editorMode) {
                // Frame mode has nine actions: close, change, swap, horizon, vertical, filter,
                // adjust, rotate and delete. The delete title comes from R.string.txt_delete
                // rather than from a title_sub_navigate string.
                EditorMode.FRAME -> {
                    mutableListOf(
                        SubNavigateModel(
                            context.getString(R.string.title_sub_navigate_dismiss),
                            "ic_bottom_close",
                            SubNavigateType.CLOSE
                        ),
                        SubNavigateModel(
                            context.getString(R.string.title_sub_navigate_change),
                            "ic_sub_change_active",
                            SubNavigateType.CHANGE
                        ),
                        SubNavigateModel(
                            context.getString(R.string.title_sub_navigate_swap),
                            "ic_sub_swap_active",
                            SubNavigateType.SWAP
                        ),
                        SubNavigateModel(
                            context.getString(R.string.title_sub_navigate_horizon),
                            "ic_sub_horizon_active",
                            SubNavigateType.HORIZON
                        ),
                        SubNavigateModel(
                            context.getString(R.string.title_sub_navigate_vertical),
                            "ic_sub_vertical_active",
                            SubNavigateType.VERTICAL
                        ),
                        SubNavigateModel(
                            context.getString(R.string.title_navigate_filter),
                            "ic_bottom_filter_two",
                            SubNavigateType.FILTER
                        ),
                        SubNavigateModel(
                            context.getString(R.string.title_navigate_adjust),
                            "ic_bottom_adjust_two",
                            SubNavigateType.ADJUST
                        ),
                        SubNavigateModel(
                            context.getString(R.string.title_sub_navigate_rotate),
                            "ic_sub_rotate_active",
                            SubNavigateType.ROTATE
                        ),
                        SubNavigateModel(
                            context.getString(R.string.txt_delete),
                            "ic_sub_delete_active",
                            SubNavigateType.DELETE
                        ),
                    )
                }
                // Freestyle has seven actions. It drops SWAP, ROTATE and DELETE from the frame
                // list and adds CUT, whose icon name is ic_crop_p. Positions therefore differ
                // between the two modes: index 2 is SWAP in frame mode but HORIZON here. The
                // SubNavigateType values themselves stay the same.
                EditorMode.FREESTYLE -> {
                    mutableListOf(
                        SubNavigateModel(
                            context.getString(R.string.title_sub_navigate_dismiss),
                            "ic_bottom_close",
                            SubNavigateType.CLOSE
                        ),
                        SubNavigateModel(
                            context.getString(R.string.title_sub_navigate_change),
                            "ic_sub_change_active",
                            SubNavigateType.CHANGE
                        ),
                        SubNavigateModel(
                            context.getString(R.string.title_sub_navigate_horizon),
                            "ic_sub_horizon_active",
                            SubNavigateType.HORIZON
                        ),
                        SubNavigateModel(
                            context.getString(R.string.title_sub_navigate_vertical),
                            "ic_sub_vertical_active",
                            SubNavigateType.VERTICAL
                        ),
                        SubNavigateModel(
                            context.getString(R.string.title_navigate_filter),
                            "ic_bottom_filter_two",
                            SubNavigateType.FILTER
                        ),
                        SubNavigateModel(
                            context.getString(R.string.title_navigate_adjust),
                            "ic_bottom_adjust_two",
                            SubNavigateType.ADJUST
                        ),
                        SubNavigateModel(
                            context.getString(R.string.title_sub_navigate_cut),
                            "ic_crop_p",
                            SubNavigateType.CUT
                        ),
                    )
                }
                else -> mutableListOf()
            }

        }

        /**
         * Builds the light effect list the same way as getBlendFilters. It starts with a "None"
         * entry, then adds one "Blend" entry per drawable in blendFilterLightFx with third value
         * 50 and type FilterType.LIGHTFX, for 26 items in total.
         */
        fun getLightFxBlends(): MutableList<BlendItem> {
            // Twenty-five drawable ids; each one's position here plus one is its index in the
            // returned list.
            val blendFilterLightFx = intArrayOf(
                R.drawable.lightfx_1, R.drawable.lightfx_2, R.drawable.lightfx_3,
                R.drawable.lightfx_4, R.drawable.lightfx_5, R.drawable.lightfx_6,
                R.drawable.lightfx_7, R.drawable.lightfx_8, R.drawable.lightfx_9,
                R.drawable.lightfx_10, R.drawable.lightfx_11, R.drawable.lightfx_12,
                R.drawable.lightfx_13, R.drawable.lightfx_14, R.drawable.lightfx_15,
                R.drawable.lightfx_16, R.drawable.lightfx_17, R.drawable.lightfx_18,
                R.drawable.lightfx_20, R.drawable.lightfx_21, R.drawable.lightfx_22,
                R.drawable.lightfx_23, R.drawable.lightfx_24, R.drawable.lightfx_25,
                R.drawable.lightfx_26,
            )
            val res = mutableListOf<BlendItem>()
            // The None entry carries FilterType.BLEND and third value 100, exactly as in
            // getBlendFilters, so index 0 is the only entry in this list whose type is not
            // LIGHTFX.
            res.add(0, BlendItem("None", R.drawable.ic_filter_none, 100, FilterType.BLEND))
            // The range 0..24 has to match the array's 25 entries. A longer array has its tail
            // left out, and a shorter one throws ArrayIndexOutOfBoundsException. For example, it =
            // 24 reads lightfx_26 and places it at list index 25.
            res.addAll((0..24).map {
                BlendItem("Blend", blendFilterLightFx[it], 50, FilterType.LIGHTFX)
            })
            return res
        }


        /**
         * Builds the four style groups (men, women, kid girl and kid boy), each with a title id,
         * an icon id, its Gender and the face parts from createFaceParts. Parts for all four
         * groups are built on every call, even if the caller opens only one group.
         */
        fun loadStyleGroups(): MutableList<DecorationGroup> {
            return mutableListOf(
                DecorationGroup(
                    R.string.title_style_men,
                    R.drawable.ic_style_men_two,
                    Gender.MEN,
                    createFaceParts(Gender.MEN)
                ),
                DecorationGroup(
                    R.string.title_style_women,
                    R.drawable.ic_style_women_two,
                    Gender.WOMEN,
                    createFaceParts(Gender.WOMEN)
                ),
                DecorationGroup(
                    R.string.title_style_kid_girl,
                    R.drawable.ic_style_kid_girl_two,
                    Gender.KIDGIRL,
                    createFaceParts(Gender.KIDGIRL)
                ),
                DecorationGroup(
                    R.string.title_style_kid_boy,
                    R.drawable.ic_style_kid_boy_two,
                    Gender.KIDBOY,
                    createFaceParts(Gender.KIDBOY)
                ),
            )
        }

        /**
         * Maps a Gender to its face part entries. Men get five (hair, mustache, beard, brows,
         * lens) and women four (hair, brows, lips, lens), while both kid genders get crowns,
         * glass, jewel and tattoo.
         */
        private fun createFaceParts(gender: Gender): MutableList<DecorationItem> {
            // This when is the return value and has no else branch, so it must cover every Gender.
            // Adding a Gender value means adding a branch here before the code compiles.
            return when (gender) {
                Gender.MEN -> {
                    mutableListOf(
                        DecorationItem(
                            R.string.title_style_pf_hair,
                            R.drawable.ic_part_face_hair_two,
                            DecorationType.HAIR
                        ),
                        DecorationItem(
                            R.string.title_style_pf_mustache,
                            R.drawable.ic_part_face_mustache_two,
                            DecorationType.MUSTACHE
                        ),
                        DecorationItem(
                            R.string.title_style_pf_beard,
                            R.drawable.ic_part_face_beard_two,
                            DecorationType.BEARD
                        ),
                        DecorationItem(
                            R.string.title_style_pf_brows,
                            R.drawable.ic_part_face_brows_two,
                            DecorationType.BROWS
                        ),
                        DecorationItem(
                            R.string.title_style_pf_lens,
                            R.drawable.ic_part_face_lens_two,
                            DecorationType.LENS
                        ),
                    )
                }
                Gender.WOMEN -> {
                    mutableListOf(
                        DecorationItem(
                            R.string.title_style_pf_hair,
                            R.drawable.ic_part_face_hair_two,
                            DecorationType.HAIR
                        ),
                        DecorationItem(
                            R.string.title_style_pf_brows,
                            R.drawable.ic_part_face_brows_two,
                            DecorationType.BROWS
                        ),
                        DecorationItem(
                            R.string.title_style_pf_lips,
                            R.drawable.ic_part_face_lips_two,
                            DecorationType.LIP
                        ),
                        DecorationItem(
                            R.string.title_style_pf_lens,
                            R.drawable.ic_part_face_lens_two,
                            DecorationType.LENS
                        ),
                    )
                }
                // KIDGIRL and KIDBOY share this branch, but each call builds a new list, so the
                // two kid groups never hold the same list instance.
                Gender.KIDGIRL, Gender.KIDBOY -> {
                    mutableListOf(
                        DecorationItem(
                            R.string.title_style_pf_crown,
                            R.drawable.ic_part_face_crown_two,
                            DecorationType.CROWNS
                        ),
                        DecorationItem(
                            R.string.title_style_pf_glass,
                            R.drawable.ic_part_face_glass_two,
                            DecorationType.GLASS
                        ),
                        DecorationItem(
                            R.string.title_style_pf_jewel,
                            R.drawable.ic_part_face_jewel_two,
                            DecorationType.JEWEL
                        ),
                        DecorationItem(
                            R.string.title_style_pf_tattoo,
                            R.drawable.ic_part_face_tatoo_two,
                            DecorationType.TATTOO
                        ),
                    )
                }
            }
        }
        /**
         * This overload forwards to getColors and returns its palette colors. It differs from
         * getBlendItems(FilterType) by parameter type alone, so passing a Context selects this
         * one.
         */
        fun getBlendItems(context: Context): MutableList<LayoutModel.ColorItem> = getColors(context)

        /**
         * Reads R.array.colors_array into ColorItem entries in array order: array position i
         * becomes list position i. An empty array gives an empty list.
         */
        fun getColors(context: Context): MutableList<LayoutModel.ColorItem> {
            val res = mutableListOf<LayoutModel.ColorItem>()
            val resArray = context.resources.obtainTypedArray(R.array.colors_array)
            // The length is read once before the loop, and the loop walks 0 until len, so the last
            // index read is len - 1.
            val len = resArray.length()
            (0 until len).forEach {
                // The 0 passed to getColor is the value returned for an undefined entry, so such
                // an entry becomes a ColorItem holding 0.
                res.add(LayoutModel.ColorItem((resArray.getColor(it, 0))))
            }
            return res.toMutableList()
        }

        /**
         * Returns four ratio choices tagged FREE, RATIO11, RATIO45 and RATIOSTOTY. Titles are read
         * through the Context, icons are drawable ids, and the type is passed by name.
         */
        fun getRatioOptions(context: Context): MutableList<RatioModel> {
            ArrayList<RatioModel>()
            return mutableListOf(
                RatioModel(
                    context.getString(R.string.title_ratio_free), R.drawable.ic_ratio_free_two,
                    type = RatioType.FREE
                ),
                RatioModel(
                    context.getString(R.string.title_ratio_11), R.drawable.ic_ratio_11_two,
                    type = RatioType.RATIO11
                ),
                RatioModel(
                    context.getString(R.string.title_ratio_45), R.drawable.ic_ratio_45_two,
                    type = RatioType.RATIO45
                ),
                RatioModel(
                    context.getString(R.string.title_ratio_story), R.drawable.ic_ratio_story_two,
                    type = RatioType.RATIOSTOTY
                ),
            )
        }

        /**
         * Another computed property: each read runs the apply block and returns a new six-item
         * list of photo filters. Each FilterItem holds a label, an icon drawable name, a third
         * value equal to its position (0 to 5), 70 as the fourth value, and a type from the
         * library's FilterType2, imported here as PhotoFilterType.
         */
        val filterItems: MutableList<FilterItem> get() = mutableListOf<FilterItem>().apply {
            // The position numbers are written by hand. Inserting an item in the middle leaves the
            // later numbers out of step with their positions until they are renumbered.
            add(FilterItem("None", "ic_filter_none", 0, 70, PhotoFilterType.NORMAL))
            add(FilterItem("Contrast", "ic_pm_contrast", 1, 70, PhotoFilterType.CONTRAST))
            add(FilterItem("Gamma", "ic_pm_gamma", 2, 70, PhotoFilterType.GAMMA))
            add(FilterItem("Hue", "ic_pm_hue", 3, 70, PhotoFilterType.HUE))
            // The label "Invert" is paired with PhotoFilterType.LUMINANCE, so code selecting this
            // entry by type finds it under LUMINANCE, not under a type named after its label.
            add(FilterItem("Invert", "ic_pm_invert", 4, 70, PhotoFilterType.LUMINANCE))
            add(FilterItem("Sepia", "ic_pm_sepia", 5, 70, PhotoFilterType.SEPIA))
        }

        /**
         * Returns draw tool items for a DrawMode, each with title text from the Context, a
         * drawable id and a DrawNavigateType. DRAW gives three tools (pen, color, eraser), and
         * CUTOUTCHOOSEDRAW gives six (cut, zoom, reset, undo, redo, eraser).
         */
        fun getDrawOptions(context: Context, drawMode: DrawMode): MutableList<DrawNavigateModel> {
            // As in createFaceParts, this when has no else branch, so it covers every DrawMode; a
            // new DrawMode value needs its own branch here.
            return when (drawMode) {
                DrawMode.DRAW -> {
                    mutableListOf(
                        DrawNavigateModel(
                            context.getString(R.string.title_draw_pen),
                            R.drawable.ic_draw_pen_two,
                            DrawNavigateType.PEN
                        ),
                        DrawNavigateModel(
                            context.getString(R.string.title_draw_color),
                            R.drawable.ic_draw_color_two,
                            DrawNavigateType.COLOR
                        ),
                        DrawNavigateModel(
                            context.getString(R.string.title_draw_eraser),
                            R.drawable.ic_draw_eraser_two,
                            DrawNavigateType.ERASER
                        ),

                    )
                }
                // Uses the same titles as the CUTOUTCHOOSE branch of getNavigateItems, plus zoom
                // in second place. Icons here are R.drawable ids, so a missing drawable fails the
                // build instead of failing at run time.
                DrawMode.CUTOUTCHOOSEDRAW -> {
                    mutableListOf(
                        DrawNavigateModel(
                            context.getString(R.string.title_navigate_cut),
                            R.drawable.ic_bottom_cut_two,
                            DrawNavigateType.CUT
                        ),
                        DrawNavigateModel(
                            context.getString(R.string.title_navigate_zoom),
                            R.drawable.ic_bottom_zoom_two,
                            DrawNavigateType.ZOOM
                        ),
                        DrawNavigateModel(
                            context.getString(R.string.title_navigate_reset),
                            R.drawable.ic_bottom_reset_two,
                            DrawNavigateType.RESET
                        ),
                        DrawNavigateModel(
                            context.getString(R.string.title_navigate_undo),
                            R.drawable.ic_bottom_undo_two,
                            DrawNavigateType.UNDO
                        ),
                        DrawNavigateModel(
                            context.getString(R.string.title_navigate_redo),
                            R.drawable.ic_bottom_redo_two,
                            DrawNavigateType.REDO
                        ),
                        DrawNavigateModel(
                            context.getString(R.string.title_navigate_eraser),
                            R.drawable.ic_bottom_eraser_two,
                            DrawNavigateType.ERASER
                        ),
                    )
                }

            }

        }

        /**
         * Returns the sticker category strip as eight CategorySticker entries. Each holds an id
         * string, a name, -1 as the third value, an asset path under stickercategory/ and an empty
         * last string. The list starts with Cancel and Magic, followed by categories "1" to "6".
         */
        fun getCategoryStickers(): MutableList<CategorySticker> = mutableListOf<CategorySticker>()
            .apply {
                // Cancel and Magic share the id "-1" and use icon files rather than numbered
                // images, so the id alone does not tell them apart; their name or position does.
                add(CategorySticker("-1", "Cancel", -1, "stickercategory/ic_cancel_white.webp", ""))
                add(CategorySticker("-1", "Magic", -1, "stickercategory/ic_add_image_white.webp", ""))
                // Each numbered category names its image after its id; for example, id "3" uses
                // stickercategory/3.webp.
                add(CategorySticker("1", "Haloween", -1, "stickercategory/1.webp", ""))
                add(CategorySticker("2", "Cute", -1, "stickercategory/2.webp", ""))
                add(CategorySticker("3", "Ghost", -1, "stickercategory/3.webp", ""))
                // Entries "3" through "6" all carry the name "Ghost", so only their id or position
                // singles one out.
                add(CategorySticker("4", "Ghost", -1, "stickercategory/4.webp", ""))
                add(CategorySticker("5", "Ghost", -1, "stickercategory/5.webp", ""))
                add(CategorySticker("6", "Ghost", -1, "stickercategory/6.webp", ""))
            }

    }
}
