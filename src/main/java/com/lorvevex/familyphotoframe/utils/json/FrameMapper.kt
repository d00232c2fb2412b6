/*
 * Turns frame records into FrameRes objects whose subframes are rectangles expressed in percent of
 * a 400x600 layout. Both converters read a JSON array of objects whose "data" string lists points
 * as "x-y" pairs separated by commas, and use only the first three points. When no coordinates are
 * given they fall back to one near-full-size rectangle. convertMoreFrame serialises its coordinate
 * list with Gson first so it can share the same parsing through parseCoordinates.
 */
package com.lorvevex.familyphotoframe.utils.json

import android.content.Context
import com.google.gson.Gson
import com.lorvevex.familyphotoframe.data.model.Frame
import com.lorvevex.familyphotoframe.data.model.Point2
import com.lorvevex.familyphotoframe.data.model.SubFrameItem
import com.lorvevex.familyphotoframe.data.model.transform.FrameRes
import com.lorvevex.familyphotoframe.data.remote.response.DataCoordinates
import com.lorvevex.familyphotoframe.data.remote.response.MoreFrame
import org.json.JSONArray
import org.json.JSONObject

class FrameMapper(context: Context) {
    internal fun convertFrame(item: Frame): FrameRes {
        val frame = FrameRes()

        val listSubFrame = ArrayList<SubFrameItem>()
        // An absent, empty or "[]" string gets the fallback rectangle, passed as height, left, top
        // and width percentages.
        if (item.dataCoordinate === null || item.dataCoordinate.isEmpty() || item.dataCoordinate == "[]") {
            listSubFrame.add(
                SubFrameItem(
                    99.0f, 1.0f, 1.0f, 99.0f,

                    )
            )
        } else {
            // Malformed JSON here throws JSONException, which is not caught.
            val array = JSONArray(item.dataCoordinate)
            array.forEachObject {
                val dataCoordinates = parseCoordinates(it)
                val dataCoord =
                    dataCoordinates.data?.split(",")?.map { it.trim() }
                val listPoint2 = arrayListOf<Point2>()
                dataCoord?.forEach {
                    val pointParts = it.split("-").map { it.trim() }
                    // An entry without a dash throws IndexOutOfBoundsException and a non-numeric
                    // part throws NumberFormatException; neither is caught.
                    listPoint2.add(Point2(pointParts[0].toFloat(), pointParts[1].toFloat()))
                }
                // Objects with null data or fewer than three points are skipped, so the result can
                // be empty even when coordinates were given.
                if (listPoint2.size < 3) return@forEachObject
                // Points are given in a 400x600 space and stored as percentages
                listSubFrame.add(
                    SubFrameItem(
                        (listPoint2[2].y - listPoint2[0].y) / 600f * 100f,
                        (listPoint2[0].x) / 400f * 100f,
                        (listPoint2[0].y) / 600f * 100f,
                        (listPoint2[1].x - listPoint2[0].x) / 400f * 100f
                    )
                )
            }
        }

        frame.listSubFrame = listSubFrame
        return frame
    }

    internal fun convertMoreFrame(item: MoreFrame): FrameRes {
        val frame = FrameRes()

        val listSubFrame = ArrayList<SubFrameItem>()
        // Only an absent or empty list takes the fallback, which here starts at 0 instead of 1.
        if (item.dataCoordinates === null || item.dataCoordinates.isEmpty()) {
            listSubFrame.add(
                SubFrameItem(
                    99.9999f, 0.0f, 0.0f, 99.9999f,

                    )
            )
        } else {
            val gson = Gson()
            // Round-trips the list through JSON so forEachObject and parseCoordinates can be
            // reused unchanged.
            val json = gson.toJson(item.dataCoordinates)
            val array = JSONArray(json)
            array.forEachObject {
                val dataCoordinates = parseCoordinates(it)
                val dataCoord =
                    dataCoordinates.data?.split(",")?.map { it.trim() }
                val listPoint2 = arrayListOf<Point2>()
                dataCoord?.forEach {
                    val pointParts = it.split("-").map { it.trim() }
                    listPoint2.add(Point2(pointParts[0].toFloat(), pointParts[1].toFloat()))
                }
                if (listPoint2.size < 3) return@forEachObject
                // Points are given in a 400x600 space and stored as percentages
                listSubFrame.add(
                    SubFrameItem(
                        (listPoint2[2].y - listPoint2[0].y) / 600f * 100f,
                        (listPoint2[0].x) / 400f * 100f,
                        (listPoint2[0].y) / 600f * 100f,
                        (listPoint2[1].x - listPoint2[0].x) / 400f * 100f
                    )
                )
            }
        }

        frame.listSubFrame = listSubFrame
        return frame
    }

    fun parseCoordinates(coordinates: JSONObject): DataCoordinates {
        // A missing key or a JSON null yields null instead of throwing.
        val data = coordinates.getStringOrNull("data")
        val center = coordinates.getStringOrNull("center")
        return DataCoordinates(data, center)
    }
}
