/*
 * Gson fills results from the JSON key results; the list starts empty, so it stays empty when that
 * key is absent.
 */
package com.lorvevex.familyphotoframe.data.remote.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class MoreFramesResponse {
    @SerializedName("results")
    private final List<MoreFrame> results = new ArrayList<>();

    public final List<MoreFrame> getResults() {
        return this.results;
    }
}
