/*
 * Builds the catalogue data for a photo frame editor: fixed frame, border and colour lists written
 * in code, plus frame and sticker lists found at runtime by listing folders in the app's assets
 * through an AssetManager. Every entry point lives on the companion object and keeps no state, so
 * each call builds and returns a new list that the caller may change freely. Frames come in two
 * kinds: loadAssetFrames returns a hand-written set whose layouts carry explicit boxes, while
 * loadCutoutFrames builds entries from the file names under framecutout. The sticker loaders turn
 * a category, or a gender plus a decoration type, into an asset folder and wrap each file found
 * there.
 */
package com.lorvevex.familyphotoframe.utils.assets

import android.content.res.AssetManager

import com.lorvevex.familyphotoframe.R
import com.lorvevex.familyphotoframe.data.model.`object`.model.DecorationGroup
import com.lorvevex.familyphotoframe.data.model.`object`.model.DecorationItem
import com.lorvevex.familyphotoframe.data.model.`object`.model.DecorationType
import com.lorvevex.familyphotoframe.data.model.`object`.model.Gender
import com.lorvevex.familyphotoframe.data.remote.response.DataCoordinates
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import com.lorvevex.familyphotoframe.data.remote.response.MoreSticker
import com.library.photo.frame.filter.BlendItem
import com.library.photo.frame.filter.FilterType

/**
 * Only a holder for its companion object; no instance members exist, so callers use
 * FrameAssets.someFunction directly.
 */
class FrameAssets {
    companion object{
        fun loadAssetFrames(): MutableList<MoreFrame> {
            return mutableListOf(
                MoreFrame(
                    "1",
                    "local_1.webp",
                    "file:///android_asset/thumb/local_1.webp",
                    "file:///android_asset/temp/local_1.webp",
                    1,
                    null,
                    1
                ),
                MoreFrame(
                    "2",
                    "local_1_1.webp",
                    "file:///android_asset/thumb/local_1_1.webp",
                    "file:///android_asset/temp/local_1_1.webp",
                    1,
                    null,
                    1
                ),
                MoreFrame(
                    "3",
                    "local_1_2.webp",
                    "file:///android_asset/thumb/local_1_2.webp",
                    "file:///android_asset/temp/local_1_2.webp",
                    1,
                    null,
                    1
                ),
                MoreFrame(
                    "4",
                    "local_2.webp",
                    "file:///android_asset/thumb/local_2.webp",
                    "file:///android_asset/temp/local_2.webp",
                    2,
                    listOf(
                        DataCoordinates(
                            "52-125,325-125,52-340,325-340",
                            "188.5-232.5"
                        ),
                        DataCoordinates(
                            "61-378,315-378,61-571,315-571",
                            "188-474.5"
                        )
                    ),
                    1
                ),
                MoreFrame(
                    "5",
                    "local_2_1.webp",
                    "file:///android_asset/thumb/local_2_1.webp",
                    "file:///android_asset/temp/local_2_1.webp",
                    2,
                    listOf(
                        DataCoordinates(
                            "53-36,371-36,53-284,371-284",
                            "212-160"
                        ),
                        DataCoordinates(
                            "30-323,345-323,30-591,345-591",
                            "187.5-457"
                        )
                    ),
                    1
                ),
                MoreFrame(
                    "6",
                    "local_2_2.webp",
                    "file:///android_asset/thumb/local_2_2.webp",
                    "file:///android_asset/temp/local_2_2.webp",
                    2,
                    listOf(
                        DataCoordinates(
                            "63-25,325-25,63-276,325-276",
                            "194-150.5"
                        ),
                        DataCoordinates(
                            "37-290,366-290,37-598,366-598",
                            "201.5-444"
                        )
                    ),
                    1
                ),
                MoreFrame(
                    "7",
                    "local_3.webp",
                    "file:///android_asset/thumb/local_3.webp",
                    "file:///android_asset/temp/local_3.webp",
                    3,
                    listOf(
                        DataCoordinates(
                            "23-35,167-35,23-177,167-177",
                            "95-106"
                        ),
                        DataCoordinates(
                            "101-197,302-197,101-401,302-401",
                            "201.5-299"
                        ),
                        DataCoordinates(
                            "232-421,373-421,232-563,373-563",
                            "302.5-492"
                        )
                    ),
                    1
                ),
                MoreFrame(
                    "8",
                    "local_3_1.webp",
                    "file:///android_asset/thumb/local_3_1.webp",
                    "file:///android_asset/temp/local_3_1.webp",
                    3,
                    listOf(
                        DataCoordinates(
                            "84-55,316-55,84-292,316-292",
                            "200-173.5"
                        ),
                        DataCoordinates(
                            "21-310,188-310,21-480,188-480",
                            "104.5-395"
                        ),
                        DataCoordinates(
                            "210-312,377-312,210-479,377-479",
                            "293.5-395.5"
                        )
                    ),
                    1
                ),
                MoreFrame(
                    "9",
                    "local_3_2.webp",
                    "file:///android_asset/thumb/local_3_2.webp",
                    "file:///android_asset/temp/local_3_2.webp",
                    3,
                    listOf(
                        DataCoordinates(
                            "220-11,378-11,220-166,378-166",
                            "299-88.5"
                        ),
                        DataCoordinates(
                            "221-181,377-181,221-334,377-334",
                            "299-257.5"
                        ),
                        DataCoordinates(
                            "225-347,378-347,225-501,378-501",
                            "301.5-424"
                        )
                    ),
                    1
                ),
                MoreFrame(
                    "10",
                    "local_4.webp",
                    "file:///android_asset/thumb/local_4.webp",
                    "file:///android_asset/temp/local_4.webp",
                    4,
                    listOf(
                        DataCoordinates(
                            "7-18,291-18,7-133,291-133",
                            "149-75.5"
                        ),
                        DataCoordinates(
                            "15-182,195-182,15-379,195-379",
                            "105-280.5"
                        ),
                        DataCoordinates(
                            "226-176,379-176,226-470,379-470",
                            "302.5-323"
                        ),
                        DataCoordinates(
                            "12-429,196-429,12-544,196-544",
                            "104-486.5"
                        )
                    ),
                    1
                ),
                MoreFrame(
                    "11",
                    "local_4_1.webp",
                    "file:///android_asset/thumb/local_4_1.webp",
                    "file:///android_asset/temp/local_4_1.webp",
                    4,
                    listOf(
                        DataCoordinates(
                            "25-30,192-30,25-202,192-202",
                            "108.5-116"
                        ),
                        DataCoordinates(
                            "206-31,373-31,206-201,373-201",
                            "289.5-116"
                        ),
                        DataCoordinates(
                            "25-212,193-212,25-385,193-385",
                            "109-298.5"
                        ),
                        DataCoordinates(
                            "206-213,374-213,206-385,374-385",
                            "290-299"
                        )
                    ),
                    1
                ),
                MoreFrame(
                    "12",
                    "local_4_2.webp",
                    "file:///android_asset/thumb/local_4_2.webp",
                    "file:///android_asset/temp/local_4_2.webp",
                    4,
                    listOf(
                        DataCoordinates(
                            "30-74,188-74,30-231,188-231",
                            "109-152.5"
                        ),
                        DataCoordinates(
                            "211-75,366-75,211-232,366-232",
                            "288.5-153.5"
                        ),
                        DataCoordinates(
                            "32-247,188-247,32-402,188-402",
                            "110-324.5"
                        ),
                        DataCoordinates(
                            "209-247,366-247,209-403,366-403",
                            "287.5-325"
                        )
                    ),
                    1
                ),
                MoreFrame(
                    "13",
                    "local_5.webp",
                    "file:///android_asset/thumb/local_5.webp",
                    "file:///android_asset/temp/local_5.webp",
                    5,
                    listOf(
                        DataCoordinates(
                            "39-59,188-59,39-207,188-207",
                            "113.5-133"
                        ),
                        DataCoordinates(
                            "251-60,355-60,251-160,355-160",
                            "303-110"
                        ),
                        DataCoordinates(
                            "93-194,302-194,93-407,302-407",
                            "197.5-300.5"
                        ),
                        DataCoordinates(
                            "213-401,363-401,213-550,363-550",
                            "288-475.5"
                        ),
                        DataCoordinates(
                            "44-446,143-446,44-544,143-544",
                            "93.5-495"
                        )
                    ),
                    1
                ),
                MoreFrame(
                    "14",
                    "local_5_1.webp",
                    "file:///android_asset/thumb/local_5_1.webp",
                    "file:///android_asset/temp/local_5_1.webp",
                    5,
                    listOf(
                        DataCoordinates(
                            "78-157,183-157,78-235,183-235",
                            "130.5-196"
                        ),
                        DataCoordinates(
                            "235-121,318-121,235-233,318-233",
                            "276.5-177"
                        ),
                        DataCoordinates(
                            "38-272,109-272,38-339,109-339",
                            "73.5-305.5"
                        ),
                        DataCoordinates(
                            "142-274,216-274,142-373,216-373",
                            "179-323.5"
                        ),
                        DataCoordinates(
                            "255-283,347-283,255-370,347-370",
                            "301-326.5"
                        )
                    ),
                    1
                ),
                MoreFrame(
                    "15",
                    "local_5_2.webp",
                    "file:///android_asset/thumb/local_5_2.webp",
                    "file:///android_asset/temp/local_5_2.webp",
                    5,
                    listOf(
                        DataCoordinates(
                            "33-86,227-86,33-297,227-297",
                            "130-191.5"
                        ),
                        DataCoordinates(
                            "245-88,366-88,245-182,366-182",
                            "305.5-135"
                        ),
                        DataCoordinates(
                            "247-201,365-201,247-295,365-295",
                            "306-248"
                        ),
                        DataCoordinates(
                            "32-317,150-317,32-523,150-523",
                            "91-420"
                        ),
                        DataCoordinates(
                            "170-316,367-316,170-521,367-521",
                            "268.5-418.5"
                        )
                    ),
                    1
                )
            )
        }

        /**
         * Gives the same content as loadAssetFrames and builds it again on every call.
         */
        fun getAssetFrames(): MutableList<MoreFrame> = loadAssetFrames()

        /**
         * Nothing is stored behind this property: each read runs loadAssetFrames again, so two
         * reads never return the same instance, and changes made to one list are not seen through
         * the other.
         */
        val cachedFrames: MutableList<MoreFrame> get() = loadAssetFrames()

        /**
         * Forwards straight to loadCutoutFrames, so it has the same ordering, ids and failure
         * cases.
         */
        fun loadFrames(assets: AssetManager): ArrayList<MoreFrame> = loadCutoutFrames(assets)

        @JvmStatic
        fun readFrames(assets: AssetManager): ArrayList<MoreFrame> = loadCutoutFrames(assets)

        /**
         * Makes one frame for each file in the framecutout asset folder, in the order
         * AssetManager.list returns the names, reading the frame's count from the file name. Every
         * name must have at least two underscores with only an integer between the first and the
         * last. With no underscore, substring(0, -1) throws; with one underscore, the text between
         * them is empty and toInt throws. Either way the exception escapes and the whole list is
         * lost.
         */
        fun loadCutoutFrames(assets: AssetManager): ArrayList<MoreFrame> {
            val listFrame = ArrayList<MoreFrame>()
            // AssetManager.list can throw IOException, which is not caught here; the null check
            // below only skips the loop.
            val files = assets.list("framecutout")
            if (files != null) {
                // Ids start at "1" and rise by one for each file added, so a frame's id depends on
                // where its file falls in the listing.
                var index = 1
                for (file in files) {
                    var startIndex = -1
                    var endIndex = -1

                    // Finds the first underscore. For "frame_3_01.webp" the first '_' is at 5 and
                    // the last, found by the next loop, at 7, so substring(6, 7) gives "3" and the
                    // ratio is 3.
                    for (i in file.indices) {
                        if (file[i] == '_') {
                            startIndex = i
                            break
                        }
                    }

                    // Scans from the end to find the last underscore, so any underscores between
                    // the two ends become part of the number text and make toInt fail.
                    for (i in file.indices.reversed()) {
                        if (file[i] == '_') {
                            endIndex = i
                            break
                        }
                    }

                    // The number between the first and last underscore of the file name
                    val ratio = file.substring(startIndex + 1, endIndex).toInt()

                    // The second and fourth arguments are the relative asset path, while the third
                    // is a URI in framecutoutthumb with the same file name. Each cutout's
                    // thumbnail is therefore found only by having an identical name in that
                    // folder.
                    listFrame.add(
                        MoreFrame(
                            "${index++}",
                            "framecutout/$file",
                            "file:///android_asset/framecutoutthumb/$file",
                            "framecutout/$file",
                            ratio,
                            null,
                            1
                        )
                    )
                }
            }
            // Empty when list returned null or the folder has no files.
            return listFrame
        }

        /**
         * Builds eleven BORDER blend items, each with 100 as its third argument: a "None" entry
         * and then one "Border" entry for each drawable below.
         */
        fun getBorderBlends(): MutableList<BlendItem> {
            val items = mutableListOf<BlendItem>()

            // Order matters: the item at position k (k from 1 to 10) uses cutout_border_k, because
            // "None" takes position 0.
            val borderIds = intArrayOf(
                R.drawable.cutout_border_1,
                R.drawable.cutout_border_2,
                R.drawable.cutout_border_3,
                R.drawable.cutout_border_4,
                R.drawable.cutout_border_5,
                R.drawable.cutout_border_6,
                R.drawable.cutout_border_7,
                R.drawable.cutout_border_8,
                R.drawable.cutout_border_9,
                R.drawable.cutout_border_10
            )

            // Added first, so an index of 0 always means the "None" choice.
            items.add(BlendItem("None", R.drawable.ic_filter_none, 100, FilterType.BORDER))
            // Every border gets the same "Border" label, so items can be told apart only by
            // drawable id or position.
            borderIds.forEach {
                items.add(BlendItem("Border", it, 100, FilterType.BORDER))
            }

            return items
        }

        /** The tint panel's colours, built ahead of use. */
        fun preload(): ArrayList<FloatArray> = createColorPalette()

        /**
         * Returns eight three-float entries with every value between 0 and 255. A new list and new
         * arrays are made on each call, so a caller may edit them without touching other callers'
         * copies.
         */
        fun createColorPalette(): ArrayList<FloatArray> {
            val defaultColours = ArrayList<FloatArray>()

            // The first entry, all zeros, is at index 0.
            defaultColours.add(floatArrayOf(0f, 0f, 0f))
            defaultColours.add(floatArrayOf(239f, 95f, 95f))
            defaultColours.add(floatArrayOf(217f, 179f, 120f))
            defaultColours.add(floatArrayOf(230f, 217f, 112f))
            defaultColours.add(floatArrayOf(138f, 212f, 112f))
            defaultColours.add(floatArrayOf(104f, 189f, 202f))
            defaultColours.add(floatArrayOf(0f, 114f, 188f))
            defaultColours.add(floatArrayOf(194f, 109f, 218f))

            return defaultColours
        }

        /**
         * Wraps each file found in sticker/<types> in a MoreSticker whose first argument is the
         * types string itself. If the folder is missing or empty, the result is an empty list;
         * IOException from list is not caught.
         */
        fun loadStickers(assets: AssetManager, types: String): ArrayList<MoreSticker> {
            val listSticker = ArrayList<MoreSticker>()
            // types is placed in the path as given, so it must match a folder name under sticker
            // exactly, including case.
            val files = assets.list("sticker/$types")
            if (files != null) {
                for (file in files) {
                    // The second and fourth arguments use the same path under stickerthumb and the
                    // third uses sticker, so each sticker needs a file with the same name in both
                    // trees.
                    listSticker.add(
                        MoreSticker(
                            "$types",
                            "stickerthumb/$types/$file",
                            "sticker/$types/$file",
                            "stickerthumb/$types/$file",
                            true
                        )
                    )
                }
            }
            return listSticker
        }

        /**
         * Finds the folder for one gender and one decoration type under style, then makes a
         * MoreSticker for each file there; the gender of the DecorationGroup and the type of the
         * DecorationItem are the only fields read.
         */
        fun loadStyleStickers(assets: AssetManager, decoration: DecorationGroup, items: DecorationItem): ArrayList<MoreSticker> {
            val listSticker = ArrayList<MoreSticker>()

            // This when is used as an expression with no else branch, so adding a Gender value
            // stops compilation until a branch is added here. Each prefix ends in a slash so it
            // can be joined directly to a folder name.
            val decorType = when (decoration.gender) {
                Gender.MEN -> "men/"
                Gender.WOMEN -> "women/"
                Gender.KIDBOY -> "kidboy/"
                Gender.KIDGIRL -> "kidgirl/"
            }

            // Lenses are shared by all genders, so their folder has no gender prefix
            val assetPath = when(items.decorationType) {
                // For example, KIDGIRL with HAIR gives "kidgirl/hair", and the files are then
                // listed from "style/kidgirl/hair". Like the gender when, this one also needs a
                // new branch for each new DecorationType.
                DecorationType.CROWNS -> "${decorType}crown"
                DecorationType.GLASS -> "${decorType}glass"
                DecorationType.JEWEL -> "${decorType}jewel"
                DecorationType.TATTOO -> "${decorType}tattoo"
                DecorationType.LENS -> "lens"
                DecorationType.BEARD -> "${decorType}beard"
                DecorationType.BROWS -> "${decorType}brows"
                DecorationType.HAIR -> "${decorType}hair"
                DecorationType.MUSTACHE -> "${decorType}mustache"
                DecorationType.LIP -> "${decorType}lip"
            }

            // A missing folder gives an empty list rather than an error, as long as list itself
            // does not throw.
            val files = assets.list("style/$assetPath")
            if (files != null) {
                for (file in files) {
                    // Unlike loadStickers, the second argument is the bare file name and the third
                    // and fourth share one full path, so no separate thumbnail folder is used for
                    // style stickers.
                    listSticker.add(
                        MoreSticker(
                            assetPath,
                            file,
                            "style/$assetPath/$file",
                            "style/$assetPath/$file",
                            true
                        )
                    )
                }
            }
            // Returns one entry for each listed file, in listing order, with the same category
            // path on every entry.
            return listSticker
        }
    }
}
