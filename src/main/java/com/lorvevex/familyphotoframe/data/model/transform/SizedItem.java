/*
 * Visibility and size fields that PhotoItem uses to draw and hit-test.
 */
package com.lorvevex.familyphotoframe.data.model.transform;

public abstract class SizedItem {
    public boolean visible = true;
    public float width;
    public float height;
}
