/*
 * Holds the list of selected path strings as observable LiveData, starting from an empty list, and
 * lets the screen replace that list as a whole.
 */
package com.lorvevex.familyphotoframe.ui.screen.multiselector;

import androidx.lifecycle.MutableLiveData;

import com.lorvevex.familyphotoframe.adapter.FrameViewModel;

import java.util.ArrayList;
import java.util.List;

public final class MultiSelectorViewModel extends FrameViewModel {

    private  final MutableLiveData<List<String>> selectedPaths;


    public  MultiSelectorViewModel() {
        List<String> initialList = new ArrayList<>();
        selectedPaths = new MutableLiveData<>(initialList);
    }


    public final MutableLiveData<List<String>> getSelectedPaths() {
        return this.selectedPaths;
    }

    /**
     * A null argument is stored as a new empty list, so observers get an empty list rather than
     * null from this setter.
     */
    public final void setSelectedPaths(List<String> list) {

        if (list == null) {
            this.selectedPaths.setValue(new ArrayList<>());
        } else {
            this.selectedPaths.setValue(list);
        }
    }
}
