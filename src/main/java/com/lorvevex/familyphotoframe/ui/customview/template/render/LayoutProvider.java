/*
 * Declares one method returning a MatrixModel list for a given item count and output size.
 */
package com.lorvevex.familyphotoframe.ui.customview.template.render;

import com.lorvevex.familyphotoframe.data.model.object.model.MatrixModel;

import java.util.List;

public interface LayoutProvider {
    List<MatrixModel> createLayout(int itemCount, float outputWidth, float outputHeight);
}
