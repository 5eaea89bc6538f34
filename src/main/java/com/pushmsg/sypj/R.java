package com.pushmsg.sypj;

/** Ids of this app's resource table (the same values as com.evvilio.ticket.dinogame.R). */
public final class R {
    public static final class attr {
        public static final int collapseIcon=0x7f02004d;
        public static final int color=0x7f02004e;
        public static final int colorAccent=0x7f02004f;
        public static final int colorBackgroundFloating=0x7f020050;
        public static final int colorButtonNormal=0x7f020051;
        public static final int homeLayout=0x7f020092;
        public static final int icon=0x7f020093;
        public static final int iconTint=0x7f020094;
        public static final int iconTintMode=0x7f020095;
        public static final int layout_constraintHeight_max=0x7f020096;
        public static final int layout_constraintHeight_min=0x7f020097;
        public static final int layout_constraintTop_creator=0x7f0200bd;
        public static final int layout_constraintTop_toBottomOf=0x7f0200be;
        public static final int layout_constraintVertical_chainStyle=0x7f0200c1;
        public static final int layout_goneMarginEnd=0x7f0200ca;
        public static final int layout_goneMarginLeft=0x7f0200cb;
        public static final int multiChoiceItemLayout=0x7f0200e5;
        public static final int navigationContentDescription=0x7f0200e6;
        public static final int navigationIcon=0x7f0200e7;
        public static final int navigationMode=0x7f0200e8;
        public static final int numericModifiers=0x7f0200e9;
        public static final int overlapAnchor=0x7f0200ea;
    }
    public static final class bool {
        public static final int abc_config_actionMenuItemAllCaps=0x7f030002;
    }
    public static final class color {
        public static final int abc_primary_text_disable_only_material_light=0x7f040009;
    }
    public static final class id {
        public static final int on=0x7f0d0046;
    }
    public static final class style {
        public static final int Animation_AppCompat_DropDownUp=0x7f0d0003;
        public static final int Animation_AppCompat_Tooltip=0x7f0d0004;
        public static final int AppTheme=0x7f0d0005;
        public static final int Base_AlertDialog_AppCompat=0x7f0d0006;
        public static final int Base_AlertDialog_AppCompat_Light=0x7f0d0007;
        public static final int Base_Animation_AppCompat_Dialog=0x7f0d0008;
        public static final int Base_Animation_AppCompat_Tooltip=0x7f0d000a;
        public static final int Base_DialogWindowTitle_AppCompat=0x7f0d000b;
        public static final int Base_DialogWindowTitleBackground_AppCompat=0x7f0d000c;
        public static final int Base_TextAppearance_AppCompat=0x7f0d000d;
        public static final int Base_TextAppearance_AppCompat_Body1=0x7f0d000e;
        public static final int Base_TextAppearance_AppCompat_Body2=0x7f0d000f;
        public static final int Base_TextAppearance_AppCompat_Button=0x7f0d0010;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f0d003a;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f0d003b;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f0d003c;
        public static final int Base_Theme_AppCompat=0x7f0d003d;
        public static final int Base_Theme_AppCompat_CompactMenu=0x7f0d003e;
        public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=0x7f0d004e;
        public static final int Base_ThemeOverlay_AppCompat_Dialog=0x7f0d004f;
    }
}
