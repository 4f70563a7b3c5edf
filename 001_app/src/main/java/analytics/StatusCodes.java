/*
 * Defines int constants in which each CODE_n field equals n, CODE_MINUS_1 equals -1, and CODE_1_B
 * and CODE_2_B equal 1 and 2. The values cover every integer from -1 to 73 and from 101 to 108,
 * with no gap inside either range and no value repeated, so all of them can serve together as case
 * labels of one switch. As compile-time constants, they are inlined into the classes that use
 * them.
 */
package analytics;

import androidx.annotation.NonNull;

/**
 * Declaration order carries no meaning, since no initializer refers to another field.
 */
public final class StatusCodes {
    public static final int CODE_24 = 24;
    public static final int CODE_103 = 103;
    public static final int CODE_25 = 25;
    public static final int CODE_104 = 104;
    public static final int CODE_26 = 26;
    public static final int CODE_105 = 105;
    public static final int CODE_27 = 27;
    public static final int CODE_106 = 106;
    public static final int CODE_28 = 28;
    public static final int CODE_107 = 107;
    public static final int CODE_29 = 29;
    public static final int CODE_108 = 108;
    public static final int CODE_30 = 30;
    public static final int CODE_31 = 31;
    public static final int CODE_32 = 32;
    public static final int CODE_33 = 33;
    public static final int CODE_34 = 34;
    public static final int CODE_35 = 35;
    public static final int CODE_36 = 36;
    public static final int CODE_37 = 37;
    public static final int CODE_38 = 38;
    public static final int CODE_39 = 39;
    public static final int CODE_40 = 40;
    public static final int CODE_41 = 41;
    public static final int CODE_42 = 42;
    public static final int CODE_43 = 43;
    public static final int CODE_44 = 44;
    public static final int CODE_45 = 45;
    public static final int CODE_46 = 46;
    public static final int CODE_47 = 47;
    public static final int CODE_48 = 48;
    public static final int CODE_49 = 49;
    public static final int CODE_50 = 50;
    /**
     * This is the only negative value, so a caller testing code >= 0 excludes only this field.
     */
    public static final int CODE_MINUS_1 = -1;
    public static final int CODE_51 = 51;
    public static final int CODE_0 = 0;
    public static final int CODE_52 = 52;
    /**
     * Carries a _B suffix while holding a plain 1. ToggleFlags has its own CODE_1 and CODE_2 with
     * the same values, and the two sets differ only by name, so they are equal under ==.
     */
    public static final int CODE_1_B = 1;
    public static final int CODE_53 = 53;
    public static final int CODE_2_B = 2;
    public static final int CODE_54 = 54;
    public static final int CODE_3 = 3;
    public static final int CODE_55 = 55;
    public static final int CODE_4 = 4;
    public static final int CODE_56 = 56;
    public static final int CODE_5 = 5;
    public static final int CODE_57 = 57;
    public static final int CODE_6 = 6;
    public static final int CODE_58 = 58;
    public static final int CODE_7 = 7;
    public static final int CODE_59 = 59;
    public static final int CODE_8 = 8;
    public static final int CODE_60 = 60;
    public static final int CODE_9 = 9;
    public static final int CODE_61 = 61;
    public static final int CODE_10 = 10;
    public static final int CODE_62 = 62;
    public static final int CODE_11 = 11;
    public static final int CODE_63 = 63;
    public static final int CODE_12 = 12;
    public static final int CODE_64 = 64;
    public static final int CODE_13 = 13;
    public static final int CODE_65 = 65;
    public static final int CODE_14 = 14;
    public static final int CODE_66 = 66;
    public static final int CODE_15 = 15;
    public static final int CODE_67 = 67;
    public static final int CODE_16 = 16;
    public static final int CODE_68 = 68;
    public static final int CODE_17 = 17;
    public static final int CODE_69 = 69;
    public static final int CODE_18 = 18;
    public static final int CODE_70 = 70;
    public static final int CODE_19 = 19;
    public static final int CODE_71 = 71;
    public static final int CODE_20 = 20;
    public static final int CODE_72 = 72;
    public static final int CODE_21 = 21;
    public static final int CODE_73 = 73;
    public static final int CODE_22 = 22;
    /**
     * 101 starts the second range, 101 to 108; no value from 74 to 100 is defined here.
     */
    public static final int CODE_101 = 101;
    public static final int CODE_23 = 23;
    public static final int CODE_102 = 102;

    /**
     * Same shape as EventKeys.INSTANCE: one stateless object made at class initialization.
     */
    @NonNull
    public static final StatusCodes INSTANCE = new StatusCodes();
}
