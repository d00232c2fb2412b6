/*
 * Gives the solid colour background drawables a second home under app.resources. Each field holds
 * the same resource id as its R.drawable counterpart, so it can go wherever a drawable resource id
 * is expected, such as setBackgroundResource or setImageResource.
 */
package app.resources;

import com.lorvevex.familyphotoframe.R;

/**
 * The solid colour drawables of the colour backgrounds (res/values/drawables.xml), by name.
 */
public final class drawables {
    /**
     * There are 28 fields: collage_bg_fresh1 to collage_bg_fresh25, then collage_bg_fresh27 to
     * collage_bg_fresh29. Each value is the id that the resource build assigns, which can change
     * from one build to the next. Anything that persists a choice of background should therefore
     * store the field's name rather than its number.
     */
    public static final int collage_bg_fresh1 = R.drawable.collage_bg_fresh1;
    public static final int collage_bg_fresh2 = R.drawable.collage_bg_fresh2;
    public static final int collage_bg_fresh3 = R.drawable.collage_bg_fresh3;
    public static final int collage_bg_fresh4 = R.drawable.collage_bg_fresh4;
    public static final int collage_bg_fresh5 = R.drawable.collage_bg_fresh5;
    public static final int collage_bg_fresh6 = R.drawable.collage_bg_fresh6;
    public static final int collage_bg_fresh7 = R.drawable.collage_bg_fresh7;
    public static final int collage_bg_fresh8 = R.drawable.collage_bg_fresh8;
    public static final int collage_bg_fresh9 = R.drawable.collage_bg_fresh9;
    public static final int collage_bg_fresh10 = R.drawable.collage_bg_fresh10;
    public static final int collage_bg_fresh11 = R.drawable.collage_bg_fresh11;
    public static final int collage_bg_fresh12 = R.drawable.collage_bg_fresh12;
    public static final int collage_bg_fresh13 = R.drawable.collage_bg_fresh13;
    public static final int collage_bg_fresh14 = R.drawable.collage_bg_fresh14;
    public static final int collage_bg_fresh15 = R.drawable.collage_bg_fresh15;
    public static final int collage_bg_fresh16 = R.drawable.collage_bg_fresh16;
    public static final int collage_bg_fresh17 = R.drawable.collage_bg_fresh17;
    public static final int collage_bg_fresh18 = R.drawable.collage_bg_fresh18;
    public static final int collage_bg_fresh19 = R.drawable.collage_bg_fresh19;
    public static final int collage_bg_fresh20 = R.drawable.collage_bg_fresh20;
    public static final int collage_bg_fresh21 = R.drawable.collage_bg_fresh21;
    public static final int collage_bg_fresh22 = R.drawable.collage_bg_fresh22;
    public static final int collage_bg_fresh23 = R.drawable.collage_bg_fresh23;
    public static final int collage_bg_fresh24 = R.drawable.collage_bg_fresh24;
    public static final int collage_bg_fresh25 = R.drawable.collage_bg_fresh25;
    public static final int collage_bg_fresh27 = R.drawable.collage_bg_fresh27;
    public static final int collage_bg_fresh28 = R.drawable.collage_bg_fresh28;
    public static final int collage_bg_fresh29 = R.drawable.collage_bg_fresh29;
}
