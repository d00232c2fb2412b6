/*
 * Shared helpers: an MD5 hex digest of a string and a tint that blends a colour toward white. It
 * also parses a numeric id from a file name, reads resource strings, stores an enum in a Bundle by
 * ordinal, and routes event objects to view-model setters. Routing picks the setter from the
 * runtime types of both the view model and the event. The top-level extensions at the end forward
 * to these methods with the receiver as the first argument.
 */
package com.lorvevex.familyphotoframe.utils

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.lorvevex.familyphotoframe.adapter.EmptyModel
import com.lorvevex.familyphotoframe.adapter.FrameViewModel
import com.lorvevex.familyphotoframe.adapter.ListScreenBase
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameViewModel as FrameScreenViewModel
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameSortState
import com.lorvevex.familyphotoframe.ui.screen.frame.FrameTabState
import com.lorvevex.familyphotoframe.ui.screen.photoeditor.PhotoEditorViewModel
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppUtils {

    /**
     * A null or empty input returns "". Otherwise the result is 32 lowercase hex characters from
     * the 16-byte digest of the string's UTF-8 bytes.
     */
    fun md5(input: String?): String =
        hashWithAlgorithm(input, "MD5")

    private fun hashWithAlgorithm(input: String?, algorithm: String): String {
        if (input.isNullOrEmpty()) return ""

        // If the algorithm is unavailable, the caller also gets "", the same as for empty input.
        return try {
            val digest = MessageDigest.getInstance(algorithm)
            val hashedBytes = digest.digest(input.toByteArray())
            toHexString(hashedBytes)
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }

    private fun toHexString(bytes: ByteArray): String = buildString {
        for (b in bytes) {
            // Masking with 0xFF undoes sign extension: byte -1 gives "ff", not "ffffffff". A
            // single digit such as "a" for byte 10 is padded to "0a" below.
            val hex = Integer.toHexString(0xFF and b.toInt())
            if (hex.length == 1) append('0')
            append(hex)
        }
    }

    fun ignoreException(e: Exception) {
    }


    /**
     * Each channel becomes factor*255 + c*(1-factor). Example: red 100 with factor 0.5 gives (0.5
     * + 100*0.5/255)*255 = 177.5. Factor 0 keeps the colour and factor 1 gives 255.
     */
    fun tintColor(color: Int, factor: Float): FloatArray {
        val tinted = floatArrayOf(
            factor + Color.red(color) * (1 - factor) / 255,
            factor + Color.green(color) * (1 - factor) / 255,
            factor + Color.blue(color) * (1 - factor) / 255
        )
        val result = floatArrayOf(tinted[0] * 255, tinted[1] * 255, tinted[2] * 255)
        return result
    }

    fun toArgbColor(result: FloatArray): Int {
        // toInt truncates, so 177.5 becomes 177. Alpha is always fully opaque.
        return Color.argb(255, result[0].toInt(), result[1].toInt(), result[2].toInt())
    }


    /**
     * Takes the text between the first and second underscores: "frame_12_a.png" gives "12_a.png",
     * then "12", then 12. Empty input gives 1. A name with no underscore is parsed whole, and a
     * non-numeric segment throws NumberFormatException.
     */
    fun parseIdFromName(fileName: String): Int {
        if (fileName.isEmpty()) return 1
        val afterUnderscore = fileName.substringAfter('_')
        val betweenUnderscores = afterUnderscore.substringBefore('_')
        return betweenUnderscores.toInt()
    }

    @JvmStatic
    fun getViewString(view: View, id: Int): String {
        return view.resources.getString(id)
    }

    /**
     * A null enum is stored as -1, so a reader must map -1 back to null before indexing the enum's
     * values.
     */
    fun <T : Enum<T>> putEnum(bundle: Bundle, key: String, enum: T?) = bundle.putInt(key, enum?.ordinal ?: -1)

    /**
     * Any view model other than these two is ignored, and so is any event type that no branch
     * lists. The screen FrameViewModel is imported under an alias because it shares its simple
     * name with the adapter FrameViewModel taken as the parameter.
     */
    fun dispatchEvent(viewModel: FrameViewModel, event: EmptyModel) {
        if (viewModel is FrameScreenViewModel) {
            when (event) {
                is ListScreenBase -> {
                    viewModel.setSelectedItem(event)
                }

                is FrameTabState -> {
                    viewModel.setToastValue(event)
                }

                is FrameSortState -> {
                    viewModel.setImageResult(event)
                }
            }
        } else if (viewModel is PhotoEditorViewModel) {
            when (event) {
                is FrameSortState -> {
                    viewModel.setPageState(event)
                }
            }
        }
    }

    /**
     * Runs the same synchronous dispatch as dispatchEvent; nothing is queued or deferred.
     */
    fun postEvent(viewModel: FrameViewModel, event: EmptyModel) = dispatchEvent(viewModel, event)
}

fun String?.md5(): String = AppUtils.md5(this)

fun FrameViewModel.dispatchEvent(event: EmptyModel) = AppUtils.dispatchEvent(this, event)

fun FrameViewModel.postState(event: EmptyModel) = AppUtils.dispatchEvent(this, event)
