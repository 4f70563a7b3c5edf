/*
 * Supplies fixed numbers as public static fields grouped into nested classes. There are no methods
 * and no logic beyond static initialization. Each int-only nested class holds its own band of
 * values, and the bands rise in the order the classes appear, from AttrIds near 2130771968 up to
 * ThemeIds near 2131886974, so no value is shared between two of those classes. StyleableIds pairs
 * small ints with int arrays whose entries repeat many StyleAttrIds values as separate literals,
 * so editing a value in one place leaves the other unchanged. Every field is non-final shared
 * static state, read at run time.
 */
package app.resources;

/**
 * Declares no fields or methods of its own, only nested classes. Being final it cannot be
 * subclassed, and with no explicit constructor Java supplies a public no-argument one, so an
 * instance can be created even though it carries no state. The nested classes are static, so each
 * is loaded and initialized on its own the first time one of its fields is used, independently of
 * the others.
 */
public final class ResourceIds {
    /**
     * Ten values running up by one from attr_a at 2130771968 to attr_j at 2130771977, so attr_j
     * equals attr_a plus 9 and declaration order matches numeric order here. The fields are not
     * final, so they are not compile-time constants. Other code reads them from this class at run
     * time rather than inlining the literal, and an assignment anywhere changes what every reader
     * sees.
     */
    public static final class AttrIds {
        public static int attr_a = 2130771968;
        public static int attr_b = 2130771969;
        public static int attr_c = 2130771970;
        public static int attr_d = 2130771971;
        public static int attr_e = 2130771972;
        public static int attr_f = 2130771973;
        public static int attr_g = 2130771974;
        public static int attr_h = 2130771975;
        public static int attr_i = 2130771976;
        public static int attr_j = 2130771977;
    }

    /**
     * Values run from 2130968579 (style_attr_a) to 2130970158 (style_attr_L2) and are declared in
     * name order, not numeric order. For example, style_attr_A is 2130968606 while style_attr_a,
     * declared much later, is 2130968579. Many of these values reappear as literals inside the
     * StyleableIds arrays, so a value changed here is not reflected there.
     */
    public static final class StyleAttrIds {
        /**
         * Suffixes form families. A through L come in four forms (bare, 0, 1, 2), M through Z in
         * three, and lowercase a through z in four. Within each family every value grows with the
         * suffix, and the whole bare group lies below the whole 0 group and so on. For example,
         * style_attr_A 2130968606 < A0 2130969037 < A1 2130969736 < A2 2130970093.
         */
        public static int style_attr_A = 2130968606;
        public static int style_attr_A0 = 2130969037;
        public static int style_attr_A1 = 2130969736;
        public static int style_attr_A2 = 2130970093;
        public static int style_attr_B = 2130968607;
        public static int style_attr_B0 = 2130969039;
        public static int style_attr_B1 = 2130969738;
        public static int style_attr_B2 = 2130970136;
        public static int style_attr_C = 2130968609;
        public static int style_attr_C0 = 2130969042;
        public static int style_attr_C1 = 2130969739;
        public static int style_attr_C2 = 2130970149;
        public static int style_attr_D = 2130968610;
        public static int style_attr_D0 = 2130969044;
        public static int style_attr_D1 = 2130969743;
        public static int style_attr_D2 = 2130970150;
        public static int style_attr_E = 2130968611;
        public static int style_attr_E0 = 2130969055;
        public static int style_attr_E1 = 2130969744;
        public static int style_attr_E2 = 2130970151;
        public static int style_attr_F = 2130968612;
        public static int style_attr_F0 = 2130969060;
        public static int style_attr_F1 = 2130969746;
        public static int style_attr_F2 = 2130970152;
        public static int style_attr_G = 2130968614;
        public static int style_attr_G0 = 2130969064;
        public static int style_attr_G1 = 2130969748;
        public static int style_attr_G2 = 2130970153;
        public static int style_attr_H = 2130968616;
        public static int style_attr_H0 = 2130969065;
        public static int style_attr_H1 = 2130969798;
        public static int style_attr_H2 = 2130970154;
        public static int style_attr_I = 2130968620;
        public static int style_attr_I0 = 2130969069;
        public static int style_attr_I1 = 2130969799;
        public static int style_attr_I2 = 2130970155;
        public static int style_attr_J = 2130968621;
        public static int style_attr_J0 = 2130969070;
        public static int style_attr_J1 = 2130969801;
        public static int style_attr_J2 = 2130970156;
        public static int style_attr_K = 2130968622;
        public static int style_attr_K0 = 2130969071;
        public static int style_attr_K1 = 2130969803;
        public static int style_attr_K2 = 2130970157;
        public static int style_attr_L = 2130968623;
        public static int style_attr_L0 = 2130969106;
        public static int style_attr_L1 = 2130969804;
        public static int style_attr_L2 = 2130970158;
        /**
         * From style_attr_M through style_attr_Z there is no 2-suffixed field, so the 1 form is
         * the last member of each of these families, and a reference to a name such as
         * style_attr_M2 does not compile.
         */
        public static int style_attr_M = 2130968684;
        public static int style_attr_M0 = 2130969133;
        public static int style_attr_M1 = 2130969822;
        /**
         * style_attr_N, O, e0, P0, Y1 and x2 are exactly the six values of
         * StyleableIds.styleable_J, in that ascending order. Changing any of them here without
         * changing that array breaks the match.
         */
        public static int style_attr_N = 2130968696;
        public static int style_attr_N0 = 2130969221;
        public static int style_attr_N1 = 2130969824;
        public static int style_attr_O = 2130968703;
        public static int style_attr_O0 = 2130969223;
        public static int style_attr_O1 = 2130969828;
        public static int style_attr_P = 2130968704;
        public static int style_attr_P0 = 2130969241;
        public static int style_attr_P1 = 2130969847;
        public static int style_attr_Q = 2130968705;
        public static int style_attr_Q0 = 2130969249;
        public static int style_attr_Q1 = 2130969856;
        public static int style_attr_R = 2130968706;
        public static int style_attr_R0 = 2130969257;
        public static int style_attr_R1 = 2130969857;
        /**
         * style_attr_S jumps to 2130968757, 51 above style_attr_R at 2130968706. The bare
         * uppercase values therefore come in clusters rather than one run, and numeric gaps
         * between neighbouring names carry no meaning in this code.
         */
        public static int style_attr_S = 2130968757;
        public static int style_attr_S0 = 2130969258;
        public static int style_attr_S1 = 2130969858;
        public static int style_attr_T = 2130968777;
        public static int style_attr_T0 = 2130969268;
        public static int style_attr_T1 = 2130969859;
        public static int style_attr_U = 2130968778;
        public static int style_attr_U0 = 2130969276;
        public static int style_attr_U1 = 2130969876;
        public static int style_attr_V = 2130968779;
        public static int style_attr_V0 = 2130969285;
        public static int style_attr_V1 = 2130969902;
        public static int style_attr_W = 2130968780;
        public static int style_attr_W0 = 2130969298;
        public static int style_attr_W1 = 2130969903;
        public static int style_attr_X = 2130968781;
        public static int style_attr_X0 = 2130969300;
        public static int style_attr_X1 = 2130969905;
        public static int style_attr_Y = 2130968788;
        public static int style_attr_Y0 = 2130969314;
        public static int style_attr_Y1 = 2130969907;
        public static int style_attr_Z = 2130968789;
        public static int style_attr_Z0 = 2130969382;
        public static int style_attr_Z1 = 2130969911;
        /**
         * The bare lowercase fields from style_attr_a to style_attr_r run without gaps, 2130968579
         * to 2130968596, a difference of 17 over 17 steps. style_attr_s then skips to 2130968598,
         * so no field here holds 2130968597. style_attr_z at 2130968605 is followed directly by
         * style_attr_A at 2130968606.
         */
        public static int style_attr_a = 2130968579;
        public static int style_attr_a0 = 2130968790;
        public static int style_attr_a1 = 2130969466;
        public static int style_attr_a2 = 2130969916;
        public static int style_attr_b = 2130968580;
        public static int style_attr_b0 = 2130968821;
        public static int style_attr_b1 = 2130969469;
        public static int style_attr_b2 = 2130969919;
        public static int style_attr_c = 2130968581;
        public static int style_attr_c0 = 2130968832;
        public static int style_attr_c1 = 2130969470;
        public static int style_attr_c2 = 2130969920;
        public static int style_attr_d = 2130968582;
        public static int style_attr_d0 = 2130968866;
        public static int style_attr_d1 = 2130969471;
        public static int style_attr_d2 = 2130969922;
        public static int style_attr_e = 2130968583;
        public static int style_attr_e0 = 2130968873;
        public static int style_attr_e1 = 2130969473;
        /**
         * style_attr_e2, 2130969959, is one of the four values that end both
         * StyleableIds.styleable_c0 and StyleableIds.styleable_U2.
         */
        public static int style_attr_e2 = 2130969959;
        public static int style_attr_f = 2130968584;
        public static int style_attr_f0 = 2130968874;
        public static int style_attr_f1 = 2130969474;
        public static int style_attr_f2 = 2130969982;
        public static int style_attr_g = 2130968585;
        public static int style_attr_g0 = 2130968875;
        public static int style_attr_g1 = 2130969475;
        public static int style_attr_g2 = 2130969984;
        public static int style_attr_h = 2130968586;
        public static int style_attr_h0 = 2130968885;
        public static int style_attr_h1 = 2130969476;
        public static int style_attr_h2 = 2130969986;
        public static int style_attr_i = 2130968587;
        public static int style_attr_i0 = 2130968886;
        public static int style_attr_i1 = 2130969478;
        public static int style_attr_i2 = 2130969989;
        public static int style_attr_j = 2130968588;
        public static int style_attr_j0 = 2130968888;
        public static int style_attr_j1 = 2130969479;
        public static int style_attr_j2 = 2130969990;
        public static int style_attr_k = 2130968589;
        public static int style_attr_k0 = 2130968890;
        public static int style_attr_k1 = 2130969481;
        public static int style_attr_k2 = 2130969991;
        public static int style_attr_l = 2130968590;
        public static int style_attr_l0 = 2130968891;
        public static int style_attr_l1 = 2130969565;
        public static int style_attr_l2 = 2130970002;
        public static int style_attr_m = 2130968591;
        public static int style_attr_m0 = 2130968892;
        public static int style_attr_m1 = 2130969574;
        public static int style_attr_m2 = 2130970003;
        public static int style_attr_n = 2130968592;
        public static int style_attr_n0 = 2130968918;
        public static int style_attr_n1 = 2130969662;
        public static int style_attr_n2 = 2130970024;
        public static int style_attr_o = 2130968593;
        public static int style_attr_o0 = 2130968920;
        public static int style_attr_o1 = 2130969667;
        public static int style_attr_o2 = 2130970025;
        public static int style_attr_p = 2130968594;
        public static int style_attr_p0 = 2130968941;
        public static int style_attr_p1 = 2130969668;
        public static int style_attr_p2 = 2130970036;
        public static int style_attr_q = 2130968595;
        public static int style_attr_q0 = 2130968946;
        public static int style_attr_q1 = 2130969670;
        public static int style_attr_q2 = 2130970056;
        public static int style_attr_r = 2130968596;
        public static int style_attr_r0 = 2130968957;
        public static int style_attr_r1 = 2130969691;
        public static int style_attr_r2 = 2130970061;
        public static int style_attr_s = 2130968598;
        public static int style_attr_s0 = 2130968959;
        public static int style_attr_s1 = 2130969695;
        public static int style_attr_s2 = 2130970062;
        public static int style_attr_t = 2130968599;
        public static int style_attr_t0 = 2130968960;
        public static int style_attr_t1 = 2130969698;
        public static int style_attr_t2 = 2130970063;
        public static int style_attr_u = 2130968600;
        public static int style_attr_u0 = 2130968961;
        public static int style_attr_u1 = 2130969702;
        public static int style_attr_u2 = 2130970064;
        public static int style_attr_v = 2130968601;
        public static int style_attr_v0 = 2130969012;
        public static int style_attr_v1 = 2130969703;
        public static int style_attr_v2 = 2130970065;
        public static int style_attr_w = 2130968602;
        public static int style_attr_w0 = 2130969023;
        public static int style_attr_w1 = 2130969704;
        public static int style_attr_w2 = 2130970067;
        public static int style_attr_x = 2130968603;
        public static int style_attr_x0 = 2130969033;
        public static int style_attr_x1 = 2130969729;
        public static int style_attr_x2 = 2130970070;
        public static int style_attr_y = 2130968604;
        public static int style_attr_y0 = 2130969034;
        public static int style_attr_y1 = 2130969730;
        public static int style_attr_y2 = 2130970074;
        public static int style_attr_z = 2130968605;
        public static int style_attr_z0 = 2130969036;
        public static int style_attr_z1 = 2130969731;
        public static int style_attr_z2 = 2130970075;
    }

    /**
     * Mixes two kinds of field: plain ints from 0 to 29, and int arrays of ascending values. The
     * array values come largely from the StyleAttrIds band, plus smaller numbers from 16842752 to
     * 16844165. The ints fall in the range of positions for these arrays, but no code here ties
     * any int field to a particular array, so the caller must choose the array. Reading an array
     * at a position not below its length throws ArrayIndexOutOfBoundsException.
     */
    public static final class StyleableIds {
        /**
         * 25 is a valid position only in an array of at least 26 entries. Of the arrays below,
         * only styleable_a and styleable_V1 (29 entries each) and styleable_l3 (30 entries)
         * qualify; with the 9-entry styleable_I0, for instance, the read would throw.
         */
        public static int styleable_A = 25;
        /**
         * A field with no initializer holds Java's default 0, so styleable_A0 reads as 0, the
         * first position of any non-empty array. The same holds for styleable_A2, F, G1, G2, H,
         * J0, K and every other uninitialized int below, and for the empty styleable_I a 0
         * position still throws.
         */
        public static int styleable_A0;
        public static int styleable_A1 = 18;
        public static int styleable_A2;
        public static int styleable_A3 = 14;
        public static int styleable_B = 26;
        public static int styleable_B0 = 1;
        public static int styleable_B1 = 19;
        /**
         * Equal values in different fields are normal here. styleable_B0 and styleable_B2 are both
         * 1, and styleable_A1 and styleable_E3 are both 18, so comparing two of these fields says
         * nothing about which array either belongs with.
         */
        public static int styleable_B2 = 1;
        public static int styleable_B3 = 15;
        public static int styleable_C = 27;
        public static int styleable_C0 = 2;
        public static int styleable_C1 = 20;
        public static int styleable_C2 = 2;
        public static int styleable_C3 = 16;
        public static int styleable_D = 28;
        public static int styleable_D0 = 3;
        public static int styleable_D1 = 21;
        public static int styleable_D2 = 3;
        public static int styleable_D3 = 17;
        public static int styleable_E0 = 4;
        public static int styleable_E1 = 22;
        public static int styleable_E2 = 4;
        public static int styleable_E3 = 18;
        public static int styleable_F;
        public static int styleable_F0 = 5;
        public static int styleable_F3 = 19;
        public static int styleable_G0 = 6;
        public static int styleable_G1;
        public static int styleable_G2;
        public static int styleable_G3 = 20;
        public static int styleable_H;
        public static int styleable_H0 = 7;
        public static int styleable_H1 = 1;
        public static int styleable_H2 = 1;
        public static int styleable_H3 = 21;
        public static int styleable_I1 = 2;
        public static int styleable_I2 = 2;
        public static int styleable_I3 = 22;
        public static int styleable_J0;
        public static int styleable_J1 = 3;
        public static int styleable_J2 = 3;
        public static int styleable_J3 = 23;
        public static int styleable_K;
        public static int styleable_K0 = 1;
        public static int styleable_K1 = 4;
        public static int styleable_K2 = 4;
        public static int styleable_K3 = 24;
        public static int styleable_L = 1;
        public static int styleable_L0 = 2;
        public static int styleable_L1 = 5;
        public static int styleable_L2 = 5;
        public static int styleable_L3 = 25;
        public static int styleable_M = 2;
        public static int styleable_M0 = 3;
        public static int styleable_M1 = 6;
        public static int styleable_M2 = 6;
        public static int styleable_M3 = 26;
        public static int styleable_N = 3;
        public static int styleable_N0 = 4;
        public static int styleable_N1 = 7;
        public static int styleable_N2 = 7;
        public static int styleable_N3 = 27;
        public static int styleable_O = 4;
        public static int styleable_O0 = 5;
        public static int styleable_O1 = 8;
        public static int styleable_O2 = 8;
        public static int styleable_O3 = 28;
        public static int styleable_P = 5;
        public static int styleable_P0 = 6;
        public static int styleable_P2 = 9;
        /**
         * 29, the largest int in this class, is a valid position only in styleable_l3, whose 30
         * entries are numbered 0 to 29. With the 29-entry styleable_a or styleable_V1 it is one
         * past the end and throws.
         */
        public static int styleable_P3 = 29;
        public static int styleable_Q0 = 7;
        public static int styleable_Q1;
        public static int styleable_Q2 = 10;
        public static int styleable_R;
        public static int styleable_R0 = 8;
        public static int styleable_R1 = 1;
        public static int styleable_R2 = 11;
        public static int styleable_R3;
        public static int styleable_S = 1;
        public static int styleable_S1 = 2;
        public static int styleable_S2 = 12;
        public static int styleable_S3 = 1;
        public static int styleable_T0;
        public static int styleable_T2 = 13;
        public static int styleable_T3 = 2;
        public static int styleable_U;
        public static int styleable_U0 = 1;
        public static int styleable_U1;
        public static int styleable_U3 = 3;
        public static int styleable_V = 1;
        public static int styleable_V0 = 2;
        public static int styleable_V2;
        public static int styleable_V3 = 4;
        public static int styleable_W = 2;
        public static int styleable_W0 = 3;
        public static int styleable_W1;
        public static int styleable_W2 = 1;
        public static int styleable_X = 3;
        public static int styleable_X1 = 1;
        public static int styleable_X2 = 2;
        public static int styleable_X3;
        public static int styleable_Y = 4;
        public static int styleable_Y0;
        public static int styleable_Y1 = 2;
        public static int styleable_Y2 = 3;
        public static int styleable_Y3 = 1;
        public static int styleable_Z = 5;
        public static int styleable_Z0 = 1;
        public static int styleable_Z1 = 3;
        public static int styleable_Z2 = 4;
        public static int styleable_Z3 = 2;
        public static int styleable_a0 = 6;
        public static int styleable_a2 = 4;
        public static int styleable_a3 = 5;
        public static int styleable_b;
        public static int styleable_b0 = 7;
        public static int styleable_b1;
        public static int styleable_b2 = 5;
        public static int styleable_b3 = 6;
        public static int styleable_c = 1;
        public static int styleable_c1 = 1;
        public static int styleable_c2 = 6;
        public static int styleable_c3 = 7;
        public static int styleable_d = 2;
        public static int styleable_d0;
        public static int styleable_d1 = 2;
        public static int styleable_d2 = 7;
        public static int styleable_d3 = 8;
        public static int styleable_e = 3;
        public static int styleable_e0 = 1;
        public static int styleable_e1 = 3;
        public static int styleable_e2 = 8;
        public static int styleable_e3 = 9;
        public static int styleable_f = 4;
        public static int styleable_f0 = 2;
        public static int styleable_f1 = 4;
        public static int styleable_f2 = 9;
        public static int styleable_f3 = 10;
        public static int styleable_g = 5;
        public static int styleable_g0 = 3;
        public static int styleable_g1 = 5;
        public static int styleable_g2 = 10;
        public static int styleable_g3 = 11;
        public static int styleable_h = 6;
        public static int styleable_h0 = 4;
        public static int styleable_h2 = 11;
        public static int styleable_h3 = 12;
        public static int styleable_i = 7;
        public static int styleable_i0 = 5;
        public static int styleable_i1;
        public static int styleable_i2 = 12;
        public static int styleable_i3 = 13;
        public static int styleable_j = 8;
        public static int styleable_j0 = 6;
        public static int styleable_j1 = 1;
        public static int styleable_j2 = 13;
        public static int styleable_j3 = 14;
        public static int styleable_k = 9;
        public static int styleable_k0 = 7;
        public static int styleable_k1 = 2;
        public static int styleable_k2 = 14;
        public static int styleable_k3 = 15;
        public static int styleable_l = 10;
        public static int styleable_l0 = 8;
        public static int styleable_l1 = 3;
        public static int styleable_l2 = 15;
        public static int styleable_m = 11;
        public static int styleable_m0 = 9;
        public static int styleable_m1 = 4;
        public static int styleable_m2 = 16;
        public static int styleable_m3;
        public static int styleable_n = 12;
        public static int styleable_n0 = 10;
        public static int styleable_n1 = 5;
        public static int styleable_n2 = 17;
        public static int styleable_n3 = 1;
        public static int styleable_o = 13;
        public static int styleable_o0 = 11;
        public static int styleable_o1 = 6;
        public static int styleable_o2 = 18;
        public static int styleable_o3 = 2;
        public static int styleable_p = 14;
        public static int styleable_p0 = 12;
        public static int styleable_p1 = 7;
        public static int styleable_p2 = 19;
        public static int styleable_p3 = 3;
        public static int styleable_q = 15;
        public static int styleable_q0 = 13;
        public static int styleable_q1 = 8;
        public static int styleable_q2 = 20;
        public static int styleable_q3 = 4;
        public static int styleable_r = 16;
        public static int styleable_r0 = 14;
        public static int styleable_r1 = 9;
        public static int styleable_r2 = 21;
        public static int styleable_r3 = 5;
        public static int styleable_s = 17;
        public static int styleable_s0 = 15;
        public static int styleable_s1 = 10;
        public static int styleable_s2 = 22;
        public static int styleable_s3 = 6;
        public static int styleable_t = 18;
        public static int styleable_t0 = 16;
        public static int styleable_t1 = 11;
        public static int styleable_t2 = 23;
        public static int styleable_t3 = 7;
        public static int styleable_u = 19;
        public static int styleable_u0 = 17;
        public static int styleable_u1 = 12;
        public static int styleable_u2 = 24;
        public static int styleable_u3 = 8;
        public static int styleable_v = 20;
        public static int styleable_v0 = 18;
        public static int styleable_v1 = 13;
        public static int styleable_v2 = 25;
        public static int styleable_v3 = 9;
        public static int styleable_w = 21;
        public static int styleable_w0 = 19;
        public static int styleable_w1 = 14;
        public static int styleable_w2 = 26;
        public static int styleable_w3 = 10;
        public static int styleable_x = 22;
        public static int styleable_x0 = 20;
        public static int styleable_x1 = 15;
        public static int styleable_x2 = 27;
        public static int styleable_x3 = 11;
        public static int styleable_y = 23;
        public static int styleable_y0 = 21;
        public static int styleable_y1 = 16;
        public static int styleable_y2 = 28;
        public static int styleable_y3 = 12;
        public static int styleable_z = 24;
        public static int styleable_z1 = 17;
        public static int styleable_z3 = 13;
        /**
         * Holds 29 entries in strictly ascending order, as every array in this class does. Most
         * entries match StyleAttrIds fields, starting with style_attr_N, O and P, but some, such
         * as 2130968958 and 2130968962, match none. The field refers to one shared array object
         * whose elements can be written, so a write through any reference is seen by every reader,
         * and assigning a new array to this non-final field replaces it for all later reads.
         */
        public static int[] styleable_a = {2130968696, 2130968703, 2130968704, 2130968957, 2130968958, 2130968959,
                2130968960, 2130968961, 2130968962, 2130969012, 2130969036, 2130969037, 2130969106, 2130969241,
                2130969249, 2130969257, 2130969258, 2130969268, 2130969285, 2130969314, 2130969481, 2130969670,
                2130969730, 2130969738, 2130969739, 2130969903, 2130969907, 2130970056, 2130970070};
        /**
         * Holds a single entry, 16842931, the same value that opens styleable_S0. styleable_G
         * below also has exactly one entry, so position 0 is the only valid one in either.
         */
        public static int[] styleable_E = {16842931};
        public static int[] styleable_G = {16843071};
        /**
         * This array is empty, so its length is 0. Any indexed read, even at position 0, throws
         * ArrayIndexOutOfBoundsException, while a loop over it runs zero times.
         */
        public static int[] styleable_I = new int[0];
        /**
         * Every entry matches a StyleAttrIds field: 2130968696 is style_attr_N, followed by O, e0,
         * P0, Y1 and x2. Valid positions are 0 to 5.
         */
        public static int[] styleable_J = {2130968696, 2130968703, 2130968873, 2130969241, 2130969907, 2130970070};
        /**
         * Two entries, equal to style_attr_M0 at position 0 and style_attr_W0 at position 1.
         */
        public static int[] styleable_Q = {2130969133, 2130969298};
        /**
         * Eight entries: one value below the StyleAttrIds band first, then seven within it.
         * 2130968788 is style_attr_Y, 2130969470 and 2130969471 are style_attr_c1 and d1,
         * 2130969662 is n1 and 2130969847 is P1. 2130968785 and 2130969829 match no field.
         */
        public static int[] styleable_T = {16842994, 2130968785, 2130968788, 2130969470, 2130969471, 2130969662,
                2130969829, 2130969847};
        /**
         * Holds 22 entries. The last four, 2130969204, 2130969213, 2130969959 and 2130970014, are
         * also the last four of styleable_U2, at positions 18 to 21 here and 12 to 15 there, so
         * the same value sits at different positions in the two arrays.
         */
        public static int[] styleable_c0 = {16842804, 2130968687, 2130968688, 2130968689, 2130968690, 2130968691,
                2130969051, 2130969052, 2130969053, 2130969054, 2130969056, 2130969057, 2130969058, 2130969059,
                2130969110, 2130969167, 2130969204, 2130969213, 2130969380, 2130969462, 2130969959, 2130970014};
        /**
         * Eight entries. From the fourth on, each equals a StyleAttrIds field (h0, E0, N0, Q1,
         * o2). The first three, 2130968655, 2130968656 and 2130968724, match none.
         */
        public static int[] styleable_z0 = {2130968655, 2130968656, 2130968724, 2130968885, 2130969055, 2130969221,
                2130969856, 2130970025};
        /**
         * Nine entries: five small values first, then style_attr_A0, C0, m1 and N1 at positions 5
         * to 8.
         */
        public static int[] styleable_I0 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969037, 2130969042,
                2130969574, 2130969824};
        /**
         * Four entries, all below every band in this file, so none of them matches a field in the
         * other nested classes.
         */
        public static int[] styleable_S0 = {16842931, 16842996, 16842997, 16843137};
        /**
         * Two consecutive small values, 16843436 at position 0 and 16843437 at position 1.
         */
        public static int[] styleable_X0 = {16843436, 16843437};
        /**
         * Six small values. Five of them, all but 16843232, also appear in styleable_h1, but at
         * other positions; 16842766, for example, is at 0 here and at 1 there, so a position valid
         * in one array picks a different value in the other.
         */
        public static int[] styleable_a1 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
        /**
         * Holds 23 entries: thirteen small values, then ten from the StyleAttrIds band. Of those
         * ten, 2130968592, 2130968612, 2130968614 and 2130969822 are style_attr_n, F, G and M1,
         * and the rest match no field.
         */
        public static int[] styleable_h1 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
                16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968612, 2130968614,
                2130968626, 2130968956, 2130969274, 2130969275, 2130969682, 2130969822, 2130970080};
        /**
         * Nine entries: seven small values, then 2130969736, which is style_attr_A1, and
         * 2130969897, which matches no field.
         */
        public static int[] styleable_F1 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
                2130969736, 2130969897};
        /**
         * Three entries. The last, 2130969691, is style_attr_r1, and it sits at position 2.
         */
        public static int[] styleable_P1 = {16843126, 16843465, 2130969691};
        /**
         * A single entry equal to style_attr_U1, so position 0 is its only valid position.
         */
        public static int[] styleable_T1 = {2130969876};
        /**
         * Holds 29 entries, the same length as styleable_a, yet the two arrays share no value.
         * Equal lengths do not make their positions interchangeable. Its first value, 16842804,
         * also opens styleable_c0.
         */
        public static int[] styleable_V1 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
                2130968629, 2130968630, 2130968685, 2130968695, 2130968705, 2130968866, 2130968946, 2130969023,
                2130969223, 2130969240, 2130969248, 2130969276, 2130969382, 2130969743, 2130969744, 2130969798,
                2130969799, 2130969800, 2130969902, 2130969911, 2130970120, 2130970136};
        /**
         * Five entries. The last, 2130969730 (style_attr_y1), also appears in styleable_a and in
         * styleable_l3.
         */
        public static int[] styleable_z2 = {16842930, 16843126, 16843131, 16843362, 2130969730};
        /**
         * Holds 14 entries: three small values, then StyleAttrIds values such as style_attr_O1
         * (2130969828) and A2 (2130970093). These are mixed with values that match no field, such
         * as 2130970037 and 2130970038.
         */
        public static int[] styleable_F2 = {16843044, 16843045, 16843074, 2130969828, 2130969859, 2130969916,
                2130969919, 2130969922, 2130970036, 2130970037, 2130970038, 2130970093, 2130970105, 2130970106};
        /**
         * Holds 16 entries: twelve small values, then the four values it shares with the end of
         * styleable_c0.
         */
        public static int[] styleable_U2 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105,
                16843106, 16843107, 16843108, 16843692, 16844165, 2130969204, 2130969213, 2130969959, 2130970014};
        /**
         * Holds 30 entries, the longest array here, with valid positions 0 to 29. It shares the
         * run 2130968957 to 2130968962 with styleable_a, but that run sits at positions 3 to 8
         * there and at positions 5 to 10 here.
         */
        public static int[] styleable_l3 = {16842927, 16843072, 2130968783, 2130968874, 2130968875, 2130968957,
                2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130969481, 2130969483, 2130969565,
                2130969575, 2130969667, 2130969668, 2130969730, 2130969903, 2130969905, 2130969906, 2130970056,
                2130970060, 2130970061, 2130970062, 2130970063, 2130970064, 2130970065, 2130970067, 2130970068};
        /**
         * Five entries, starting with 16842752, the smallest value in any array here, followed by
         * 16842970 and then style_attr_s1, t1 and n2.
         */
        public static int[] styleable_Q3 = {16842752, 16842970, 2130969695, 2130969698, 2130970024};
        /**
         * Three small values. 16842994 at position 1 also opens styleable_T, and 16842960 appears
         * in styleable_a1 and styleable_h1 as well.
         */
        public static int[] styleable_W3 = {16842960, 16842994, 16842995};
    }

    /**
     * Two consecutive values, 2131034112 and 2131034113, making this the nested class with the
     * fewest fields. Its band lies between StyleAttrIds and ColorIds.
     */
    public static final class BoolIds {
        public static int bool_a = 2131034112;
        public static int bool_b = 2131034113;
    }

    /**
     * Values run from 2131099648 (color_a) to 2131100578 (color_e0) in clusters rather than one
     * run. color_a and color_b are consecutive, then color_c jumps to 2131099657. Every uppercase
     * field is above every single-letter lowercase one, so numeric order does not follow declared
     * name order.
     */
    public static final class ColorIds {
        public static int color_A = 2131099787;
        public static int color_B = 2131099788;
        public static int color_C = 2131099789;
        public static int color_D = 2131099790;
        public static int color_E = 2131099829;
        public static int color_F = 2131099830;
        public static int color_G = 2131100272;
        public static int color_H = 2131100273;
        public static int color_I = 2131100274;
        public static int color_J = 2131100276;
        public static int color_K = 2131100277;
        public static int color_L = 2131100496;
        public static int color_M = 2131100497;
        public static int color_N = 2131100498;
        public static int color_O = 2131100499;
        public static int color_P = 2131100500;
        public static int color_Q = 2131100501;
        public static int color_R = 2131100502;
        public static int color_S = 2131100503;
        public static int color_T = 2131100514;
        public static int color_U = 2131100515;
        public static int color_V = 2131100518;
        public static int color_W = 2131100519;
        public static int color_X = 2131100520;
        public static int color_Y = 2131100521;
        /**
         * color_Z through color_e0 form one unbroken run, 2131100573 to 2131100578, even though
         * the names switch from uppercase to the 0-suffixed lowercase form.
         */
        public static int color_Z = 2131100573;
        public static int color_a = 2131099648;
        public static int color_a0 = 2131100574;
        public static int color_b = 2131099649;
        public static int color_b0 = 2131100575;
        public static int color_c = 2131099657;
        public static int color_c0 = 2131100576;
        public static int color_d = 2131099658;
        public static int color_d0 = 2131100577;
        public static int color_e = 2131099659;
        public static int color_e0 = 2131100578;
        public static int color_f = 2131099660;
        public static int color_g = 2131099661;
        public static int color_h = 2131099662;
        public static int color_i = 2131099663;
        public static int color_j = 2131099664;
        public static int color_k = 2131099665;
        public static int color_l = 2131099666;
        public static int color_m = 2131099673;
        public static int color_n = 2131099674;
        public static int color_o = 2131099681;
        public static int color_p = 2131099682;
        public static int color_q = 2131099683;
        public static int color_r = 2131099684;
        public static int color_s = 2131099698;
        public static int color_t = 2131099699;
        public static int color_u = 2131099700;
        public static int color_v = 2131099701;
        public static int color_w = 2131099702;
        public static int color_x = 2131099703;
        public static int color_y = 2131099706;
        public static int color_z = 2131099707;
    }

    /**
     * Values run from 2131165184 (dimen_a) to 2131166087 (dimen_h0). Most lie between 2131165184
     * and 2131165264, but dimen_d0 and e0 jump to 2131165381 and 2131165382, and f0 through h0 lie
     * above 2131166078.
     */
    public static final class DimenIds {
        public static int dimen_A = 2131165224;
        public static int dimen_B = 2131165225;
        public static int dimen_C = 2131165226;
        public static int dimen_D = 2131165227;
        public static int dimen_E = 2131165228;
        public static int dimen_F = 2131165229;
        public static int dimen_G = 2131165230;
        public static int dimen_H = 2131165231;
        public static int dimen_I = 2131165235;
        public static int dimen_J = 2131165236;
        public static int dimen_K = 2131165239;
        /**
         * dimen_L through dimen_W run without gaps, 2131165246 to 2131165257, twelve values over
         * twelve fields. dimen_X then skips 2131165258.
         */
        public static int dimen_L = 2131165246;
        public static int dimen_M = 2131165247;
        public static int dimen_N = 2131165248;
        public static int dimen_O = 2131165249;
        public static int dimen_P = 2131165250;
        public static int dimen_Q = 2131165251;
        public static int dimen_R = 2131165252;
        public static int dimen_S = 2131165253;
        public static int dimen_T = 2131165254;
        public static int dimen_U = 2131165255;
        public static int dimen_V = 2131165256;
        public static int dimen_W = 2131165257;
        public static int dimen_X = 2131165259;
        public static int dimen_Y = 2131165260;
        public static int dimen_Z = 2131165261;
        public static int dimen_a = 2131165184;
        public static int dimen_a0 = 2131165262;
        public static int dimen_b = 2131165186;
        public static int dimen_b0 = 2131165263;
        public static int dimen_c = 2131165190;
        public static int dimen_c0 = 2131165264;
        public static int dimen_d = 2131165191;
        public static int dimen_d0 = 2131165381;
        public static int dimen_e = 2131165192;
        public static int dimen_e0 = 2131165382;
        public static int dimen_f = 2131165193;
        public static int dimen_f0 = 2131166079;
        public static int dimen_g = 2131165194;
        public static int dimen_g0 = 2131166080;
        public static int dimen_h = 2131165195;
        public static int dimen_h0 = 2131166087;
        public static int dimen_i = 2131165196;
        public static int dimen_j = 2131165197;
        public static int dimen_k = 2131165198;
        public static int dimen_l = 2131165199;
        public static int dimen_m = 2131165200;
        public static int dimen_n = 2131165202;
        public static int dimen_o = 2131165203;
        public static int dimen_p = 2131165204;
        public static int dimen_q = 2131165205;
        public static int dimen_r = 2131165207;
        public static int dimen_s = 2131165208;
        public static int dimen_t = 2131165209;
        public static int dimen_u = 2131165210;
        public static int dimen_v = 2131165218;
        public static int dimen_w = 2131165219;
        public static int dimen_x = 2131165220;
        public static int dimen_y = 2131165221;
        public static int dimen_z = 2131165223;
    }

    /**
     * Values run from 2131230916 (drawable_a) to 2131235859 (drawable_V). Every field except
     * drawable_V lies at or below 2131230993. drawable_V stands 4866 above drawable_U, so a range
     * check spanning drawable_a to drawable_U leaves it out.
     */
    public static final class DrawableIds {
        public static int drawable_A = 2131230956;
        public static int drawable_B = 2131230957;
        public static int drawable_C = 2131230958;
        public static int drawable_D = 2131230959;
        public static int drawable_E = 2131230960;
        public static int drawable_F = 2131230961;
        public static int drawable_G = 2131230962;
        public static int drawable_H = 2131230963;
        public static int drawable_I = 2131230964;
        public static int drawable_J = 2131230965;
        public static int drawable_K = 2131230977;
        public static int drawable_L = 2131230978;
        public static int drawable_M = 2131230981;
        public static int drawable_N = 2131230982;
        public static int drawable_O = 2131230983;
        public static int drawable_P = 2131230984;
        public static int drawable_Q = 2131230989;
        public static int drawable_R = 2131230990;
        public static int drawable_S = 2131230991;
        public static int drawable_T = 2131230992;
        public static int drawable_U = 2131230993;
        public static int drawable_V = 2131235859;
        public static int drawable_a = 2131230916;
        public static int drawable_b = 2131230918;
        public static int drawable_c = 2131230919;
        public static int drawable_d = 2131230921;
        public static int drawable_e = 2131230922;
        public static int drawable_f = 2131230924;
        public static int drawable_g = 2131230925;
        public static int drawable_h = 2131230927;
        public static int drawable_i = 2131230928;
        public static int drawable_j = 2131230929;
        public static int drawable_k = 2131230930;
        public static int drawable_l = 2131230931;
        public static int drawable_m = 2131230932;
        public static int drawable_n = 2131230933;
        public static int drawable_o = 2131230936;
        public static int drawable_p = 2131230940;
        public static int drawable_q = 2131230942;
        public static int drawable_r = 2131230943;
        public static int drawable_s = 2131230945;
        public static int drawable_t = 2131230946;
        public static int drawable_u = 2131230947;
        public static int drawable_v = 2131230950;
        public static int drawable_w = 2131230951;
        public static int drawable_x = 2131230953;
        public static int drawable_y = 2131230954;
        public static int drawable_z = 2131230955;
    }

    /**
     * Values run from 2131362017 (id_a) to 2131363979 (id_M0). Every 0-suffixed field is larger
     * than every plain one: the plain ones end at id_Z, 2131363297, and the suffixed ones begin at
     * id_a0, 2131363317.
     */
    public static final class IdIds {
        public static int id_A = 2131362266;
        public static int id_A0 = 2131363610;
        public static int id_B = 2131362284;
        public static int id_B0 = 2131363621;
        public static int id_C = 2131362285;
        public static int id_C0 = 2131363639;
        public static int id_D = 2131362309;
        public static int id_D0 = 2131363640;
        public static int id_E = 2131362344;
        public static int id_E0 = 2131363642;
        public static int id_F = 2131362351;
        public static int id_F0 = 2131363712;
        public static int id_G = 2131362353;
        public static int id_G0 = 2131363713;
        public static int id_H = 2131362414;
        public static int id_H0 = 2131363722;
        public static int id_I = 2131362415;
        public static int id_I0 = 2131363727;
        public static int id_J = 2131362557;
        public static int id_J0 = 2131363911;
        public static int id_K = 2131362558;
        public static int id_K0 = 2131363915;
        public static int id_L = 2131362586;
        public static int id_L0 = 2131363975;
        public static int id_M = 2131362588;
        public static int id_M0 = 2131363979;
        public static int id_N = 2131362592;
        public static int id_O = 2131362615;
        public static int id_P = 2131363090;
        public static int id_Q = 2131363091;
        public static int id_R = 2131363093;
        public static int id_S = 2131363094;
        public static int id_T = 2131363138;
        public static int id_U = 2131363177;
        public static int id_V = 2131363231;
        public static int id_W = 2131363243;
        public static int id_X = 2131363248;
        public static int id_Y = 2131363249;
        public static int id_Z = 2131363297;
        public static int id_a = 2131362017;
        public static int id_a0 = 2131363317;
        public static int id_b = 2131362021;
        public static int id_b0 = 2131363318;
        public static int id_c = 2131362022;
        public static int id_c0 = 2131363348;
        public static int id_d = 2131362023;
        public static int id_d0 = 2131363432;
        public static int id_e = 2131362024;
        public static int id_e0 = 2131363436;
        public static int id_f = 2131362025;
        public static int id_f0 = 2131363441;
        public static int id_g = 2131362026;
        public static int id_g0 = 2131363442;
        public static int id_h = 2131362027;
        public static int id_h0 = 2131363443;
        public static int id_i = 2131362029;
        public static int id_i0 = 2131363444;
        public static int id_j = 2131362030;
        public static int id_j0 = 2131363445;
        public static int id_k = 2131362032;
        public static int id_k0 = 2131363446;
        public static int id_l = 2131362033;
        public static int id_l0 = 2131363449;
        public static int id_m = 2131362034;
        public static int id_m0 = 2131363450;
        public static int id_n = 2131362035;
        public static int id_n0 = 2131363452;
        public static int id_o = 2131362036;
        public static int id_o0 = 2131363453;
        public static int id_p = 2131362039;
        public static int id_p0 = 2131363464;
        public static int id_q = 2131362041;
        public static int id_q0 = 2131363470;
        public static int id_r = 2131362045;
        public static int id_r0 = 2131363474;
        public static int id_s = 2131362077;
        public static int id_s0 = 2131363475;
        public static int id_t = 2131362171;
        public static int id_t0 = 2131363476;
        public static int id_u = 2131362205;
        public static int id_u0 = 2131363521;
        public static int id_v = 2131362226;
        public static int id_v0 = 2131363526;
        public static int id_w = 2131362229;
        public static int id_w0 = 2131363527;
        public static int id_x = 2131362249;
        public static int id_x0 = 2131363528;
        public static int id_y = 2131362255;
        public static int id_y0 = 2131363539;
        public static int id_z = 2131362265;
        public static int id_z0 = 2131363601;
    }

    /**
     * Four values. layout_a and layout_b are consecutive, layout_c is 3 above layout_b, and
     * layout_d is 79 above layout_a at 2131427407.
     */
    public static final class LayoutIds {
        public static int layout_a = 2131427328;
        public static int layout_b = 2131427329;
        public static int layout_c = 2131427332;
        public static int layout_d = 2131427407;
    }

    /**
     * Values run from 2131558400 (string_a) to 2131558989 (string_H). string_a through string_h
     * run without gaps, 2131558400 to 2131558407. string_i skips to 2131558409, and from string_x
     * on the values jump to 2131558963 and above.
     */
    public static final class StringIds {
        public static int string_A = 2131558967;
        public static int string_B = 2131558972;
        public static int string_C = 2131558974;
        public static int string_D = 2131558975;
        public static int string_E = 2131558984;
        public static int string_F = 2131558985;
        public static int string_G = 2131558986;
        public static int string_H = 2131558989;
        public static int string_a = 2131558400;
        public static int string_b = 2131558401;
        public static int string_c = 2131558402;
        public static int string_d = 2131558403;
        public static int string_e = 2131558404;
        public static int string_f = 2131558405;
        public static int string_g = 2131558406;
        public static int string_h = 2131558407;
        public static int string_i = 2131558409;
        public static int string_j = 2131558412;
        public static int string_k = 2131558413;
        public static int string_l = 2131558414;
        public static int string_m = 2131558415;
        public static int string_n = 2131558416;
        public static int string_o = 2131558417;
        public static int string_p = 2131558419;
        public static int string_q = 2131558420;
        public static int string_r = 2131558421;
        public static int string_s = 2131558422;
        public static int string_t = 2131558423;
        public static int string_u = 2131558424;
        public static int string_v = 2131558425;
        public static int string_w = 2131558426;
        public static int string_x = 2131558963;
        public static int string_y = 2131558964;
        public static int string_z = 2131558965;
    }

    /**
     * Seventeen values. style_a to style_f are consecutive from 2131820544 to 2131820549, and
     * style_g to style_o are consecutive from 2131820562 to 2131820570. style_p follows at
     * 2131820614, and style_q lies well above at 2131822218.
     */
    public static final class StyleIds {
        public static int style_a = 2131820544;
        public static int style_b = 2131820545;
        public static int style_c = 2131820546;
        public static int style_d = 2131820547;
        public static int style_e = 2131820548;
        public static int style_f = 2131820549;
        public static int style_g = 2131820562;
        public static int style_h = 2131820563;
        public static int style_i = 2131820564;
        public static int style_j = 2131820565;
        public static int style_k = 2131820566;
        public static int style_l = 2131820567;
        public static int style_m = 2131820568;
        public static int style_n = 2131820569;
        public static int style_o = 2131820570;
        public static int style_p = 2131820614;
        public static int style_q = 2131822218;
    }

    /**
     * Values run from 2131886082 (theme_a) to 2131886974 (theme_p4) and are declared by name. A
     * few pairs run against name order: theme_P0 at 2131886298 exceeds theme_R0 at 2131886293.
     * Sorting by name and sorting by value therefore give different sequences.
     */
    public static final class ThemeIds {
        public static int theme_A = 2131886125;
        public static int theme_A0 = 2131886276;
        public static int theme_A1 = 2131886338;
        public static int theme_A2 = 2131886592;
        public static int theme_A3 = 2131886926;
        public static int theme_B = 2131886126;
        public static int theme_B0 = 2131886278;
        public static int theme_B1 = 2131886454;
        public static int theme_B2 = 2131886593;
        public static int theme_B3 = 2131886928;
        public static int theme_C = 2131886127;
        public static int theme_C0 = 2131886279;
        public static int theme_C1 = 2131886455;
        public static int theme_C2 = 2131886598;
        public static int theme_C3 = 2131886929;
        public static int theme_D = 2131886128;
        public static int theme_D0 = 2131886281;
        public static int theme_D1 = 2131886461;
        public static int theme_D2 = 2131886600;
        public static int theme_D3 = 2131886930;
        public static int theme_E = 2131886129;
        public static int theme_E0 = 2131886282;
        public static int theme_E1 = 2131886462;
        public static int theme_E2 = 2131886601;
        public static int theme_E3 = 2131886931;
        public static int theme_F = 2131886130;
        public static int theme_F0 = 2131886283;
        public static int theme_F1 = 2131886469;
        public static int theme_F2 = 2131886602;
        public static int theme_F3 = 2131886932;
        public static int theme_G = 2131886131;
        public static int theme_G0 = 2131886284;
        public static int theme_G1 = 2131886470;
        public static int theme_G2 = 2131886603;
        public static int theme_G3 = 2131886933;
        public static int theme_H = 2131886132;
        public static int theme_H0 = 2131886285;
        public static int theme_H1 = 2131886471;
        public static int theme_H2 = 2131886678;
        public static int theme_H3 = 2131886934;
        public static int theme_I = 2131886133;
        public static int theme_I0 = 2131886286;
        public static int theme_I1 = 2131886472;
        public static int theme_I2 = 2131886679;
        public static int theme_I3 = 2131886935;
        public static int theme_J = 2131886134;
        public static int theme_J0 = 2131886287;
        public static int theme_J1 = 2131886473;
        public static int theme_J2 = 2131886680;
        public static int theme_J3 = 2131886936;
        public static int theme_K = 2131886135;
        public static int theme_K0 = 2131886288;
        public static int theme_K1 = 2131886476;
        public static int theme_K2 = 2131886786;
        public static int theme_K3 = 2131886937;
        public static int theme_L = 2131886137;
        public static int theme_L0 = 2131886289;
        public static int theme_L1 = 2131886483;
        public static int theme_L2 = 2131886787;
        public static int theme_L3 = 2131886938;
        public static int theme_M = 2131886138;
        public static int theme_M0 = 2131886290;
        /**
         * theme_M1, 2131886478, lies below theme_L1, 2131886483. The values theme_P2 through
         * theme_Z2 fall between 2131886681 and 2131886700, below theme_K2 at 2131886786.
         */
        public static int theme_M1 = 2131886478;
        public static int theme_M2 = 2131886788;
        public static int theme_M3 = 2131886939;
        public static int theme_N = 2131886139;
        public static int theme_N0 = 2131886291;
        public static int theme_N1 = 2131886479;
        public static int theme_N2 = 2131886789;
        public static int theme_N3 = 2131886940;
        public static int theme_O = 2131886140;
        public static int theme_O0 = 2131886292;
        public static int theme_O1 = 2131886480;
        public static int theme_O2 = 2131886794;
        public static int theme_O3 = 2131886941;
        public static int theme_P = 2131886141;
        public static int theme_P0 = 2131886298;
        public static int theme_P1 = 2131886481;
        public static int theme_P2 = 2131886681;
        public static int theme_P3 = 2131886942;
        public static int theme_Q = 2131886142;
        public static int theme_Q0 = 2131886299;
        public static int theme_Q1 = 2131886482;
        public static int theme_Q2 = 2131886682;
        public static int theme_Q3 = 2131886943;
        public static int theme_R = 2131886143;
        public static int theme_R0 = 2131886293;
        public static int theme_R1 = 2131886556;
        public static int theme_R2 = 2131886690;
        public static int theme_R3 = 2131886944;
        public static int theme_S = 2131886148;
        public static int theme_S0 = 2131886294;
        public static int theme_S1 = 2131886557;
        public static int theme_S2 = 2131886693;
        public static int theme_S3 = 2131886945;
        public static int theme_T = 2131886150;
        public static int theme_T0 = 2131886295;
        public static int theme_T1 = 2131886558;
        public static int theme_T2 = 2131886691;
        public static int theme_T3 = 2131886946;
        public static int theme_U = 2131886151;
        public static int theme_U0 = 2131886297;
        public static int theme_U1 = 2131886559;
        public static int theme_U2 = 2131886692;
        public static int theme_U3 = 2131886947;
        public static int theme_V = 2131886152;
        public static int theme_V0 = 2131886300;
        public static int theme_V1 = 2131886560;
        public static int theme_V2 = 2131886695;
        public static int theme_V3 = 2131886948;
        public static int theme_W = 2131886153;
        public static int theme_W0 = 2131886301;
        public static int theme_W1 = 2131886561;
        public static int theme_W2 = 2131886696;
        public static int theme_W3 = 2131886949;
        public static int theme_X = 2131886159;
        public static int theme_X0 = 2131886302;
        public static int theme_X1 = 2131886562;
        public static int theme_X2 = 2131886697;
        public static int theme_X3 = 2131886951;
        public static int theme_Y = 2131886160;
        public static int theme_Y0 = 2131886303;
        public static int theme_Y1 = 2131886563;
        public static int theme_Y2 = 2131886700;
        public static int theme_Y3 = 2131886952;
        public static int theme_Z = 2131886161;
        public static int theme_Z0 = 2131886304;
        public static int theme_Z1 = 2131886564;
        public static int theme_Z2 = 2131886698;
        public static int theme_Z3 = 2131886953;
        /**
         * Only the lowercase families a through p have a 4-suffixed field. The families q through
         * z and every uppercase family stop at 3, so theme_a4 through theme_p4 are the highest
         * values in this class, with theme_p4 the top.
         */
        public static int theme_a = 2131886082;
        public static int theme_a0 = 2131886207;
        public static int theme_a1 = 2131886305;
        public static int theme_a2 = 2131886565;
        public static int theme_a3 = 2131886699;
        public static int theme_a4 = 2131886954;
        public static int theme_b = 2131886083;
        public static int theme_b0 = 2131886208;
        public static int theme_b1 = 2131886306;
        public static int theme_b2 = 2131886566;
        public static int theme_b3 = 2131886701;
        public static int theme_b4 = 2131886955;
        public static int theme_c = 2131886085;
        public static int theme_c0 = 2131886209;
        public static int theme_c1 = 2131886308;
        public static int theme_c2 = 2131886567;
        public static int theme_c3 = 2131886702;
        public static int theme_c4 = 2131886956;
        public static int theme_d = 2131886086;
        public static int theme_d0 = 2131886210;
        public static int theme_d1 = 2131886309;
        public static int theme_d2 = 2131886568;
        /**
         * theme_a3, b3 and c3 (2131886699 to 2131886702) fall among the uppercase 2 values, while
         * from theme_d3 onward the 3 family starts at 2131886902.
         */
        public static int theme_d3 = 2131886902;
        public static int theme_d4 = 2131886957;
        public static int theme_e = 2131886098;
        public static int theme_e0 = 2131886213;
        public static int theme_e1 = 2131886310;
        public static int theme_e2 = 2131886569;
        public static int theme_e3 = 2131886903;
        public static int theme_e4 = 2131886958;
        public static int theme_f = 2131886099;
        public static int theme_f0 = 2131886162;
        public static int theme_f1 = 2131886311;
        public static int theme_f2 = 2131886570;
        public static int theme_f3 = 2131886904;
        public static int theme_f4 = 2131886959;
        public static int theme_g = 2131886100;
        public static int theme_g0 = 2131886163;
        public static int theme_g1 = 2131886312;
        public static int theme_g2 = 2131886571;
        public static int theme_g3 = 2131886905;
        public static int theme_g4 = 2131886960;
        public static int theme_h = 2131886101;
        public static int theme_h0 = 2131886164;
        public static int theme_h1 = 2131886313;
        public static int theme_h2 = 2131886572;
        public static int theme_h3 = 2131886906;
        public static int theme_h4 = 2131886963;
        public static int theme_i = 2131886105;
        public static int theme_i0 = 2131886168;
        public static int theme_i1 = 2131886314;
        public static int theme_i2 = 2131886573;
        public static int theme_i3 = 2131886907;
        public static int theme_i4 = 2131886964;
        /**
         * theme_j is declared after theme_i but is one below it, 2131886104 against 2131886105.
         * Likewise, theme_q0, r0 and s0 (2131886172 to 2131886174) sit below theme_p0 at
         * 2131886175.
         */
        public static int theme_j = 2131886104;
        public static int theme_j0 = 2131886165;
        public static int theme_j1 = 2131886315;
        public static int theme_j2 = 2131886574;
        public static int theme_j3 = 2131886908;
        public static int theme_j4 = 2131886967;
        public static int theme_k = 2131886109;
        public static int theme_k0 = 2131886166;
        public static int theme_k1 = 2131886317;
        public static int theme_k2 = 2131886575;
        public static int theme_k3 = 2131886909;
        public static int theme_k4 = 2131886968;
        public static int theme_l = 2131886110;
        public static int theme_l0 = 2131886167;
        public static int theme_l1 = 2131886318;
        public static int theme_l2 = 2131886576;
        public static int theme_l3 = 2131886910;
        public static int theme_l4 = 2131886969;
        public static int theme_m = 2131886111;
        public static int theme_m0 = 2131886169;
        public static int theme_m1 = 2131886319;
        public static int theme_m2 = 2131886577;
        public static int theme_m3 = 2131886911;
        public static int theme_m4 = 2131886970;
        public static int theme_n = 2131886112;
        public static int theme_n0 = 2131886170;
        public static int theme_n1 = 2131886320;
        public static int theme_n2 = 2131886578;
        public static int theme_n3 = 2131886912;
        public static int theme_n4 = 2131886972;
        public static int theme_o = 2131886113;
        public static int theme_o0 = 2131886171;
        public static int theme_o1 = 2131886321;
        public static int theme_o2 = 2131886579;
        public static int theme_o3 = 2131886913;
        public static int theme_o4 = 2131886973;
        public static int theme_p = 2131886114;
        public static int theme_p0 = 2131886175;
        public static int theme_p1 = 2131886322;
        public static int theme_p2 = 2131886580;
        public static int theme_p3 = 2131886919;
        public static int theme_p4 = 2131886974;
        public static int theme_q = 2131886115;
        public static int theme_q0 = 2131886172;
        public static int theme_q1 = 2131886323;
        public static int theme_q2 = 2131886581;
        public static int theme_q3 = 2131886920;
        public static int theme_r = 2131886116;
        public static int theme_r0 = 2131886173;
        public static int theme_r1 = 2131886324;
        public static int theme_r2 = 2131886582;
        public static int theme_r3 = 2131886914;
        public static int theme_s = 2131886117;
        public static int theme_s0 = 2131886174;
        public static int theme_s1 = 2131886325;
        public static int theme_s2 = 2131886583;
        public static int theme_s3 = 2131886915;
        public static int theme_t = 2131886118;
        public static int theme_t0 = 2131886248;
        public static int theme_t1 = 2131886326;
        public static int theme_t2 = 2131886585;
        public static int theme_t3 = 2131886916;
        public static int theme_u = 2131886119;
        public static int theme_u0 = 2131886249;
        public static int theme_u1 = 2131886329;
        public static int theme_u2 = 2131886586;
        public static int theme_u3 = 2131886918;
        public static int theme_v = 2131886120;
        public static int theme_v0 = 2131886250;
        public static int theme_v1 = 2131886330;
        public static int theme_v2 = 2131886587;
        public static int theme_v3 = 2131886921;
        public static int theme_w = 2131886121;
        public static int theme_w0 = 2131886251;
        public static int theme_w1 = 2131886333;
        public static int theme_w2 = 2131886588;
        public static int theme_w3 = 2131886922;
        public static int theme_x = 2131886122;
        public static int theme_x0 = 2131886273;
        public static int theme_x1 = 2131886334;
        public static int theme_x2 = 2131886589;
        public static int theme_x3 = 2131886923;
        public static int theme_y = 2131886123;
        public static int theme_y0 = 2131886274;
        public static int theme_y1 = 2131886336;
        public static int theme_y2 = 2131886590;
        public static int theme_y3 = 2131886924;
        public static int theme_z = 2131886124;
        public static int theme_z0 = 2131886275;
        public static int theme_z1 = 2131886337;
        public static int theme_z2 = 2131886591;
        public static int theme_z3 = 2131886925;
    }
}
