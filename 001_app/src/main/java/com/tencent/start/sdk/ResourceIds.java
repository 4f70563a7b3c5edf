/*
 * Holds resource ids as plain int fields, grouped into nested static classes by resource type:
 * drawables, views, layouts, attributes, one string, and styleable attribute arrays with index
 * fields into them. There are no methods. Each nested class runs its own static field initializers
 * the first time that class is used, separately from the outer class. The fields are static but
 * not final, so they are not compile-time constants. Readers see whatever value a field holds at
 * run time, any code can reassign one, and none can be used as a switch case label. The styleable
 * arrays repeat the AttrIds values as literals, so the two must be kept equal by hand.
 */
package com.tencent.start.sdk;

// Resource ids of the SDK, grouped by resource type.
public final class ResourceIds {

	/**
	 * Values rise by exactly one in a fixed name order: lowercase letters, then uppercase, then
	 * the same 52 names with suffix 0, then suffix 1, and so on. For example, drawable_z =
	 * 2131235335 is followed by drawable_A = 2131235336, and drawable_Z = 2131235361 by
	 * drawable_a0 = 2131235362. This step of one holds across two runs, drawable_b through
	 * drawable_G3 and drawable_H3 through drawable_v5. drawable_a and drawable_w5 lie outside both
	 * runs. The fields are listed by letter, so a field's neighbour in value is rarely its
	 * neighbour in the text.
	 */
	public  final static class DrawableIds {
        /**
         * Starts the uppercase block of the first run; drawable_A through drawable_Z take
         * 2131235336 to 2131235361, one per letter.
         */
        public static int drawable_A = 2131235336;
        public static int drawable_A0 = 2131235388;
        public static int drawable_A1 = 2131235440;
        public static int drawable_A2 = 2131235492;
        public static int drawable_A3 = 2131235544;
        /**
         * Second-run id 2131237633 comes directly after drawable_z4 = 2131237632, which ends the
         * 26 lowercase ids a4 to z4 starting one above drawable_Z3 = 2131237606.
         */
        public static int drawable_A4 = 2131237633;
        public static int drawable_B = 2131235337;
        public static int drawable_B0 = 2131235389;
        public static int drawable_B1 = 2131235441;
        public static int drawable_B2 = 2131235493;
        public static int drawable_B3 = 2131235545;
        public static int drawable_B4 = 2131237634;
        public static int drawable_C = 2131235338;
        public static int drawable_C0 = 2131235390;
        public static int drawable_C1 = 2131235442;
        public static int drawable_C2 = 2131235494;
        public static int drawable_C3 = 2131235546;
        public static int drawable_C4 = 2131237635;
        public static int drawable_D = 2131235339;
        public static int drawable_D0 = 2131235391;
        public static int drawable_D1 = 2131235443;
        public static int drawable_D2 = 2131235495;
        public static int drawable_D3 = 2131235547;
        public static int drawable_D4 = 2131237636;
        public static int drawable_E = 2131235340;
        public static int drawable_E0 = 2131235392;
        public static int drawable_E1 = 2131235444;
        public static int drawable_E2 = 2131235496;
        public static int drawable_E3 = 2131235548;
        public static int drawable_E4 = 2131237637;
        public static int drawable_F = 2131235341;
        public static int drawable_F0 = 2131235393;
        public static int drawable_F1 = 2131235445;
        public static int drawable_F2 = 2131235497;
        public static int drawable_F3 = 2131235549;
        public static int drawable_F4 = 2131237638;
        public static int drawable_G = 2131235342;
        public static int drawable_G0 = 2131235394;
        public static int drawable_G1 = 2131235446;
        public static int drawable_G2 = 2131235498;
        public static int drawable_G3 = 2131235550;
        public static int drawable_G4 = 2131237639;
        public static int drawable_H = 2131235343;
        public static int drawable_H0 = 2131235395;
        public static int drawable_H1 = 2131235447;
        public static int drawable_H2 = 2131235499;
        /**
         * The first run ends at drawable_G3 = 2131235550. drawable_H3 jumps 2038 to 2131237588 and
         * opens the second run, which continues one step at a time through drawable_v5.
         */
        public static int drawable_H3 = 2131237588;
        public static int drawable_H4 = 2131237640;
        public static int drawable_I = 2131235344;
        public static int drawable_I0 = 2131235396;
        public static int drawable_I1 = 2131235448;
        public static int drawable_I2 = 2131235500;
        public static int drawable_I3 = 2131237589;
        public static int drawable_I4 = 2131237641;
        public static int drawable_J = 2131235345;
        public static int drawable_J0 = 2131235397;
        public static int drawable_J1 = 2131235449;
        public static int drawable_J2 = 2131235501;
        public static int drawable_J3 = 2131237590;
        public static int drawable_J4 = 2131237642;
        public static int drawable_K = 2131235346;
        public static int drawable_K0 = 2131235398;
        public static int drawable_K1 = 2131235450;
        public static int drawable_K2 = 2131235502;
        public static int drawable_K3 = 2131237591;
        public static int drawable_K4 = 2131237643;
        public static int drawable_L = 2131235347;
        public static int drawable_L0 = 2131235399;
        public static int drawable_L1 = 2131235451;
        public static int drawable_L2 = 2131235503;
        public static int drawable_L3 = 2131237592;
        public static int drawable_L4 = 2131237644;
        public static int drawable_M = 2131235348;
        public static int drawable_M0 = 2131235400;
        public static int drawable_M1 = 2131235452;
        public static int drawable_M2 = 2131235504;
        public static int drawable_M3 = 2131237593;
        public static int drawable_M4 = 2131237645;
        public static int drawable_N = 2131235349;
        public static int drawable_N0 = 2131235401;
        public static int drawable_N1 = 2131235453;
        public static int drawable_N2 = 2131235505;
        public static int drawable_N3 = 2131237594;
        public static int drawable_N4 = 2131237646;
        public static int drawable_O = 2131235350;
        public static int drawable_O0 = 2131235402;
        public static int drawable_O1 = 2131235454;
        public static int drawable_O2 = 2131235506;
        public static int drawable_O3 = 2131237595;
        public static int drawable_O4 = 2131237647;
        public static int drawable_P = 2131235351;
        public static int drawable_P0 = 2131235403;
        public static int drawable_P1 = 2131235455;
        public static int drawable_P2 = 2131235507;
        public static int drawable_P3 = 2131237596;
        public static int drawable_P4 = 2131237648;
        public static int drawable_Q = 2131235352;
        public static int drawable_Q0 = 2131235404;
        public static int drawable_Q1 = 2131235456;
        public static int drawable_Q2 = 2131235508;
        public static int drawable_Q3 = 2131237597;
        public static int drawable_Q4 = 2131237649;
        public static int drawable_R = 2131235353;
        public static int drawable_R0 = 2131235405;
        public static int drawable_R1 = 2131235457;
        public static int drawable_R2 = 2131235509;
        public static int drawable_R3 = 2131237598;
        public static int drawable_R4 = 2131237650;
        public static int drawable_S = 2131235354;
        public static int drawable_S0 = 2131235406;
        public static int drawable_S1 = 2131235458;
        public static int drawable_S2 = 2131235510;
        public static int drawable_S3 = 2131237599;
        public static int drawable_S4 = 2131237651;
        public static int drawable_T = 2131235355;
        public static int drawable_T0 = 2131235407;
        public static int drawable_T1 = 2131235459;
        public static int drawable_T2 = 2131235511;
        public static int drawable_T3 = 2131237600;
        public static int drawable_T4 = 2131237652;
        public static int drawable_U = 2131235356;
        public static int drawable_U0 = 2131235408;
        public static int drawable_U1 = 2131235460;
        public static int drawable_U2 = 2131235512;
        public static int drawable_U3 = 2131237601;
        public static int drawable_U4 = 2131237653;
        public static int drawable_V = 2131235357;
        public static int drawable_V0 = 2131235409;
        public static int drawable_V1 = 2131235461;
        public static int drawable_V2 = 2131235513;
        public static int drawable_V3 = 2131237602;
        public static int drawable_V4 = 2131237654;
        public static int drawable_W = 2131235358;
        public static int drawable_W0 = 2131235410;
        public static int drawable_W1 = 2131235462;
        public static int drawable_W2 = 2131235514;
        public static int drawable_W3 = 2131237603;
        public static int drawable_W4 = 2131237655;
        public static int drawable_X = 2131235359;
        public static int drawable_X0 = 2131235411;
        public static int drawable_X1 = 2131235463;
        public static int drawable_X2 = 2131235515;
        public static int drawable_X3 = 2131237604;
        public static int drawable_X4 = 2131237656;
        public static int drawable_Y = 2131235360;
        public static int drawable_Y0 = 2131235412;
        public static int drawable_Y1 = 2131235464;
        public static int drawable_Y2 = 2131235516;
        public static int drawable_Y3 = 2131237605;
        public static int drawable_Y4 = 2131237657;
        /**
         * Last uppercase single letter, 2131235361; the next id in value, 2131235362, belongs to
         * drawable_a0.
         */
        public static int drawable_Z = 2131235361;
        public static int drawable_Z0 = 2131235413;
        public static int drawable_Z1 = 2131235465;
        public static int drawable_Z2 = 2131235517;
        public static int drawable_Z3 = 2131237606;
        public static int drawable_Z4 = 2131237658;
        /**
         * The only single-letter drawable outside both runs: 2131234455 is 856 below drawable_b =
         * 2131235311, so the first run begins at b, not a.
         */
        public static int drawable_a = 2131234455;
        /**
         * 2131235362 is one above drawable_Z, so each suffix group follows on from the uppercase
         * letters of the group before it.
         */
        public static int drawable_a0 = 2131235362;
        public static int drawable_a1 = 2131235414;
        public static int drawable_a2 = 2131235466;
        public static int drawable_a3 = 2131235518;
        /**
         * 2131237607 is one above drawable_Z3 = 2131237606, carrying the second run into the
         * suffix-4 names.
         */
        public static int drawable_a4 = 2131237607;
        /**
         * Suffix 5 exists only for lowercase a through w. drawable_a5 = 2131237659 is one above
         * drawable_Z4 = 2131237658, and drawable_v5 = 2131237680, 21 steps later, closes the
         * second run.
         */
        public static int drawable_a5 = 2131237659;
        /**
         * Lowest id of the first run; the lowercase single letters b to z fill 2131235311 to
         * 2131235335 with no holes.
         */
        public static int drawable_b = 2131235311;
        public static int drawable_b0 = 2131235363;
        public static int drawable_b1 = 2131235415;
        public static int drawable_b2 = 2131235467;
        public static int drawable_b3 = 2131235519;
        public static int drawable_b4 = 2131237608;
        public static int drawable_b5 = 2131237660;
        public static int drawable_c = 2131235312;
        public static int drawable_c0 = 2131235364;
        public static int drawable_c1 = 2131235416;
        public static int drawable_c2 = 2131235468;
        public static int drawable_c3 = 2131235520;
        public static int drawable_c4 = 2131237609;
        public static int drawable_c5 = 2131237661;
        public static int drawable_d = 2131235313;
        public static int drawable_d0 = 2131235365;
        public static int drawable_d1 = 2131235417;
        public static int drawable_d2 = 2131235469;
        public static int drawable_d3 = 2131235521;
        public static int drawable_d4 = 2131237610;
        public static int drawable_d5 = 2131237662;
        public static int drawable_e = 2131235314;
        public static int drawable_e0 = 2131235366;
        public static int drawable_e1 = 2131235418;
        public static int drawable_e2 = 2131235470;
        public static int drawable_e3 = 2131235522;
        public static int drawable_e4 = 2131237611;
        public static int drawable_e5 = 2131237663;
        public static int drawable_f = 2131235315;
        public static int drawable_f0 = 2131235367;
        public static int drawable_f1 = 2131235419;
        public static int drawable_f2 = 2131235471;
        public static int drawable_f3 = 2131235523;
        public static int drawable_f4 = 2131237612;
        public static int drawable_f5 = 2131237664;
        public static int drawable_g = 2131235316;
        public static int drawable_g0 = 2131235368;
        public static int drawable_g1 = 2131235420;
        public static int drawable_g2 = 2131235472;
        public static int drawable_g3 = 2131235524;
        public static int drawable_g4 = 2131237613;
        public static int drawable_g5 = 2131237665;
        public static int drawable_h = 2131235317;
        public static int drawable_h0 = 2131235369;
        public static int drawable_h1 = 2131235421;
        public static int drawable_h2 = 2131235473;
        public static int drawable_h3 = 2131235525;
        public static int drawable_h4 = 2131237614;
        public static int drawable_h5 = 2131237666;
        public static int drawable_i = 2131235318;
        public static int drawable_i0 = 2131235370;
        public static int drawable_i1 = 2131235422;
        public static int drawable_i2 = 2131235474;
        public static int drawable_i3 = 2131235526;
        public static int drawable_i4 = 2131237615;
        public static int drawable_i5 = 2131237667;
        public static int drawable_j = 2131235319;
        public static int drawable_j0 = 2131235371;
        public static int drawable_j1 = 2131235423;
        public static int drawable_j2 = 2131235475;
        public static int drawable_j3 = 2131235527;
        public static int drawable_j4 = 2131237616;
        public static int drawable_j5 = 2131237668;
        public static int drawable_k = 2131235320;
        public static int drawable_k0 = 2131235372;
        public static int drawable_k1 = 2131235424;
        public static int drawable_k2 = 2131235476;
        public static int drawable_k3 = 2131235528;
        public static int drawable_k4 = 2131237617;
        public static int drawable_k5 = 2131237669;
        public static int drawable_l = 2131235321;
        public static int drawable_l0 = 2131235373;
        public static int drawable_l1 = 2131235425;
        public static int drawable_l2 = 2131235477;
        public static int drawable_l3 = 2131235529;
        public static int drawable_l4 = 2131237618;
        public static int drawable_l5 = 2131237670;
        public static int drawable_m = 2131235322;
        public static int drawable_m0 = 2131235374;
        public static int drawable_m1 = 2131235426;
        public static int drawable_m2 = 2131235478;
        public static int drawable_m3 = 2131235530;
        public static int drawable_m4 = 2131237619;
        public static int drawable_m5 = 2131237671;
        public static int drawable_n = 2131235323;
        public static int drawable_n0 = 2131235375;
        public static int drawable_n1 = 2131235427;
        public static int drawable_n2 = 2131235479;
        public static int drawable_n3 = 2131235531;
        public static int drawable_n4 = 2131237620;
        public static int drawable_n5 = 2131237672;
        public static int drawable_o = 2131235324;
        public static int drawable_o0 = 2131235376;
        public static int drawable_o1 = 2131235428;
        public static int drawable_o2 = 2131235480;
        public static int drawable_o3 = 2131235532;
        public static int drawable_o4 = 2131237621;
        public static int drawable_o5 = 2131237673;
        public static int drawable_p = 2131235325;
        public static int drawable_p0 = 2131235377;
        public static int drawable_p1 = 2131235429;
        public static int drawable_p2 = 2131235481;
        public static int drawable_p3 = 2131235533;
        public static int drawable_p4 = 2131237622;
        public static int drawable_p5 = 2131237674;
        public static int drawable_q = 2131235326;
        public static int drawable_q0 = 2131235378;
        public static int drawable_q1 = 2131235430;
        public static int drawable_q2 = 2131235482;
        public static int drawable_q3 = 2131235534;
        public static int drawable_q4 = 2131237623;
        public static int drawable_q5 = 2131237675;
        public static int drawable_r = 2131235327;
        public static int drawable_r0 = 2131235379;
        public static int drawable_r1 = 2131235431;
        public static int drawable_r2 = 2131235483;
        public static int drawable_r3 = 2131235535;
        public static int drawable_r4 = 2131237624;
        public static int drawable_r5 = 2131237676;
        public static int drawable_s = 2131235328;
        public static int drawable_s0 = 2131235380;
        public static int drawable_s1 = 2131235432;
        public static int drawable_s2 = 2131235484;
        public static int drawable_s3 = 2131235536;
        public static int drawable_s4 = 2131237625;
        public static int drawable_s5 = 2131237677;
        public static int drawable_t = 2131235329;
        public static int drawable_t0 = 2131235381;
        public static int drawable_t1 = 2131235433;
        public static int drawable_t2 = 2131235485;
        public static int drawable_t3 = 2131235537;
        public static int drawable_t4 = 2131237626;
        public static int drawable_t5 = 2131237678;
        public static int drawable_u = 2131235330;
        public static int drawable_u0 = 2131235382;
        public static int drawable_u1 = 2131235434;
        public static int drawable_u2 = 2131235486;
        public static int drawable_u3 = 2131235538;
        public static int drawable_u4 = 2131237627;
        public static int drawable_u5 = 2131237679;
        public static int drawable_v = 2131235331;
        public static int drawable_v0 = 2131235383;
        public static int drawable_v1 = 2131235435;
        public static int drawable_v2 = 2131235487;
        public static int drawable_v3 = 2131235539;
        public static int drawable_v4 = 2131237628;
        public static int drawable_v5 = 2131237680;
        public static int drawable_w = 2131235332;
        public static int drawable_w0 = 2131235384;
        public static int drawable_w1 = 2131235436;
        public static int drawable_w2 = 2131235488;
        public static int drawable_w3 = 2131235540;
        public static int drawable_w4 = 2131237629;
        /**
         * Outside the second run: 2131237833 is 153 above drawable_v5 = 2131237680, so it is not
         * the next id in sequence. It is the highest drawable id.
         */
        public static int drawable_w5 = 2131237833;
        public static int drawable_x = 2131235333;
        public static int drawable_x0 = 2131235385;
        public static int drawable_x1 = 2131235437;
        public static int drawable_x2 = 2131235489;
        public static int drawable_x3 = 2131235541;
        /**
         * Lowercase x, y and z stop at suffix 4 (2131237630, 2131237631 and 2131237632) and have
         * no suffix-5 field.
         */
        public static int drawable_x4 = 2131237630;
        public static int drawable_y = 2131235334;
        public static int drawable_y0 = 2131235386;
        public static int drawable_y1 = 2131235438;
        public static int drawable_y2 = 2131235490;
        public static int drawable_y3 = 2131235542;
        public static int drawable_y4 = 2131237631;
        public static int drawable_z = 2131235335;
        public static int drawable_z0 = 2131235387;
        public static int drawable_z1 = 2131235439;
        public static int drawable_z2 = 2131235491;
        public static int drawable_z3 = 2131235543;
        public static int drawable_z4 = 2131237632;
    }

    /**
     * Values rise strictly in the same name order as the drawables, but with gaps. The order is
     * view_a through view_z, then view_A through view_Z, then the suffix-0, 1 and 2 groups, ending
     * at view_H2 = 2131363955. Unlike DrawableIds, view_a = 2131361829 starts the sequence, one
     * below view_b = 2131361830. Because the rise is strict, no two view ids are equal.
     */
    public  final static class ViewIds {
        /**
         * 2131361858 is one above view_z = 2131361857, so the lowercase and uppercase single
         * letters meet without a gap; holes appear from view_B on.
         */
        public static int view_A = 2131361858;
        public static int view_A0 = 2131361940;
        public static int view_A1 = 2131362867;
        public static int view_A2 = 2131363596;
        /**
         * 2131361860 skips 2131361859. view_m and view_w likewise sit two above the id before them
         * in value order (2131361840 to 2131361842, and 2131361852 to 2131361854).
         */
        public static int view_B = 2131361860;
        public static int view_B0 = 2131361941;
        public static int view_B1 = 2131362868;
        public static int view_B2 = 2131363597;
        public static int view_C = 2131361861;
        public static int view_C0 = 2131361968;
        public static int view_C1 = 2131362869;
        public static int view_C2 = 2131363598;
        public static int view_D = 2131361862;
        public static int view_D0 = 2131361970;
        public static int view_D1 = 2131362870;
        public static int view_D2 = 2131363603;
        public static int view_E = 2131361863;
        /**
         * 2131362264 is 294 above view_D0 = 2131361970, and view_F0 = 2131362706 is a further 442
         * above, the largest steps inside the suffix-0 uppercase block.
         */
        public static int view_E0 = 2131362264;
        public static int view_E1 = 2131362871;
        public static int view_E2 = 2131363657;
        /**
         * 2131361876 is 13 above view_E = 2131361863, the widest step between neighbouring ids in
         * the view_A to view_Z block.
         */
        public static int view_F = 2131361876;
        public static int view_F0 = 2131362706;
        public static int view_F1 = 2131362883;
        public static int view_F2 = 2131363710;
        public static int view_G = 2131361877;
        public static int view_G0 = 2131362708;
        public static int view_G1 = 2131362888;
        public static int view_G2 = 2131363925;
        public static int view_H = 2131361878;
        public static int view_H0 = 2131362717;
        public static int view_H1 = 2131362889;
        public static int view_H2 = 2131363955;
        /**
         * From view_I onward, uppercase names stop at suffix 1. The last of them, view_Z1 =
         * 2131362915, sits one below view_a2 = 2131362916.
         */
        public static int view_I = 2131361879;
        public static int view_I0 = 2131362718;
        public static int view_I1 = 2131362890;
        public static int view_J = 2131361880;
        public static int view_J0 = 2131362719;
        public static int view_J1 = 2131362891;
        public static int view_K = 2131361882;
        public static int view_K0 = 2131362720;
        public static int view_K1 = 2131362892;
        public static int view_L = 2131361883;
        public static int view_L0 = 2131362722;
        public static int view_L1 = 2131362893;
        public static int view_M = 2131361884;
        public static int view_M0 = 2131362723;
        public static int view_M1 = 2131362896;
        public static int view_N = 2131361886;
        public static int view_N0 = 2131362724;
        public static int view_N1 = 2131362897;
        public static int view_O = 2131361889;
        public static int view_O0 = 2131362725;
        public static int view_O1 = 2131362898;
        public static int view_P = 2131361890;
        public static int view_P0 = 2131362726;
        public static int view_P1 = 2131362903;
        public static int view_Q = 2131361892;
        public static int view_Q0 = 2131362728;
        public static int view_Q1 = 2131362906;
        public static int view_R = 2131361894;
        public static int view_R0 = 2131362745;
        public static int view_R1 = 2131362907;
        public static int view_S = 2131361895;
        public static int view_S0 = 2131362749;
        public static int view_S1 = 2131362908;
        public static int view_T = 2131361896;
        public static int view_T0 = 2131362751;
        public static int view_T1 = 2131362909;
        public static int view_U = 2131361897;
        public static int view_U0 = 2131362752;
        public static int view_U1 = 2131362910;
        public static int view_V = 2131361898;
        public static int view_V0 = 2131362753;
        public static int view_V1 = 2131362911;
        public static int view_W = 2131361899;
        public static int view_W0 = 2131362762;
        public static int view_W1 = 2131362912;
        public static int view_X = 2131361900;
        public static int view_X0 = 2131362764;
        public static int view_X1 = 2131362913;
        public static int view_Y = 2131361901;
        public static int view_Y0 = 2131362779;
        public static int view_Y1 = 2131362914;
        public static int view_Z = 2131361902;
        public static int view_Z0 = 2131362780;
        public static int view_Z1 = 2131362915;
        public static int view_a = 2131361829;
        /**
         * 2131361903 is one above view_Z = 2131361902, so the suffix-0 group starts directly after
         * the single uppercase letters.
         */
        public static int view_a0 = 2131361903;
        /**
         * 2131362785 is five above view_Z0 = 2131362780, where the suffix-1 group begins.
         */
        public static int view_a1 = 2131362785;
        public static int view_a2 = 2131362916;
        public static int view_b = 2131361830;
        public static int view_b0 = 2131361904;
        public static int view_b1 = 2131362788;
        public static int view_b2 = 2131362917;
        public static int view_c = 2131361831;
        public static int view_c0 = 2131361905;
        public static int view_c1 = 2131362790;
        public static int view_c2 = 2131362918;
        public static int view_d = 2131361832;
        public static int view_d0 = 2131361906;
        public static int view_d1 = 2131362792;
        public static int view_d2 = 2131362922;
        public static int view_e = 2131361833;
        public static int view_e0 = 2131361907;
        public static int view_e1 = 2131362822;
        public static int view_e2 = 2131362924;
        public static int view_f = 2131361834;
        public static int view_f0 = 2131361908;
        public static int view_f1 = 2131362824;
        public static int view_f2 = 2131362925;
        public static int view_g = 2131361835;
        public static int view_g0 = 2131361909;
        public static int view_g1 = 2131362825;
        public static int view_g2 = 2131362927;
        public static int view_h = 2131361836;
        public static int view_h0 = 2131361910;
        public static int view_h1 = 2131362828;
        public static int view_h2 = 2131362929;
        public static int view_i = 2131361837;
        public static int view_i0 = 2131361911;
        public static int view_i1 = 2131362830;
        public static int view_i2 = 2131362930;
        public static int view_j = 2131361838;
        public static int view_j0 = 2131361912;
        public static int view_j1 = 2131362832;
        public static int view_j2 = 2131362931;
        public static int view_k = 2131361839;
        public static int view_k0 = 2131361913;
        public static int view_k1 = 2131362833;
        public static int view_k2 = 2131362955;
        public static int view_l = 2131361840;
        public static int view_l0 = 2131361914;
        public static int view_l1 = 2131362834;
        public static int view_l2 = 2131362956;
        public static int view_m = 2131361842;
        public static int view_m0 = 2131361915;
        public static int view_m1 = 2131362835;
        public static int view_m2 = 2131362965;
        public static int view_n = 2131361843;
        public static int view_n0 = 2131361918;
        public static int view_n1 = 2131362836;
        public static int view_n2 = 2131362966;
        public static int view_o = 2131361844;
        public static int view_o0 = 2131361919;
        public static int view_o1 = 2131362838;
        public static int view_o2 = 2131362968;
        public static int view_p = 2131361845;
        public static int view_p0 = 2131361920;
        public static int view_p1 = 2131362856;
        public static int view_p2 = 2131362972;
        public static int view_q = 2131361846;
        public static int view_q0 = 2131361922;
        public static int view_q1 = 2131362857;
        public static int view_q2 = 2131362976;
        public static int view_r = 2131361848;
        public static int view_r0 = 2131361923;
        public static int view_r1 = 2131362858;
        public static int view_r2 = 2131362977;
        public static int view_s = 2131361849;
        public static int view_s0 = 2131361927;
        public static int view_s1 = 2131362859;
        public static int view_s2 = 2131362979;
        public static int view_t = 2131361850;
        public static int view_t0 = 2131361928;
        public static int view_t1 = 2131362860;
        public static int view_t2 = 2131362986;
        public static int view_u = 2131361851;
        public static int view_u0 = 2131361929;
        public static int view_u1 = 2131362861;
        public static int view_u2 = 2131362987;
        public static int view_v = 2131361852;
        public static int view_v0 = 2131361930;
        public static int view_v1 = 2131362862;
        /**
         * 2131363005 is 18 above view_u2 = 2131362987; the gaps widen from here to the end of the
         * lowercase suffix-2 names.
         */
        public static int view_v2 = 2131363005;
        public static int view_w = 2131361854;
        public static int view_w0 = 2131361932;
        public static int view_w1 = 2131362863;
        public static int view_w2 = 2131363057;
        public static int view_x = 2131361855;
        public static int view_x0 = 2131361935;
        public static int view_x1 = 2131362864;
        public static int view_x2 = 2131363308;
        public static int view_y = 2131361856;
        public static int view_y0 = 2131361936;
        public static int view_y1 = 2131362865;
        public static int view_y2 = 2131363310;
        public static int view_z = 2131361857;
        public static int view_z0 = 2131361937;
        public static int view_z1 = 2131362866;
        /**
         * Highest lowercase view id, 2131363548, 48 below view_A2 = 2131363596, which begins the
         * last eight view fields, A2 to H2.
         */
        public static int view_z2 = 2131363548;
    }

    /**
     * Six ids that rise in name order: layout_a, layout_b and layout_c are consecutive at
     * 2131558878 to 2131558880, then layout_d jumps by five to 2131558885, and d, e and f are
     * consecutive again. Across the file no value is shared between groups: attrs lie below
     * drawables, drawables below views, views below layouts, and layouts below the string id.
     */
    public  final static class LayoutIds {
        public static int layout_a = 2131558878;
        public static int layout_b = 2131558879;
        public static int layout_c = 2131558880;
        public static int layout_d = 2131558885;
        public static int layout_e = 2131558886;
        public static int layout_f = 2131558887;
    }

    /**
     * Each value here also appears once as a literal in StyleableIds: attr_a and attr_b in
     * styleable_a, and attr_c through attr_f in styleable_d, in the same order. The arrays hold
     * their own int values rather than references to these fields, so reassigning a field here
     * leaves the arrays unchanged.
     */
    public  final static class AttrIds {
        /**
         * attr_a and attr_b are consecutive, 2130969219 and 2130969220, matching the two entries
         * of styleable_a.
         */
        public static int attr_a = 2130969219;
        public static int attr_b = 2130969220;
        /**
         * 2130969358 is 138 above attr_b. attr_c, attr_d and attr_e then run consecutively to
         * 2130969360.
         */
        public static int attr_c = 2130969358;
        public static int attr_d = 2130969359;
        public static int attr_e = 2130969360;
        /**
         * 2130969888 is 528 above attr_e; it is the largest attr value and therefore the last
         * entry in the ascending styleable_d.
         */
        public static int attr_f = 2130969888;
    }

    /**
     * Holds a single id, 2131820614, the highest value in the file and above every layout id.
     */
    public  final static class StringIds {
        public static int string_a = 2131820614;
    }

    // Styleable attribute arrays and the offsets of their entries.
    public  final static class StyleableIds {
        // attr_a, attr_b
        public static int[] styleable_a = {
            2130969219, 2130969220
        };
        // Offsets into styleable_a
        public static int styleable_b;
        /**
         * Index 1 of styleable_a, so styleable_a[styleable_c] yields 2130969220, the value of
         * attr_b. styleable_b has no initializer, so it defaults to 0 and selects attr_a =
         * 2130969219. Inserting an entry into the array ahead of position 1 would mean moving this
         * index.
         */
        public static int styleable_c = 1;
        // attr_c, attr_d, attr_e, attr_f
        public static int[] styleable_d = {
            2130969358, 2130969359, 2130969360, 2130969888
        };
        // Offsets into styleable_d
        public static int styleable_e;
        /**
         * styleable_e has no initializer, so it defaults to 0 and picks attr_c. This field's value
         * 1 picks styleable_d[1] = 2130969359, equal to attr_d.
         */
        public static int styleable_f = 1;
        /**
         * Worked example: styleable_d[styleable_g] = styleable_d[2] = 2130969360, the value of
         * attr_e.
         */
        public static int styleable_g = 2;
        /**
         * Index 3 is the last valid position in the four-entry styleable_d and selects attr_f =
         * 2130969888; any larger index throws ArrayIndexOutOfBoundsException. The entries are in
         * ascending order, so adding an attribute in value order may move later entries and force
         * these indices to be renumbered.
         */
        public static int styleable_h = 3;
    }
}
