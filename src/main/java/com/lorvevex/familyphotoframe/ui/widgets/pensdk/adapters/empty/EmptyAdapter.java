/*
 * Gives a RecyclerView an adapter that reports zero items, so the list can have an adapter set
 * before real data arrives.
 */
package com.lorvevex.familyphotoframe.ui.widgets.pensdk.adapters.empty;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class EmptyAdapter extends RecyclerView.Adapter {


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent ViewGroup itself is passed as the holder's item view.
        return new RecyclerView.ViewHolder(parent) {

            @Override
            public String toString() {
                return "null";
            }
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // With a count of zero, RecyclerView requests no positions to bind, which leaves the empty
        // onBindViewHolder without work.
        return  0;
    }
}
