/*
 * Shows the fonts in AppConstants.FONTS in a ViewPager, six preview buttons per page, and reports
 * taps to an OnFontClickListener. instantiateItem inflates a page, tags each used button with its
 * global font index and hides slots past the end of the list; onClick reads that tag back.
 * selectedIndex, set by the caller, decides which button is marked when its page is built, so
 * setSelectedIndex only affects pages built afterwards. selectedButton tracks the button currently
 * highlighted so that a new tap can clear it.
 */
package com.lorvevex.familyphotoframe.ui.screen.fontpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lorvevex.familyphotoframe.AppConstants;
import com.lorvevex.familyphotoframe.R;

/**
 * Pages through the available fonts, six buttons per page.
 */
public class FontPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private final Context context;
    private final OnFontClickListener listener;

    /**
     * -1 matches no font tag, since tags start at 0, so no button is marked until setSelectedIndex
     * is called.
     */
    private int selectedIndex = -1;

    /**
     * The one highlighted button, kept so onClick can clear it; null until a click or a restored
     * match sets it.
     */
    private Button selectedButton;
    public FontPagerAdapter(Context context, OnFontClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Marks the button and records it as selected when its tag equals position; the tag must
     * already hold an Integer, or the unboxing cast fails.
     */
    public void restoreSelection(int position, Button button) {
        int index = (int) button.getTag();
        if (index == position) {
            button.setSelected(true);
            selectedButton = button;
        }
    }
    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Ceiling of FONTS.length / 6: 13 fonts give 2 full pages plus 1, so 3 pages, while 12
        // give exactly 2.
        return ((AppConstants.FONTS.length % 6) == 0)? (AppConstants.FONTS.length/6):(AppConstants.FONTS.length/6 + 1);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the page is attached by addView below and removed again in
        // destroyItem.
        View view = inflater.inflate(R.layout.item_font_one_page, null, false);
        Button button0 = view.findViewById(R.id.button_font_0);
        Button button1 = view.findViewById(R.id.button_font_1);
        Button button2 = view.findViewById(R.id.button_font_2);
        Button button3 = view.findViewById(R.id.button_font_3);
        Button button4 = view.findViewById(R.id.button_font_4);
        Button button5 = view.findViewById(R.id.button_font_5);
        button0.setTextSize(15f);
        button1.setTextSize(15f);
        button2.setTextSize(15f);
        button3.setTextSize(15f);
        button4.setTextSize(15f);
        button5.setTextSize(15f);

        // Slot 0 has no else branch and is never hidden, because getCount keeps position * 6 below
        // the length on every page; with 13 fonts, page 2 shows index 12 in slot 0 and hides slots
        // 1 to 5.
        if(position * 6 < AppConstants.FONTS.length){
            button0.setTag(position * 6);
            // Each page build loads the typeface again from the assets fonts folder.
            button0.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + AppConstants.FONTS[position * 6]));
            button0.setText("PhotoCollage");
            button0.setOnClickListener(this);
            restoreSelection(selectedIndex, button0);
        }
        if(position * 6 + 1 < AppConstants.FONTS.length){
            button1.setTag(position * 6 + 1);
            button1.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + AppConstants.FONTS[position * 6 + 1]));
            button1.setText("PhotoCollage");
            button1.setOnClickListener(this);
            restoreSelection(selectedIndex, button1);
        }else{
            // Unused slots are removed from the layout, not left blank, so the last page shows
            // only real fonts.
            button1.setVisibility(View.GONE);
        }
        if(position * 6 + 2 < AppConstants.FONTS.length){
            button2.setTag(position * 6 + 2);
            button2.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + AppConstants.FONTS[position * 6 + 2]));
            button2.setText("PhotoCollage");
            button2.setOnClickListener(this);
            restoreSelection(selectedIndex, button2);
        }else{
            button2.setVisibility(View.GONE);
        }
        if(position * 6 + 3 < AppConstants.FONTS.length){
            button3.setTag(position * 6 + 3);
            button3.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + AppConstants.FONTS[position * 6 + 3]));
            button3.setText("PhotoCollage");
            button3.setOnClickListener(this);
            restoreSelection(selectedIndex, button3);
        }else{
            button3.setVisibility(View.GONE);
        }
        if(position * 6 + 4 < AppConstants.FONTS.length){
            button4.setTag(position * 6 + 4);
            button4.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + AppConstants.FONTS[position * 6 + 4]));
            button4.setText("PhotoCollage");
            button4.setOnClickListener(this);
            restoreSelection(selectedIndex, button4);
        }else{
            button4.setVisibility(View.GONE);
        }
        if(position * 6 + 5 < AppConstants.FONTS.length){
            button5.setTag(position * 6 + 5);
            button5.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + AppConstants.FONTS[position * 6 + 5]));
            button5.setText("PhotoCollage");
            button5.setOnClickListener(this);
            restoreSelection(selectedIndex, button5);
        }else{
            button5.setVisibility(View.GONE);
        }
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are identified by their root view, which is the object instantiateItem returns.
        return view == object;
    }
    public interface OnFontClickListener {
        void onFontSelected(int fontIndex, Button selectedButton);
    }

    @Override
    public void onClick(View view) {

        // Clear the previous highlight so only one button shows as selected.
        if (selectedButton != null) {
            selectedButton.setSelected(false);
        }

        Button clickedButton = (Button)view;
        selectedButton = clickedButton;
        clickedButton.setSelected(true);

        // The tag is the index into AppConstants.FONTS, not the slot position on the page.
        int fontIndex = (int) view.getTag();
        listener.onFontSelected(fontIndex, clickedButton);
    }

}
