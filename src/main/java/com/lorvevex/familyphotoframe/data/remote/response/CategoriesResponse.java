/*
 * Gson fills the private fields from the JSON keys number_frames and categories. If a key is
 * absent, numberFrames stays 0 and categories stays null, so callers must check the list before
 * use.
 */
package com.lorvevex.familyphotoframe.data.remote.response;

import com.google.gson.annotations.SerializedName;
import com.lorvevex.familyphotoframe.data.model.Category;

import java.util.List;

public final class CategoriesResponse {
    @SerializedName("number_frames")
    private int numberFrames;
    @SerializedName("categories")
    private List<Category> categories;

    public final List<Category> getCategories() {
        return this.categories;
    }

    public final int getNumberFrames() {
        return this.numberFrames;
    }
}
