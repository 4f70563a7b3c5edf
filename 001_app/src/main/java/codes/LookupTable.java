/*
 * Holds public static int fields in two blocks. The first block is made of groups of eight fields,
 * except the last group, which has seven. Each group is led by a small-valued PAIR_, RANGE_, FLAG_
 * or SEQ_ field, and the rest are SEQ_ fields. The second block holds key ids, key locations, lock
 * flags and the confirm key. Every SEQ_ field's value equals the number in its name, and names
 * ending in _DUP or _DUP2 repeat a value that another field already holds. No field is final, so
 * none is a compile-time constant, none can serve as a switch case label, and any code can
 * reassign them.
 */
package codes;

/**
 * Declares only fields and no methods, so everything is read through the class name, as in
 * LookupTable.KEY_A.
 */
public class LookupTable {
    /**
     * PAIR_0 and PAIR_1 share the values 0 and 1 with RANGE_0 and RANGE_1, and 1 is also FLAG_1
     * and SEQ_1. Once such a value is read as a plain int, nothing shows which name it came from.
     */
    public static int PAIR_0 = 0;
    /**
     * Read down the groups, each of positions two to eight rises or holds steady. The runs start
     * at 46, 106, 174, 21, 79, 132 and 229 and end at 78, 131, 228, 45, 105, 173 and 254.
     */
    public static int SEQ_46 = 46;
    public static int SEQ_106 = 106;
    public static int SEQ_174 = 174;
    public static int SEQ_21 = 21;
    public static int SEQ_79 = 79;
    public static int SEQ_132 = 132;
    public static int SEQ_229 = 229;

    public static int PAIR_1 = 1;
    public static int SEQ_47 = 47;
    public static int SEQ_107 = 107;
    public static int SEQ_175 = 175;
    /**
     * One of three fields valued 21, with SEQ_21 and SEQ_21_DUP2, so the fifth position holds 21
     * in three groups in a row.
     */
    public static int SEQ_21_DUP = 21;
    public static int SEQ_80 = 80;
    public static int SEQ_133 = 133;
    public static int SEQ_230 = 230;

    public static int RANGE_0 = 0;
    public static int SEQ_48 = 48;
    public static int SEQ_108 = 108;
    public static int SEQ_176 = 176;
    public static int SEQ_21_DUP2 = 21;
    public static int SEQ_81 = 81;
    public static int SEQ_134 = 134;
    public static int SEQ_231 = 231;

    public static int RANGE_1 = 1;
    public static int SEQ_49 = 49;
    public static int SEQ_109 = 109;
    public static int SEQ_177 = 177;
    public static int SEQ_23 = 23;
    public static int SEQ_82 = 82;
    public static int SEQ_135 = 135;
    public static int SEQ_233 = 233;

    public static int RANGE_2 = 2;
    public static int SEQ_50 = 50;
    public static int SEQ_110 = 110;
    public static int SEQ_178 = 178;
    public static int SEQ_24 = 24;
    public static int SEQ_83 = 83;
    public static int SEQ_144 = 144;
    public static int SEQ_234 = 234;

    public static int RANGE_3 = 3;
    public static int SEQ_51 = 51;
    public static int SEQ_111 = 111;
    public static int SEQ_179 = 179;
    public static int SEQ_25 = 25;
    public static int SEQ_84 = 84;
    public static int SEQ_145 = 145;
    public static int SEQ_235 = 235;

    public static int RANGE_4 = 4;
    public static int SEQ_52 = 52;
    public static int SEQ_112 = 112;
    public static int SEQ_180 = 180;
    public static int SEQ_25_DUP = 25;
    public static int SEQ_85 = 85;
    public static int SEQ_146 = 146;
    public static int SEQ_236 = 236;

    public static int RANGE_5 = 5;
    public static int SEQ_53 = 53;
    public static int SEQ_113 = 113;
    public static int SEQ_181 = 181;
    public static int SEQ_27 = 27;
    public static int SEQ_86 = 86;
    /**
     * Equals SEQ_146, so the seventh position holds 146 in two groups in a row.
     */
    public static int SEQ_146_DUP = 146;
    public static int SEQ_237 = 237;

    /**
     * FLAG_1, FLAG_2 and FLAG_4 each occupy one bit, so an OR of them can be split apart again.
     * For example, 1 | 4 = 5, and 5 & FLAG_2 = 0.
     */
    public static int FLAG_1 = 1;
    public static int SEQ_54 = 54;
    public static int SEQ_114 = 114;
    public static int SEQ_182 = 182;
    public static int SEQ_28 = 28;
    public static int SEQ_87 = 87;
    public static int SEQ_147 = 147;
    public static int SEQ_238 = 238;

    public static int FLAG_2 = 2;
    public static int SEQ_55 = 55;
    public static int SEQ_115 = 115;
    public static int SEQ_183 = 183;
    public static int SEQ_29 = 29;
    public static int SEQ_88 = 88;
    public static int SEQ_148 = 148;
    public static int SEQ_239 = 239;

    public static int FLAG_4 = 4;
    public static int SEQ_56 = 56;
    public static int SEQ_116 = 116;
    public static int SEQ_186 = 186;
    public static int SEQ_30 = 30;
    public static int SEQ_89 = 89;
    public static int SEQ_149 = 149;
    public static int SEQ_240 = 240;

    /**
     * From here on, each group is led by a SEQ_ field valued 1 to 20, with 7, 10, 11, 14 and 15
     * skipped.
     */
    public static int SEQ_1 = 1;
    public static int SEQ_57 = 57;
    public static int SEQ_117 = 117;
    public static int SEQ_187 = 187;
    public static int SEQ_31 = 31;
    public static int SEQ_90 = 90;
    public static int SEQ_150 = 150;
    public static int SEQ_241 = 241;

    public static int SEQ_2 = 2;
    /**
     * The second position jumps here from 57 to 65, the only gap in that run.
     */
    public static int SEQ_65 = 65;
    public static int SEQ_118 = 118;
    public static int SEQ_188 = 188;
    public static int SEQ_32 = 32;
    public static int SEQ_91 = 91;
    public static int SEQ_160 = 160;
    public static int SEQ_242 = 242;

    public static int SEQ_3 = 3;
    public static int SEQ_66 = 66;
    public static int SEQ_119 = 119;
    public static int SEQ_189 = 189;
    public static int SEQ_33 = 33;
    public static int SEQ_92 = 92;
    public static int SEQ_161 = 161;
    public static int SEQ_243 = 243;

    public static int SEQ_4 = 4;
    public static int SEQ_67 = 67;
    public static int SEQ_120 = 120;
    public static int SEQ_190 = 190;
    public static int SEQ_34 = 34;
    public static int SEQ_93 = 93;
    public static int SEQ_162 = 162;
    public static int SEQ_244 = 244;

    public static int SEQ_5 = 5;
    public static int SEQ_68 = 68;
    public static int SEQ_121 = 121;
    public static int SEQ_191 = 191;
    public static int SEQ_35 = 35;
    public static int SEQ_95 = 95;
    public static int SEQ_163 = 163;
    public static int SEQ_245 = 245;

    public static int SEQ_6 = 6;
    public static int SEQ_69 = 69;
    public static int SEQ_122 = 122;
    public static int SEQ_192 = 192;
    public static int SEQ_36 = 36;
    public static int SEQ_96 = 96;
    public static int SEQ_164 = 164;
    public static int SEQ_246 = 246;

    public static int SEQ_8 = 8;
    public static int SEQ_70 = 70;
    public static int SEQ_123 = 123;
    public static int SEQ_219 = 219;
    public static int SEQ_37 = 37;
    public static int SEQ_97 = 97;
    public static int SEQ_165 = 165;
    public static int SEQ_247 = 247;

    public static int SEQ_9 = 9;
    public static int SEQ_71 = 71;
    public static int SEQ_124 = 124;
    public static int SEQ_220 = 220;
    public static int SEQ_38 = 38;
    public static int SEQ_98 = 98;
    public static int SEQ_166 = 166;
    public static int SEQ_248 = 248;

    public static int SEQ_12 = 12;
    public static int SEQ_72 = 72;
    public static int SEQ_125 = 125;
    public static int SEQ_221 = 221;
    public static int SEQ_39 = 39;
    public static int SEQ_99 = 99;
    public static int SEQ_167 = 167;
    public static int SEQ_249 = 249;

    public static int SEQ_13 = 13;
    public static int SEQ_73 = 73;
    public static int SEQ_126 = 126;
    public static int SEQ_222 = 222;
    public static int SEQ_40 = 40;
    public static int SEQ_100 = 100;
    public static int SEQ_168 = 168;
    public static int SEQ_250 = 250;

    public static int SEQ_16 = 16;
    public static int SEQ_74 = 74;
    public static int SEQ_127 = 127;
    public static int SEQ_223 = 223;
    public static int SEQ_41 = 41;
    public static int SEQ_101 = 101;
    public static int SEQ_169 = 169;
    public static int SEQ_251 = 251;

    public static int SEQ_17 = 17;
    public static int SEQ_75 = 75;
    public static int SEQ_128 = 128;
    public static int SEQ_225 = 225;
    public static int SEQ_42 = 42;
    public static int SEQ_102 = 102;
    public static int SEQ_170 = 170;
    public static int SEQ_252 = 252;

    public static int SEQ_18 = 18;
    public static int SEQ_76 = 76;
    public static int SEQ_129 = 129;
    public static int SEQ_226 = 226;
    public static int SEQ_43 = 43;
    public static int SEQ_103 = 103;
    public static int SEQ_171 = 171;
    public static int SEQ_253 = 253;

    public static int SEQ_19 = 19;
    public static int SEQ_77 = 77;
    public static int SEQ_130 = 130;
    public static int SEQ_227 = 227;
    public static int SEQ_44 = 44;
    public static int SEQ_104 = 104;
    public static int SEQ_172 = 172;
    public static int SEQ_254 = 254;

    /**
     * Last group of the block. It has seven fields, so its run stops with no value after 254.
     */
    public static int SEQ_20 = 20;
    public static int SEQ_78 = 78;
    public static int SEQ_131 = 131;
    public static int SEQ_228 = 228;
    public static int SEQ_45 = 45;
    public static int SEQ_105 = 105;
    public static int SEQ_173 = 173;

    /**
     * Key ids sent to the cloud machine: Windows virtual-key codes, with the key location
     * (standard, left, right, numpad) and the lock flags sent beside them.
     */
    public static int KEY_BACKSPACE = 0x08;
    public static int KEY_TAB = 0x09;
    public static int KEY_ENTER = 0x0D;
    /**
     * Shift, Ctrl and Alt each have a single code, with no separate left and right codes. The side
     * goes in LOCATION_LEFT or LOCATION_RIGHT.
     */
    public static int KEY_SHIFT = 0x10;
    public static int KEY_CTRL = 0x11;
    public static int KEY_ALT = 0x12;
    public static int KEY_BREAK = 0x13;
    public static int KEY_CAPS_LOCK = 0x14;
    public static int KEY_ESCAPE = 0x1B;
    public static int KEY_SPACE = 0x20;
    public static int KEY_PAGE_UP = 0x21;
    public static int KEY_PAGE_DOWN = 0x22;
    public static int KEY_END = 0x23;
    public static int KEY_HOME = 0x24;
    public static int KEY_LEFT = 0x25;
    public static int KEY_UP = 0x26;
    public static int KEY_RIGHT = 0x27;
    public static int KEY_DOWN = 0x28;
    public static int KEY_INSERT = 0x2D;
    public static int KEY_DELETE = 0x2E;
    /**
     * Digit keys run from 0x30 to 0x39, the same as the characters '0' to '9', so digit d maps to
     * KEY_0 + d; for example, 7 gives 0x37.
     */
    public static int KEY_0 = 0x30;
    public static int KEY_1 = 0x31;
    public static int KEY_2 = 0x32;
    public static int KEY_3 = 0x33;
    public static int KEY_4 = 0x34;
    public static int KEY_5 = 0x35;
    public static int KEY_6 = 0x36;
    public static int KEY_7 = 0x37;
    public static int KEY_8 = 0x38;
    public static int KEY_9 = 0x39;
    /**
     * Letter keys run from 0x41 to 0x5A, the same as 'A' to 'Z', so 'G' is KEY_A + 6 = 0x47. There
     * are no separate lowercase codes here.
     */
    public static int KEY_A = 0x41;
    public static int KEY_B = 0x42;
    public static int KEY_C = 0x43;
    public static int KEY_D = 0x44;
    public static int KEY_E = 0x45;
    public static int KEY_F = 0x46;
    public static int KEY_G = 0x47;
    public static int KEY_H = 0x48;
    public static int KEY_I = 0x49;
    public static int KEY_J = 0x4A;
    public static int KEY_K = 0x4B;
    public static int KEY_L = 0x4C;
    public static int KEY_M = 0x4D;
    public static int KEY_N = 0x4E;
    public static int KEY_O = 0x4F;
    public static int KEY_P = 0x50;
    public static int KEY_Q = 0x51;
    public static int KEY_R = 0x52;
    public static int KEY_S = 0x53;
    public static int KEY_T = 0x54;
    public static int KEY_U = 0x55;
    public static int KEY_V = 0x56;
    public static int KEY_W = 0x57;
    public static int KEY_X = 0x58;
    public static int KEY_Y = 0x59;
    public static int KEY_Z = 0x5A;
    public static int KEY_WINDOW = 0x5B;
    public static int KEY_MENU = 0x5D;
    /**
     * Numpad digits run from 0x60 to 0x69, so numpad digit d is KEY_NUMPAD_0 + d; for example, 4
     * gives 0x64.
     */
    public static int KEY_NUMPAD_0 = 0x60;
    public static int KEY_NUMPAD_1 = 0x61;
    public static int KEY_NUMPAD_2 = 0x62;
    public static int KEY_NUMPAD_3 = 0x63;
    public static int KEY_NUMPAD_4 = 0x64;
    public static int KEY_NUMPAD_5 = 0x65;
    public static int KEY_NUMPAD_6 = 0x66;
    public static int KEY_NUMPAD_7 = 0x67;
    public static int KEY_NUMPAD_8 = 0x68;
    public static int KEY_NUMPAD_9 = 0x69;
    public static int KEY_NUMPAD_MULTIPLY = 0x6A;
    public static int KEY_NUMPAD_ADD = 0x6B;
    /**
     * The numpad operators skip 0x6C, so subtract is 0x6D and does not directly follow add.
     */
    public static int KEY_NUMPAD_SUBTRACT = 0x6D;
    public static int KEY_NUMPAD_DOT = 0x6E;
    public static int KEY_NUMPAD_DIVIDE = 0x6F;
    /**
     * F1 to F12 are contiguous from 0x70, so Fn is KEY_F1 + n - 1; for example, F10 = 0x70 + 9 =
     * 0x79.
     */
    public static int KEY_F1 = 0x70;
    public static int KEY_F2 = 0x71;
    public static int KEY_F3 = 0x72;
    public static int KEY_F4 = 0x73;
    public static int KEY_F5 = 0x74;
    public static int KEY_F6 = 0x75;
    public static int KEY_F7 = 0x76;
    public static int KEY_F8 = 0x77;
    public static int KEY_F9 = 0x78;
    public static int KEY_F10 = 0x79;
    public static int KEY_F11 = 0x7A;
    public static int KEY_F12 = 0x7B;
    public static int KEY_NUM_LOCK = 0x90;
    public static int KEY_SCROLL_LOCK = 0x91;
    /**
     * Punctuation keys sit in two runs, 0xBA to 0xC0 and 0xDB to 0xDE, apart from their character
     * values. Unlike letters and digits, they can't be found from a character by an offset.
     */
    public static int KEY_SEMICOLON = 0xBA;
    public static int KEY_EQUALS = 0xBB;
    public static int KEY_COMMA = 0xBC;
    public static int KEY_MINUS = 0xBD;
    public static int KEY_PERIOD = 0xBE;
    public static int KEY_SLASH = 0xBF;
    public static int KEY_GRAVE = 0xC0;
    public static int KEY_LEFT_BRACKET = 0xDB;
    public static int KEY_BACKSLASH = 0xDC;
    public static int KEY_RIGHT_BRACKET = 0xDD;
    public static int KEY_APOSTROPHE = 0xDE;
    /**
     * Location values count 0 to 3 and are not separate bits, so they can't be combined the way
     * the lock flags can: LOCATION_LEFT | LOCATION_RIGHT is 3, the same as LOCATION_NUMPAD.
     */
    public static int LOCATION_STANDARD = 0;
    public static int LOCATION_LEFT = 1;
    public static int LOCATION_RIGHT = 2;
    public static int LOCATION_NUMPAD = 3;
    /**
     * The lock flags are separate bits, combined by OR and tested by AND. Num Lock plus Caps Lock
     * gives 1 | 2 = 3, and 3 & SCROLL_LOCK_FLAG = 0 reads as Scroll Lock off.
     */
    public static int NUM_LOCK_FLAG = 1;
    public static int CAPS_LOCK_FLAG = 2;
    public static int SCROLL_LOCK_FLAG = 4;
    // The confirm key sent after committed text: Enter's virtual-key code and its scan code.
    public static int CONFIRM_VIRTUAL_KEY = 0x0D;
    /**
     * CONFIRM_VIRTUAL_KEY holds the same value as KEY_ENTER but is its own non-final field, so
     * reassigning either one leaves the other unchanged.
     */
    public static int CONFIRM_SCAN_CODE = 0x1C;
}
