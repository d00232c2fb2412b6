/*
 * Builds standalone spinner views from layouts, swapping in a wave or three-dot bounce animation,
 * and reads a stored save count.
 */
package com.lorvevex.familyphotoframe.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Wave;
import com.lorvevex.familyphotoframe.R;

public class SpinnerViews {

    /**
     * 创建kitview
     */
    public static View createSpinKitView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // The view is inflated without a parent, so the layout's own width and height are not
        // applied; the caller sets the size when adding the view.
        View spinKitView = inflater.inflate(R.layout.spinner_kitview,null);
        SpinKitView kitView = spinKitView.findViewById(R.id.spin_kit);
        // Replaces whatever animation the layout declared with a wave.
        kitView.setIndeterminateDrawable(new Wave());
        return spinKitView;
    }


    /**
     * 创建kitView
     */
    public static  View createThreeBoundView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View spinKitView = inflater.inflate(R.layout.spinner_kitthreebound,null);
        SpinKitView kitView = spinKitView.findViewById(R.id.spin_kit);
        kitView.setIndeterminateDrawable(new com.github.ybq.android.spinkit.style.ThreeBounce());
        return spinKitView;
    }


    /**
     * 获取保存的次数
     */
    public static int getSaveNumber(Context context){

        // Returns 0 when nothing has been stored under that key yet.
        return context.getSharedPreferences("com.lorvevex.familyphotoframe", Context.MODE_PRIVATE)
                .getInt("IS_SAVE_NUMBER",0);
    }

}
