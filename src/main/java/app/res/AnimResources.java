/*
 * Maps animation resource names to fixed int identifiers. Each field holds one constant value, and
 * nothing here computes or changes these values at runtime. The values rise by one from 0x7f020000
 * in the order the names are listed.
 */
package app.res;

public final class AnimResources {
    /**
     * Each initializer is a compile-time constant, so Java copies the value into each class that
     * reads it. A class compiled against an older value keeps that old value until it is
     * recompiled.
     */
    public static final int design_appbar_state_list_animator = 0x7f020000;
    public static final int design_fab_hide_motion_spec = 0x7f020001;
    public static final int design_fab_show_motion_spec = 0x7f020002;
    public static final int linear_indeterminate_line1_head_interpolator = 0x7f020003;
    public static final int linear_indeterminate_line1_tail_interpolator = 0x7f020004;
    public static final int linear_indeterminate_line2_head_interpolator = 0x7f020005;
    public static final int linear_indeterminate_line2_tail_interpolator = 0x7f020006;
    public static final int mtrl_btn_state_list_anim = 0x7f020007;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020008;
    public static final int mtrl_card_state_list_anim = 0x7f020009;
    public static final int mtrl_chip_state_list_anim = 0x7f02000a;
    public static final int mtrl_extended_fab_change_size_motion_spec = 0x7f02000b;
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02000c;
    public static final int mtrl_extended_fab_show_motion_spec = 0x7f02000d;
    public static final int mtrl_extended_fab_state_list_animator = 0x7f02000e;
    public static final int mtrl_fab_hide_motion_spec = 0x7f02000f;
    public static final int mtrl_fab_show_motion_spec = 0x7f020010;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f020011;
    /**
     * This is the highest value. It is 0x12, or 18, above the first field, which makes it the
     * nineteenth entry.
     */
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020012;
}
