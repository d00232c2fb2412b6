/*
 * Adapter that shows categories as text rows labelled with the category name followed by its frame
 * count in parentheses. Both the normal rows and the dropdown rows build that label from the same
 * list. The dropdown rows also give the row at selectedPosition its own text color, while every
 * other row stays white.
 */
package com.lorvevex.familyphotoframe.ui.screen.framepicker.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lorvevex.familyphotoframe.R;
import com.lorvevex.familyphotoframe.data.model.Category;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private List<Category> categories;
    /**
     * Row highlighted in the dropdown. It starts at the first row and is read on each
     * getDropDownView call, so callers set it before the list redraws.
     */
    public int selectedPosition = 0;
    private LayoutInflater inflater;
    private Context context;

    /**
     * Stores the given list itself rather than a copy, so later changes to that list show in
     * getCount and in the next rows that are built.
     */
    public CategoryAdapter(Context context, List<Category> categories) {
        this.categories = categories;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView, so no row is reused. Passing
        // null as the parent means the layout's root layout params from XML are not applied.
        View view = inflater.inflate(R.layout.item_recycler_category, null);
        AppCompatTextView title = view.findViewById(R.id.tv_title);
        // For a category named Family with 12 frames, the label reads Family(12).
        title.setText(categories.get(position).getCategoryName() + "(" + categories.get(position).getNumberFrames() + ")");
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    /**
     * One view type, so every row shares the same layout.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_recycler_category, null);
        AppCompatTextView title = view.findViewById(R.id.tv_title);
        // The selected row uses bg_style_header and all other rows use white; when
        // selectedPosition is 2, only the third row gets the header color.
        title.setTextColor(ContextCompat.getColor(context, selectedPosition == position ? R.color.bg_style_header : R.color.white));
        title.setText(categories.get(position).getCategoryName() + "(" + categories.get(position).getNumberFrames() + ")");
        return view;
    }
}
