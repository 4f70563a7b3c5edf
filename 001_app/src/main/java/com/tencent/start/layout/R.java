package com.tencent.start.layout;

public final class R {

    /**
     * Drawable resource identifiers.
     */
    public static final class drawable {

        public static int img_200001_4_f12_normal = 0x7f080407;
        public static int img_200001_4_f12_normal_narrow = 0x7f080408;
        public static int img_200001_4_f12_normal_wide = 0x7f080409;
        public static int img_200001_4_f12_pressed = 0x7f08040a;
        public static int img_200001_4_f12_pressed_narrow = 0x7f08040b;
        public static int img_200001_4_f12_pressed_wide = 0x7f08040c;
        public static int img_200001_4_f4_normal = 0x7f08040d;
        public static int img_200001_4_f4_normal_narrow = 0x7f08040e;
        public static int img_200001_4_f4_normal_wide = 0x7f08040f;
        public static int img_200001_4_f4_pressed = 0x7f080410;
        public static int img_200001_4_f4_pressed_narrow = 0x7f080411;
        public static int img_200001_4_f4_pressed_wide = 0x7f080412;
        public static int img_200001_4_f7_normal = 0x7f080413;
        public static int img_200001_4_f7_normal_narrow = 0x7f080414;
        public static int img_200001_4_f7_normal_wide = 0x7f080415;
        public static int img_200001_4_f7_pressed = 0x7f080416;
        public static int img_200001_4_f7_pressed_narrow = 0x7f080417;
        public static int img_200001_4_f7_pressed_wide = 0x7f080418;
        public static int img_200001_4_scroll_normal = 0x7f080419;
        public static int img_200001_4_scroll_normal_narrow = 0x7f08041a;
        public static int img_200001_4_scroll_normal_wide = 0x7f08041b;
        public static int img_200001_4_scroll_pressed = 0x7f08041c;
        public static int img_200001_4_scroll_pressed_narrow = 0x7f08041d;
        public static int img_200001_4_scroll_pressed_wide = 0x7f08041e;
        public static int img_200001_4_signal_mouse_r_normal = 0x7f08041f;
        public static int img_200001_4_signal_mouse_r_normal_narrow = 0x7f080420;
        public static int img_200001_4_signal_mouse_r_normal_wide = 0x7f080421;
        public static int img_200001_4_signal_mouse_r_pressed = 0x7f080422;
        public static int img_200001_4_signal_mouse_r_pressed_narrow = 0x7f080423;
        public static int img_200001_4_signal_mouse_r_pressed_wide = 0x7f080424;
        public static int img_200001_4_zoom_move_normal = 0x7f080425;
        public static int img_200001_4_zoom_move_normal_narrow = 0x7f080426;
        public static int img_200001_4_zoom_move_normal_wide = 0x7f080427;
        public static int img_200001_4_zoom_move_pressed = 0x7f080428;
        public static int img_200001_4_zoom_move_pressed_narrow = 0x7f080429;
        public static int img_200001_4_zoom_move_pressed_wide = 0x7f08042a;
        public static int img_200001_4_zoom_normal = 0x7f08042b;
        public static int img_200001_4_zoom_normal_narrow = 0x7f08042c;
        public static int img_200001_4_zoom_normal_wide = 0x7f08042d;
        public static int img_200001_4_zoom_pressed = 0x7f08042e;
        public static int img_200001_4_zoom_pressed_narrow = 0x7f08042f;
        public static int img_200001_4_zoom_pressed_wide = 0x7f080430;
        public static int img_200001_4_zoom_reset_normal = 0x7f080431;
        public static int img_200001_4_zoom_reset_normal_narrow = 0x7f080432;
        public static int img_200001_4_zoom_reset_normal_wide = 0x7f080433;
        public static int img_200001_4_zoom_reset_pressed = 0x7f080434;
        public static int img_200001_4_zoom_reset_pressed_narrow = 0x7f080435;
        public static int img_200001_4_zoom_reset_pressed_wide = 0x7f080436;
        public static int img_200001_6_f3_normal = 0x7f080437;
        public static int img_200001_6_f3_normal_narrow = 0x7f080438;
        public static int img_200001_6_f3_normal_wide = 0x7f080439;
        public static int img_200001_6_f3_pressed = 0x7f08043a;
        public static int img_200001_6_f3_pressed_narrow = 0x7f08043b;
        public static int img_200001_6_f3_pressed_wide = 0x7f08043c;
        public static int img_200001_7_e_normal = 0x7f08043d;
        public static int img_200001_7_e_normal_narrow = 0x7f08043e;
        public static int img_200001_7_e_normal_wide = 0x7f08043f;
        public static int img_200001_7_e_pressed = 0x7f080440;
        public static int img_200001_7_e_pressed_narrow = 0x7f080441;
        public static int img_200001_7_e_pressed_wide = 0x7f080442;
        public static int img_200001_7_f_normal = 0x7f080443;
        public static int img_200001_7_f_normal_narrow = 0x7f080444;
        public static int img_200001_7_f_normal_wide = 0x7f080445;
        public static int img_200001_7_f_pressed = 0x7f080446;
        public static int img_200001_7_f_pressed_narrow = 0x7f080447;
        public static int img_200001_7_f_pressed_wide = 0x7f080448;
        public static int img_200001_7_g_normal = 0x7f080449;
        public static int img_200001_7_g_normal_narrow = 0x7f08044a;
        public static int img_200001_7_g_normal_wide = 0x7f08044b;
        public static int img_200001_7_g_pressed = 0x7f08044c;
        public static int img_200001_7_g_pressed_narrow = 0x7f08044d;
        public static int img_200001_7_g_pressed_wide = 0x7f08044e;
        public static int img_200001_8_e_normal = 0x7f08044f;
        public static int img_200001_8_e_normal_narrow = 0x7f080450;
        public static int img_200001_8_e_normal_wide = 0x7f080451;
        public static int img_200001_8_e_pressed = 0x7f080452;
        public static int img_200001_8_e_pressed_narrow = 0x7f080453;
        public static int img_200001_8_e_pressed_wide = 0x7f080454;
        public static int img_200001_8_q_normal = 0x7f080455;
        public static int img_200001_8_q_normal_narrow = 0x7f080456;
        public static int img_200001_8_q_normal_wide = 0x7f080457;
        public static int img_200001_8_q_pressed = 0x7f080458;
        public static int img_200001_8_q_pressed_narrow = 0x7f080459;
        public static int img_200001_8_q_pressed_wide = 0x7f08045a;
        public static int img_200001_8_space_normal = 0x7f08045b;
        public static int img_200001_8_space_normal_narrow = 0x7f08045c;
        public static int img_200001_8_space_normal_wide = 0x7f08045d;
        public static int img_200001_8_space_pressed = 0x7f08045e;
        public static int img_200001_8_space_pressed_narrow = 0x7f08045f;
        public static int img_200001_8_space_pressed_wide = 0x7f080460;
        public static int img_200001_9_m_normal = 0x7f080461;
        public static int img_200001_9_m_normal_narrow = 0x7f080462;
        public static int img_200001_9_m_normal_wide = 0x7f080463;
        public static int img_200001_9_m_pressed = 0x7f080464;
        public static int img_200001_9_m_pressed_narrow = 0x7f080465;
        public static int img_200001_9_m_pressed_wide = 0x7f080466;
        public static int img_200001_9_q_normal = 0x7f080467;
        public static int img_200001_9_q_normal_narrow = 0x7f080468;
        public static int img_200001_9_q_normal_wide = 0x7f080469;
        public static int img_200001_9_q_pressed = 0x7f08046a;
        public static int img_200001_9_q_pressed_narrow = 0x7f08046b;
        public static int img_200001_9_q_pressed_wide = 0x7f08046c;
        public static int img_200001_9_space_normal = 0x7f08046d;
        public static int img_200001_9_space_normal_narrow = 0x7f08046e;
        public static int img_200001_9_space_normal_wide = 0x7f08046f;
        public static int img_200001_9_space_pressed = 0x7f080470;
        public static int img_200001_9_space_pressed_narrow = 0x7f080471;
        public static int img_200001_9_space_pressed_wide = 0x7f080472;
        public static int img_200001_back_normal = 0x7f080473;
        public static int img_200001_back_normal_narrow = 0x7f080474;
        public static int img_200001_back_normal_wide = 0x7f080475;
        public static int img_200001_back_pressed = 0x7f080476;
        public static int img_200001_back_pressed_narrow = 0x7f080477;
        public static int img_200001_back_pressed_wide = 0x7f080478;

        public static int img_200002_11_space_normal = 0x7f080479;
        public static int img_200002_11_space_pressed = 0x7f08047a;
        public static int img_200002_1_scroll_normal_narrow = 0x7f08047b;
        public static int img_200002_1_scroll_normal_wide = 0x7f08047c;
        public static int img_200002_1_scroll_pressed_narrow = 0x7f08047d;
        public static int img_200002_1_scroll_pressed_wide = 0x7f08047e;
        public static int img_200002_1_signal_mouse_r_normal_narrow = 0x7f08047f;
        public static int img_200002_1_signal_mouse_r_normal_wide = 0x7f080480;
        public static int img_200002_1_signal_mouse_r_pressed_narrow = 0x7f080481;
        public static int img_200002_1_signal_mouse_r_pressed_wide = 0x7f080482;
        public static int img_200002_1_zoom_move_normal_narrow = 0x7f080483;
        public static int img_200002_1_zoom_move_normal_wide = 0x7f080484;
        public static int img_200002_1_zoom_move_pressed_narrow = 0x7f080485;
        public static int img_200002_1_zoom_move_pressed_wide = 0x7f080486;
        public static int img_200002_1_zoom_normal_narrow = 0x7f080487;
        public static int img_200002_1_zoom_normal_wide = 0x7f080488;
        public static int img_200002_1_zoom_pressed_narrow = 0x7f080489;
        public static int img_200002_1_zoom_pressed_wide = 0x7f08048a;
        public static int img_200002_1_zoom_reset_normal_narrow = 0x7f08048b;
        public static int img_200002_1_zoom_reset_normal_wide = 0x7f08048c;
        public static int img_200002_1_zoom_reset_pressed_narrow = 0x7f08048d;
        public static int img_200002_1_zoom_reset_pressed_wide = 0x7f08048e;
        public static int img_200002_2_back_normal_narrow = 0x7f08048f;
        public static int img_200002_2_back_normal_wide = 0x7f080490;
        public static int img_200002_2_back_pressed_narrow = 0x7f080491;
        public static int img_200002_2_back_pressed_wide = 0x7f080492;
        public static int img_200002_2_enter_normal_narrow = 0x7f080493;
        public static int img_200002_2_enter_normal_wide = 0x7f080494;
        public static int img_200002_2_enter_pressed_narrow = 0x7f080495;
        public static int img_200002_2_enter_pressed_wide = 0x7f080496;
        public static int img_200002_3_arrow8_inner = 0x7f080497;
        public static int img_200002_3_arrow8_inner_pressed = 0x7f080498;
        public static int img_200002_3_arrow8_outer = 0x7f080499;
        public static int img_200002_3_camera = 0x7f08049a;
        public static int img_200002_3_camera_pressed = 0x7f08049b;
        public static int img_200002_3_display_arrow8_normal_narrow = 0x7f08049c;
        public static int img_200002_3_display_arrow8_normal_wide = 0x7f08049d;
        public static int img_200002_3_display_arrow8_pressed_narrow = 0x7f08049e;
        public static int img_200002_3_display_arrow8_pressed_wide = 0x7f08049f;
        public static int img_200002_3_hide_arrow8_normal_narrow = 0x7f0804a0;
        public static int img_200002_3_hide_arrow8_normal_wide = 0x7f0804a1;
        public static int img_200002_3_hide_arrow8_pressed_narrow = 0x7f0804a2;
        public static int img_200002_3_hide_arrow8_pressed_wide = 0x7f0804a3;
        public static int img_200002_4_space_normal = 0x7f0804a4;
        public static int img_200002_4_space_pressed = 0x7f0804a5;
        public static int img_200002_5_down_normal = 0x7f0804a6;
        public static int img_200002_5_down_pressed = 0x7f0804a7;
        public static int img_200002_5_esc_normal_narrow = 0x7f0804a8;
        public static int img_200002_5_esc_normal_wide = 0x7f0804a9;
        public static int img_200002_5_esc_pressed_narrow = 0x7f0804aa;
        public static int img_200002_5_esc_pressed_wide = 0x7f0804ab;
        public static int img_200002_5_f12_normal_narrow = 0x7f0804ac;
        public static int img_200002_5_f12_normal_wide = 0x7f0804ad;
        public static int img_200002_5_f12_pressed_narrow = 0x7f0804ae;
        public static int img_200002_5_f12_pressed_wide = 0x7f0804af;
        public static int img_200002_5_f1_normal_narrow = 0x7f0804b0;
        public static int img_200002_5_f1_normal_wide = 0x7f0804b1;
        public static int img_200002_5_f1_pressed_narrow = 0x7f0804b2;
        public static int img_200002_5_f1_pressed_wide = 0x7f0804b3;
        public static int img_200002_5_f2_normal_narrow = 0x7f0804b4;
        public static int img_200002_5_f2_normal_wide = 0x7f0804b5;
        public static int img_200002_5_f2_pressed_narrow = 0x7f0804b6;
        public static int img_200002_5_f2_pressed_wide = 0x7f0804b7;
        public static int img_200002_5_f3_normal_narrow = 0x7f0804b8;
        public static int img_200002_5_f3_normal_wide = 0x7f0804b9;
        public static int img_200002_5_f3_pressed_narrow = 0x7f0804ba;
        public static int img_200002_5_f3_pressed_wide = 0x7f0804bb;
        public static int img_200002_5_f4_normal_narrow = 0x7f0804bc;
        public static int img_200002_5_f4_normal_wide = 0x7f0804bd;
        public static int img_200002_5_f4_pressed_narrow = 0x7f0804be;
        public static int img_200002_5_f4_pressed_wide = 0x7f0804bf;
        public static int img_200002_5_left_normal = 0x7f0804c0;
        public static int img_200002_5_left_pressed = 0x7f0804c1;
        public static int img_200002_5_right_normal = 0x7f0804c2;
        public static int img_200002_5_right_pressed = 0x7f0804c3;
        public static int img_200002_5_space_normal = 0x7f0804c4;
        public static int img_200002_5_space_pressed = 0x7f0804c5;
        public static int img_200002_5_up_normal = 0x7f0804c6;
        public static int img_200002_5_up_pressed = 0x7f0804c7;
        public static int img_200002_5_x_normal = 0x7f0804c8;
        public static int img_200002_5_x_pressed = 0x7f0804c9;
        public static int img_200002_5_z_normal = 0x7f0804ca;
        public static int img_200002_5_z_pressed = 0x7f0804cb;
        public static int img_200002_6_d_normal = 0x7f0804cc;
        public static int img_200002_6_d_pressed = 0x7f0804cd;
        public static int img_200002_6_k_normal = 0x7f0804ce;
        public static int img_200002_6_k_pressed = 0x7f0804cf;
        public static int img_200002_6_l_normal = 0x7f0804d0;
        public static int img_200002_6_l_pressed = 0x7f0804d1;
        public static int img_200002_6_s_normal = 0x7f0804d2;
        public static int img_200002_6_s_pressed = 0x7f0804d3;
        public static int img_200002_6_x_normal_narrow = 0x7f0804d4;
        public static int img_200002_6_x_normal_wide = 0x7f0804d5;
        public static int img_200002_6_x_pressed_narrow = 0x7f0804d6;
        public static int img_200002_6_x_pressed_wide = 0x7f0804d7;
        public static int img_200002_6_z_normal_narrow = 0x7f0804d8;
        public static int img_200002_6_z_normal_wide = 0x7f0804d9;
        public static int img_200002_6_z_pressed_narrow = 0x7f0804da;
        public static int img_200002_6_z_pressed_wide = 0x7f0804db;

        public static int img_200082_0_button_a_normal = 0x7f0804dc;
        public static int img_200082_0_button_a_pressed = 0x7f0804dd;
        public static int img_200082_0_button_b_normal = 0x7f0804de;
        public static int img_200082_0_button_b_pressed = 0x7f0804df;
        public static int img_200082_0_button_lb_normal = 0x7f0804e0;
        public static int img_200082_0_button_lb_pressed = 0x7f0804e1;
        public static int img_200082_0_button_left_normal = 0x7f0804e2;
        public static int img_200082_0_button_left_pressed = 0x7f0804e3;
        public static int img_200082_0_button_lt_normal = 0x7f0804e4;
        public static int img_200082_0_button_lt_pressed = 0x7f0804e5;
        public static int img_200082_0_button_rb_normal = 0x7f0804e6;
        public static int img_200082_0_button_rb_pressed = 0x7f0804e7;
        public static int img_200082_0_button_right_normal = 0x7f0804e8;
        public static int img_200082_0_button_right_pressed = 0x7f0804e9;
        public static int img_200082_0_button_rt_normal = 0x7f0804ea;
        public static int img_200082_0_button_rt_pressed = 0x7f0804eb;
        public static int img_200082_0_button_select_normal = 0x7f0804ec;
        public static int img_200082_0_button_select_pressed = 0x7f0804ed;
        public static int img_200082_0_button_start_normal = 0x7f0804ee;
        public static int img_200082_0_button_start_pressed = 0x7f0804ef;
        public static int img_200082_0_button_x_normal = 0x7f0804f0;
        public static int img_200082_0_button_x_pressed = 0x7f0804f1;
        public static int img_200082_0_button_y_normal = 0x7f0804f2;
        public static int img_200082_0_button_y_pressed = 0x7f0804f3;
        public static int img_200082_0_dpad_down_normal = 0x7f0804f4;
        public static int img_200082_0_dpad_down_pressed = 0x7f0804f5;
        public static int img_200082_0_dpad_left_normal = 0x7f0804f6;
        public static int img_200082_0_dpad_left_pressed = 0x7f0804f7;
        public static int img_200082_0_dpad_right_normal = 0x7f0804f8;
        public static int img_200082_0_dpad_right_pressed = 0x7f0804f9;
        public static int img_200082_0_dpad_up_normal = 0x7f0804fa;
        public static int img_200082_0_dpad_up_pressed = 0x7f0804fb;
        public static int img_200082_0_joystick_inner_normal = 0x7f0804fc;
        public static int img_200082_0_joystick_inner_pressed = 0x7f0804fd;
        public static int img_200082_0_joystick_outer_normal = 0x7f0804fe;
        public static int img_200082_0_joystick_outer_pressed = 0x7f0804ff;
        public static int img_200082_0_switch_normal = 0x7f080500;
        public static int img_200082_0_switch_pressed = 0x7f080501;

        public static int img_200098_0_btn_gamepad_ls_normal = 0x7f080502;
        public static int img_200098_0_btn_gamepad_ls_pressed = 0x7f080503;
        public static int img_200098_0_btn_gamepad_rs_normal = 0x7f080504;
        public static int img_200098_0_btn_gamepad_rs_pressed = 0x7f080505;
        public static int img_200098_0_button_a_normal = 0x7f080506;
        public static int img_200098_0_button_a_pressed = 0x7f080507;
        public static int img_200098_0_button_b_normal = 0x7f080508;
        public static int img_200098_0_button_b_pressed = 0x7f080509;
        public static int img_200098_0_button_lb_normal = 0x7f08050a;
        public static int img_200098_0_button_lb_pressed = 0x7f08050b;
        public static int img_200098_0_button_lt_normal = 0x7f08050c;
        public static int img_200098_0_button_lt_pressed = 0x7f08050d;
        public static int img_200098_0_button_rb_normal = 0x7f08050e;
        public static int img_200098_0_button_rb_pressed = 0x7f08050f;
        public static int img_200098_0_button_rt_normal = 0x7f080510;
        public static int img_200098_0_button_rt_pressed = 0x7f080511;
        public static int img_200098_0_button_select_normal = 0x7f080512;
        public static int img_200098_0_button_select_pressed = 0x7f080513;
        public static int img_200098_0_button_start_normal = 0x7f080514;
        public static int img_200098_0_button_start_pressed = 0x7f080515;
        public static int img_200098_0_button_x_normal = 0x7f080516;
        public static int img_200098_0_button_x_pressed = 0x7f080517;
        public static int img_200098_0_button_y_normal = 0x7f080518;
        public static int img_200098_0_button_y_pressed = 0x7f080519;
        public static int img_200098_0_dpad_down_normal = 0x7f08051a;
        public static int img_200098_0_dpad_down_pressed = 0x7f08051b;
        public static int img_200098_0_dpad_left_normal = 0x7f08051c;
        public static int img_200098_0_dpad_left_pressed = 0x7f08051d;
        public static int img_200098_0_dpad_right_normal = 0x7f08051e;
        public static int img_200098_0_dpad_right_pressed = 0x7f08051f;
        public static int img_200098_0_dpad_up_normal = 0x7f080520;
        public static int img_200098_0_dpad_up_pressed = 0x7f080521;
        public static int img_200098_0_joystick_inner_normal = 0x7f080522;
        public static int img_200098_0_joystick_inner_pressed = 0x7f080523;
        public static int img_200098_0_joystick_outer_normal = 0x7f080524;
        public static int img_200098_0_joystick_outer_pressed = 0x7f080525;

        public static int img_200161_0_1_normal = 0x7f080526;
        public static int img_200161_0_1_pressed = 0x7f080527;
        public static int img_200161_0_2_normal = 0x7f080528;
        public static int img_200161_0_2_pressed = 0x7f080529;
        public static int img_200161_0_3_normal = 0x7f08052a;
        public static int img_200161_0_3_pressed = 0x7f08052b;
        public static int img_200161_0_4_normal = 0x7f08052c;
        public static int img_200161_0_4_pressed = 0x7f08052d;
        public static int img_200161_0_a_normal = 0x7f08052e;
        public static int img_200161_0_a_pressed = 0x7f08052f;
        public static int img_200161_0_alt_normal = 0x7f080530;
        public static int img_200161_0_alt_selected = 0x7f080531;
        public static int img_200161_0_arrow8_inner = 0x7f080532;
        public static int img_200161_0_arrow8_outer = 0x7f080533;
        public static int img_200161_0_c_normal = 0x7f080534;
        public static int img_200161_0_c_pressed = 0x7f080535;
        public static int img_200161_0_d_normal = 0x7f080536;
        public static int img_200161_0_d_pressed = 0x7f080537;
        public static int img_200161_0_e_normal = 0x7f080538;
        public static int img_200161_0_e_pressed = 0x7f080539;
        public static int img_200161_0_esc_normal = 0x7f08053a;
        public static int img_200161_0_esc_pressed = 0x7f08053b;
        public static int img_200161_0_f_normal = 0x7f08053c;
        public static int img_200161_0_f_pressed = 0x7f08053d;
        public static int img_200161_0_g_normal = 0x7f08053e;
        public static int img_200161_0_g_pressed = 0x7f08053f;
        public static int img_200161_0_hide_normal = 0x7f080540;
        public static int img_200161_0_hide_selected = 0x7f080541;
        public static int img_200161_0_m_normal = 0x7f080542;
        public static int img_200161_0_m_pressed = 0x7f080543;
        public static int img_200161_0_main_mode = 0x7f080544;
        public static int img_200161_0_mouse_left_normal = 0x7f080545;
        public static int img_200161_0_mouse_left_pressed = 0x7f080546;
        public static int img_200161_0_mouse_right_normal = 0x7f080547;
        public static int img_200161_0_mouse_right_pressed = 0x7f080548;
        public static int img_200161_0_mouse_scroll_normal = 0x7f080549;
        public static int img_200161_0_mouse_scroll_pressed = 0x7f08054a;
        public static int img_200161_0_r_normal = 0x7f08054b;
        public static int img_200161_0_r_pressed = 0x7f08054c;
        public static int img_200161_0_show_keyboard_normal = 0x7f08054d;
        public static int img_200161_0_show_keyboard_pressed = 0x7f08054e;
        public static int img_200161_0_space_normal = 0x7f08054f;
        public static int img_200161_0_space_pressed = 0x7f080550;
        public static int img_200161_0_tab_normal = 0x7f080551;
        public static int img_200161_0_tab_pressed = 0x7f080552;
        public static int img_200161_0_z_normal = 0x7f080553;
        public static int img_200161_0_z_pressed = 0x7f080554;
        public static int img_200161_1_fight_mode = 0x7f080555;
        public static int img_200161_1_mouse_left_normal = 0x7f080556;
        public static int img_200161_1_mouse_left_pressed = 0x7f080557;
        public static int img_200161_1_space_normal = 0x7f080558;
        public static int img_200161_1_space_pressed = 0x7f080559;

        public static int img_200201_0_esc_normal = 0x7f08055a;
        public static int img_200201_0_esc_pressed = 0x7f08055b;
        public static int img_200201_0_show_keyboard_normal = 0x7f08055c;
        public static int img_200201_0_show_keyboard_pressed = 0x7f08055d;
        public static int img_200201_0_switch_normal = 0x7f08055e;
        public static int img_200201_1_alt_left_normal = 0x7f08055f;
        public static int img_200201_1_alt_left_selected = 0x7f080560;
        public static int img_200201_1_arrow8_inner_normal = 0x7f080561;
        public static int img_200201_1_arrow8_outer_normal = 0x7f080562;


        public static int img_400159_0_joystick_inner = 0x7f0806d1;

        public static int img_400159_0_joystick_outer = 0x7f0806d2;

        public static int img_400159_0_k_normal = 0x7f0806d3;

        public static int img_400159_0_k_pressed = 0x7f0806d4;

        public static int img_400159_0_l_normal = 0x7f0806d5;

        public static int img_400159_0_l_pressed = 0x7f0806d6;

        public static int img_400159_0_left_bracket_normal = 0x7f0806d7;

        public static int img_400159_0_left_bracket_pressed = 0x7f0806d8;

        public static int img_400159_0_m_normal = 0x7f0806d9;

        public static int img_400159_0_m_pressed = 0x7f0806da;

        public static int img_400159_0_mouse_right_normal = 0x7f0806db;

        public static int img_400159_0_mouse_right_pressed = 0x7f0806dc;

        public static int img_400159_0_n_normal = 0x7f0806dd;

        public static int img_400159_0_n_pressed = 0x7f0806de;

        public static int img_400159_0_o_normal = 0x7f0806df;

        public static int img_400159_0_o_pressed = 0x7f0806e0;

        public static int img_400159_0_p_normal = 0x7f0806e1;

        public static int img_400159_0_p_pressed = 0x7f0806e2;

        public static int img_400159_0_q_normal = 0x7f0806e3;

        public static int img_400159_0_q_pressed = 0x7f0806e4;

        public static int img_400159_0_r_normal = 0x7f0806e5;

        public static int img_400159_0_r_pressed = 0x7f0806e6;

        public static int img_400159_0_recover_normal = 0x7f0806e7;

        public static int img_400159_0_recover_pressed = 0x7f0806e8;

        public static int img_400159_0_s_normal = 0x7f0806e9;

        public static int img_400159_0_s_pressed = 0x7f0806ea;

        public static int img_400159_0_scene_0_normal = 0x7f0806eb;

        public static int img_400159_0_scene_0_selected = 0x7f0806ec;

        public static int img_400159_0_scene_1_normal = 0x7f0806ed;

        public static int img_400159_0_scene_1_selected = 0x7f0806ee;

        public static int img_400159_0_scene_2_normal = 0x7f0806ef;

        public static int img_400159_0_scene_2_selected = 0x7f0806f0;

        public static int img_400159_0_scene_3_normal = 0x7f0806f1;

        public static int img_400159_0_scene_3_selected = 0x7f0806f2;

        public static int img_400159_0_semicolon_normal = 0x7f0806f3;

        public static int img_400159_0_semicolon_pressed = 0x7f0806f4;

        public static int img_400159_0_shift_g_normal = 0x7f0806f5;

        public static int img_400159_0_shift_g_pressed = 0x7f0806f6;

        public static int img_400159_0_show_keyboard_normal = 0x7f0806f7;

        public static int img_400159_0_show_keyboard_pressed = 0x7f0806f8;

        public static int img_400159_0_skills_normal = 0x7f0806f9;

        public static int img_400159_0_skills_selected = 0x7f0806fa;

        public static int img_400159_0_space_normal = 0x7f0806fb;

        public static int img_400159_0_space_pressed = 0x7f0806fc;

        public static int img_400159_0_switch_normal = 0x7f0806fd;

        public static int img_400159_0_switch_selected = 0x7f0806fe;

        public static int img_400159_0_tab_normal = 0x7f0806ff;

        public static int img_400159_0_tab_pressed = 0x7f080700;

        public static int img_400159_0_tools_normal = 0x7f080701;

        public static int img_400159_0_tools_selected = 0x7f080702;

        public static int img_400159_0_u_normal = 0x7f080703;

        public static int img_400159_0_u_pressed = 0x7f080704;

        public static int img_400159_0_v_normal = 0x7f080705;

        public static int img_400159_0_v_pressed = 0x7f080706;

        public static int img_400159_0_w_normal = 0x7f080707;

        public static int img_400159_0_w_pressed = 0x7f080708;

        public static int img_400159_0_x_normal = 0x7f080709;

        public static int img_400159_0_x_pressed = 0x7f08070a;

        public static int img_400159_0_z_normal = 0x7f08070b;

        public static int img_400159_0_z_pressed = 0x7f08070c;

        public static int img_400159_1_change_scene_normal = 0x7f08070d;

        public static int img_400159_1_change_scene_selected = 0x7f08070e;

        public static int img_400159_2_a_normal = 0x7f08070f;

        public static int img_400159_2_a_pressed = 0x7f080710;

        public static int img_400159_2_c_normal = 0x7f080711;

        public static int img_400159_2_c_pressed = 0x7f080712;

        public static int img_400159_2_change_scene_normal = 0x7f080713;

        public static int img_400159_2_change_scene_selected = 0x7f080714;

        public static int img_400159_2_d_normal = 0x7f080715;

        public static int img_400159_2_d_pressed = 0x7f080716;

        public static int img_400159_2_e_normal = 0x7f080717;

        public static int img_400159_2_e_pressed = 0x7f080718;

        public static int img_400159_2_f_normal = 0x7f080719;

        public static int img_400159_2_f_pressed = 0x7f08071a;

        public static int img_400159_2_m_normal = 0x7f08071b;

        public static int img_400159_2_m_pressed = 0x7f08071c;

        public static int img_400159_2_q_normal = 0x7f08071d;

        public static int img_400159_2_q_pressed = 0x7f08071e;

        public static int img_400159_2_r_normal = 0x7f08071f;

        public static int img_400159_2_r_pressed = 0x7f080720;

        public static int img_400159_2_s_normal = 0x7f080721;

        public static int img_400159_2_s_pressed = 0x7f080722;

        public static int img_400159_2_space_normal = 0x7f080723;

        public static int img_400159_2_space_pressed = 0x7f080724;

        public static int img_400159_2_w_normal = 0x7f080725;

        public static int img_400159_2_w_pressed = 0x7f080726;

        public static int img_400159_2_z_normal = 0x7f080727;

        public static int img_400159_2_z_pressed = 0x7f080728;

        public static int img_400159_3_change_scene_normal = 0x7f080729;

        public static int img_400159_3_change_scene_selected = 0x7f08072a;

        public static int img_400159_3_roulette_alt_v_hover = 0x7f08072b;

        public static int img_400159_3_roulette_alt_v_normal = 0x7f08072c;

        public static int img_400159_3_roulette_b_hover = 0x7f08072d;

        public static int img_400159_3_roulette_b_normal = 0x7f08072e;

        public static int img_400159_3_roulette_button_other_normal = 0x7f08072f;

        public static int img_400159_3_roulette_cancel_hover = 0x7f080730;

        public static int img_400159_3_roulette_cancel_normal = 0x7f080731;

        public static int img_400159_3_roulette_ctrl_4_hover = 0x7f080732;

        public static int img_400159_3_roulette_ctrl_4_normal = 0x7f080733;

        public static int img_400159_3_roulette_f2_hover = 0x7f080734;

        public static int img_400159_3_roulette_f2_normal = 0x7f080735;

        public static int img_400186_0_button_a_normal = 0x7f080736;

        public static int img_400186_0_button_a_pressed = 0x7f080737;

        public static int img_400186_0_button_b_normal = 0x7f080738;

        public static int img_400186_0_button_b_pressed = 0x7f080739;

        public static int img_400186_0_button_lb_normal = 0x7f08073a;

        public static int img_400186_0_button_lb_pressed = 0x7f08073b;

        public static int img_400186_0_button_ls_normal = 0x7f08073c;

        public static int img_400186_0_button_ls_pressed = 0x7f08073d;

        public static int img_400186_0_button_lt_normal = 0x7f08073e;

        public static int img_400186_0_button_lt_pressed = 0x7f08073f;

        public static int img_400186_0_button_rb_normal = 0x7f080740;

        public static int img_400186_0_button_rb_pressed = 0x7f080741;

        public static int img_400186_0_button_rs_normal = 0x7f080742;

        public static int img_400186_0_button_rs_pressed = 0x7f080743;

        public static int img_400186_0_button_rt_ls_normal = 0x7f080744;

        public static int img_400186_0_button_rt_ls_pressed = 0x7f080745;

        public static int img_400186_0_button_rt_lt_normal = 0x7f080746;

        public static int img_400186_0_button_rt_lt_pressed = 0x7f080747;

        public static int img_400186_0_button_rt_normal = 0x7f080748;

        public static int img_400186_0_button_rt_pressed = 0x7f080749;

        public static int img_400186_0_button_select_normal = 0x7f08074a;

        public static int img_400186_0_button_select_pressed = 0x7f08074b;

        public static int img_400186_0_button_start_normal = 0x7f08074c;

        public static int img_400186_0_button_start_pressed = 0x7f08074d;

        public static int img_400186_0_button_x_normal = 0x7f08074e;

        public static int img_400186_0_button_x_pressed = 0x7f08074f;

        public static int img_400186_0_button_y_normal = 0x7f080750;

        public static int img_400186_0_button_y_pressed = 0x7f080751;

        public static int img_400186_0_joystick_inner_normal = 0x7f080752;

        public static int img_400186_0_joystick_outer_normal = 0x7f080753;

        public static int img_400186_0_joystick_staged = 0x7f080754;

        public static int img_400186_0_roulette_button_medicine_normal = 0x7f080755;

        public static int img_400186_0_roulette_button_medicine_pressed = 0x7f080756;

        public static int img_400186_0_roulette_button_spell_normal = 0x7f080757;

        public static int img_400186_0_roulette_button_spell_pressed = 0x7f080758;

        public static int img_400186_0_roulette_cancel_hover = 0x7f080759;

        public static int img_400186_0_roulette_cancel_normal = 0x7f08075a;

        public static int img_400186_0_roulette_rt_a_hover = 0x7f08075b;

        public static int img_400186_0_roulette_rt_a_normal = 0x7f08075c;

        public static int img_400186_0_roulette_rt_b_hover = 0x7f08075d;

        public static int img_400186_0_roulette_rt_b_normal = 0x7f08075e;

        public static int img_400186_0_roulette_rt_down_hover = 0x7f08075f;

        public static int img_400186_0_roulette_rt_down_normal = 0x7f080760;

        public static int img_400186_0_roulette_rt_left_hover = 0x7f080761;

        public static int img_400186_0_roulette_rt_left_normal = 0x7f080762;

        public static int img_400186_0_roulette_rt_right_hover = 0x7f080763;

        public static int img_400186_0_roulette_rt_right_normal = 0x7f080764;

        public static int img_400186_0_roulette_rt_up_hover = 0x7f080765;

        public static int img_400186_0_roulette_rt_up_normal = 0x7f080766;

        public static int img_400186_0_roulette_rt_x_hover = 0x7f080767;

        public static int img_400186_0_roulette_rt_x_normal = 0x7f080768;

        public static int img_400186_0_roulette_rt_y_hover = 0x7f080769;

        public static int img_400186_0_roulette_rt_y_normal = 0x7f08076a;

        public static int img_400186_0_switch_scene_normal = 0x7f08076b;

        public static int img_400186_1_button_lt_rs_normal = 0x7f08076c;

        public static int img_400186_1_button_lt_rs_pressed = 0x7f08076d;

        public static int img_400186_1_button_lt_rt_normal = 0x7f08076e;

        public static int img_400186_1_button_lt_rt_pressed = 0x7f08076f;

        public static int img_400186_1_button_rb_normal = 0x7f080770;

        public static int img_400186_1_button_rb_pressed = 0x7f080771;

        public static int img_400186_1_button_rt_normal = 0x7f080772;

        public static int img_400186_1_button_rt_pressed = 0x7f080773;

        public static int img_400186_1_button_x_normal = 0x7f080774;

        public static int img_400186_1_button_x_pressed = 0x7f080775;

        public static int img_400186_1_button_y_normal = 0x7f080776;

        public static int img_400186_1_button_y_pressed = 0x7f080777;

        public static int img_400186_1_roulette_button_medicine_normal = 0x7f080778;

        public static int img_400186_1_roulette_button_medicine_pressed = 0x7f080779;

        public static int img_400186_1_roulette_button_spell_normal = 0x7f08077a;

        public static int img_400186_1_roulette_button_spell_pressed = 0x7f08077b;

        public static int img_400186_1_roulette_lt_a_hover = 0x7f08077c;

        public static int img_400186_1_roulette_lt_a_normal = 0x7f08077d;

        public static int img_400186_1_roulette_lt_b_hover = 0x7f08077e;

        public static int img_400186_1_roulette_lt_b_normal = 0x7f08077f;

        public static int img_400186_1_roulette_lt_down_hover = 0x7f080780;

        public static int img_400186_1_roulette_lt_down_normal = 0x7f080781;

        public static int img_400186_1_roulette_lt_left_hover = 0x7f080782;

        public static int img_400186_1_roulette_lt_left_normal = 0x7f080783;

        public static int img_400186_1_roulette_lt_right_hover = 0x7f080784;

        public static int img_400186_1_roulette_lt_right_normal = 0x7f080785;

        public static int img_400186_1_roulette_lt_up_hover = 0x7f080786;

        public static int img_400186_1_roulette_lt_up_normal = 0x7f080787;

        public static int img_400186_1_roulette_lt_x_hover = 0x7f080788;

        public static int img_400186_1_roulette_lt_x_normal = 0x7f080789;

        public static int img_400186_1_roulette_lt_y_hover = 0x7f08078a;

        public static int img_400186_1_roulette_lt_y_normal = 0x7f08078b;

        public static int img_400186_1_switch_scene_normal = 0x7f08078c;

        public static int img_400186_2_1_normal = 0x7f08078d;

        public static int img_400186_2_1_pressed = 0x7f08078e;

        public static int img_400186_2_2_normal = 0x7f08078f;

        public static int img_400186_2_2_pressed = 0x7f080790;

        public static int img_400186_2_3_normal = 0x7f080791;

        public static int img_400186_2_3_pressed = 0x7f080792;

        public static int img_400186_2_4_normal = 0x7f080793;

        public static int img_400186_2_4_pressed = 0x7f080794;

        public static int img_400186_2_arrow8_inner_normal = 0x7f080795;

        public static int img_400186_2_arrow8_outer_normal = 0x7f080796;

        public static int img_400186_2_arrow8_staged = 0x7f080797;

        public static int img_400186_2_ctrl_left_normal = 0x7f080798;

        public static int img_400186_2_ctrl_left_pressed = 0x7f080799;

        public static int img_400186_2_e_normal = 0x7f08079a;

        public static int img_400186_2_e_pressed = 0x7f08079b;

        public static int img_400186_2_esc_normal = 0x7f08079c;

        public static int img_400186_2_esc_pressed = 0x7f08079d;

        public static int img_400186_2_f_normal = 0x7f08079e;

        public static int img_400186_2_f_pressed = 0x7f08079f;

        public static int img_400186_2_hide_normal = 0x7f0807a0;

        public static int img_400186_2_hide_selected = 0x7f0807a1;

        public static int img_400186_2_m_normal = 0x7f0807a2;

        public static int img_400186_2_m_pressed = 0x7f0807a3;

        public static int img_400186_2_mouse_left_normal = 0x7f0807a4;

        public static int img_400186_2_mouse_left_pressed = 0x7f0807a5;

        public static int img_400186_2_mouse_mid_normal = 0x7f0807a6;

        public static int img_400186_2_mouse_mid_pressed = 0x7f0807a7;

        public static int img_400186_2_mouse_right_normal = 0x7f0807a8;

        public static int img_400186_2_mouse_right_pressed = 0x7f0807a9;

        public static int img_400186_2_mouse_scroll_down_normal = 0x7f0807aa;

        public static int img_400186_2_mouse_scroll_down_pressed = 0x7f0807ab;

        public static int img_400186_2_q_normal = 0x7f0807ac;

        public static int img_400186_2_q_pressed = 0x7f0807ad;

        public static int img_400186_2_r_normal = 0x7f0807ae;

        public static int img_400186_2_r_pressed = 0x7f0807af;

        public static int img_400186_2_roulette_button_stick_normal = 0x7f0807b0;

        public static int img_400186_2_roulette_c_hover = 0x7f0807b1;

        public static int img_400186_2_roulette_c_normal = 0x7f0807b2;

        public static int img_400186_2_roulette_cancel_hover = 0x7f0807b3;

        public static int img_400186_2_roulette_cancel_normal = 0x7f0807b4;

        public static int img_400186_2_roulette_x_hover = 0x7f0807b5;

        public static int img_400186_2_roulette_x_normal = 0x7f0807b6;

        public static int img_400186_2_roulette_z_hover = 0x7f0807b7;

        public static int img_400186_2_roulette_z_normal = 0x7f0807b8;

        public static int img_400186_2_shift_left_normal = 0x7f0807b9;

        public static int img_400186_2_shift_left_pressed = 0x7f0807ba;

        public static int img_400186_2_space_normal = 0x7f0807bb;

        public static int img_400186_2_space_pressed = 0x7f0807bc;

        public static int img_400186_2_switch_scene_normal = 0x7f0807bd;

        public static int img_400186_2_t_normal = 0x7f0807be;

        public static int img_400186_2_t_pressed = 0x7f0807bf;

        public static int img_400186_2_tab_normal = 0x7f0807c0;

        public static int img_400186_2_tab_pressed = 0x7f0807c1;

        public static int img_400186_2_v_normal = 0x7f0807c2;

        public static int img_400186_2_v_pressed = 0x7f0807c3;

        public static int img_600013_0_a_normal = 0x7f0807c4;

        public static int img_600013_0_a_pressed = 0x7f0807c5;

        public static int img_600013_0_arrow8_inner_normal = 0x7f0807c6;

        public static int img_600013_0_arrow8_outer_normal = 0x7f0807c7;

        public static int img_600013_0_button_a_normal = 0x7f0807c8;

        public static int img_600013_0_button_a_pressed = 0x7f0807c9;

        public static int img_600013_0_button_b_normal = 0x7f0807ca;

        public static int img_600013_0_button_b_pressed = 0x7f0807cb;

        public static int img_600013_0_button_lb_normal = 0x7f0807cc;

        public static int img_600013_0_button_lb_pressed = 0x7f0807cd;

        public static int img_600013_0_button_lt_normal = 0x7f0807ce;

        public static int img_600013_0_button_lt_pressed = 0x7f0807cf;

        public static int img_600013_0_button_x_normal = 0x7f0807d0;

        public static int img_600013_0_button_x_pressed = 0x7f0807d1;

        public static int img_600013_0_button_y_normal = 0x7f0807d2;

        public static int img_600013_0_button_y_pressed = 0x7f0807d3;

        public static int img_600013_0_c_normal = 0x7f0807d4;

        public static int img_600013_0_c_pressed = 0x7f0807d5;

        public static int img_600013_0_change_scene_bg = 0x7f0807d6;

        public static int img_600013_0_change_scene_normal = 0x7f0807d7;

        public static int img_600013_0_change_scene_selected = 0x7f0807d8;

        public static int img_600013_0_cursor_mode_normal = 0x7f0807d9;

        public static int img_600013_0_cursor_mode_pressed = 0x7f0807da;

        public static int img_600013_0_d_normal = 0x7f0807db;

        public static int img_600013_0_d_pressed = 0x7f0807dc;

        public static int img_600013_0_enter_normal = 0x7f0807dd;

        public static int img_600013_0_enter_pressed = 0x7f0807de;

        public static int img_600013_0_esc_normal = 0x7f0807df;

        public static int img_600013_0_esc_pressed = 0x7f0807e0;

        public static int img_600013_0_hide_normal = 0x7f0807e1;

        public static int img_600013_0_hide_selected = 0x7f0807e2;

        public static int img_600013_0_match_mode_normal = 0x7f0807e3;

        public static int img_600013_0_match_mode_pressed = 0x7f0807e4;

        public static int img_600013_0_mode_title_bg = 0x7f0807e5;

        public static int img_600013_0_mouse_mode_normal = 0x7f0807e6;

        public static int img_600013_0_mouse_mode_selected = 0x7f0807e7;

        public static int img_600013_0_mouse_wheel_normal = 0x7f0807e8;

        public static int img_600013_0_mouse_wheel_pressed = 0x7f0807e9;

        public static int img_600013_0_roulette_button_b_b_hover = 0x7f0807ea;

        public static int img_600013_0_roulette_button_b_b_normal = 0x7f0807eb;

        public static int img_600013_0_roulette_button_b_hover = 0x7f0807ec;

        public static int img_600013_0_roulette_button_b_normal = 0x7f0807ed;

        public static int img_600013_0_roulette_button_ex_normal = 0x7f0807ee;

        public static int img_600013_0_roulette_button_ex_pressed = 0x7f0807ef;

        public static int img_600013_0_roulette_button_lb_y_hover = 0x7f0807f0;

        public static int img_600013_0_roulette_button_lb_y_normal = 0x7f0807f1;

        public static int img_600013_0_roulette_button_lt_b_hover = 0x7f0807f2;

        public static int img_600013_0_roulette_button_lt_b_normal = 0x7f0807f3;

        public static int img_600013_0_roulette_button_rb_b_hover = 0x7f0807f4;

        public static int img_600013_0_roulette_button_rb_b_normal = 0x7f0807f5;

        public static int img_600013_0_roulette_cancel_hover = 0x7f0807f6;

        public static int img_600013_0_roulette_cancel_normal = 0x7f0807f7;

        public static int img_600013_0_roulette_key_c_hover = 0x7f0807f8;

        public static int img_600013_0_roulette_key_c_normal = 0x7f0807f9;

        public static int img_600013_0_roulette_key_d_d_hover = 0x7f0807fa;

        public static int img_600013_0_roulette_key_d_d_normal = 0x7f0807fb;

        public static int img_600013_0_roulette_key_d_hover = 0x7f0807fc;

        public static int img_600013_0_roulette_key_d_normal = 0x7f0807fd;

        public static int img_600013_0_roulette_key_defend_ex_normal = 0x7f0807fe;

        public static int img_600013_0_roulette_key_defend_ex_pressed = 0x7f0807ff;

        public static int img_600013_0_roulette_key_offensive_ex_normal = 0x7f080800;

        public static int img_600013_0_roulette_key_offensive_ex_pressed = 0x7f080801;

        public static int img_600013_0_roulette_key_q_d_hover = 0x7f080802;

        public static int img_600013_0_roulette_key_q_d_normal = 0x7f080803;

        public static int img_600013_0_roulette_key_q_f_hover = 0x7f080804;

        public static int img_600013_0_roulette_key_q_f_normal = 0x7f080805;

        public static int img_600013_0_roulette_key_q_w_hover = 0x7f080806;

        public static int img_600013_0_roulette_key_q_w_normal = 0x7f080807;

        public static int img_600013_0_roulette_key_space_hover = 0x7f080808;

        public static int img_600013_0_roulette_key_space_normal = 0x7f080809;

        public static int img_600013_0_roulette_key_z_d_hover = 0x7f08080a;

        public static int img_600013_0_roulette_key_z_d_normal = 0x7f08080b;

        public static int img_600013_0_s_normal = 0x7f08080c;

        public static int img_600013_0_s_pressed = 0x7f08080d;

        public static int img_600013_0_scene_0_normal = 0x7f08080e;

        public static int img_600013_0_scene_0_selected = 0x7f08080f;

        public static int img_600013_0_scene_1_normal = 0x7f080810;

        public static int img_600013_0_scene_1_selected = 0x7f080811;

        public static int img_600013_0_scene_2_normal = 0x7f080812;

        public static int img_600013_0_scene_2_selected = 0x7f080813;

        public static int img_600013_0_scene_3_normal = 0x7f080814;

        public static int img_600013_0_scene_3_selected = 0x7f080815;

        public static int img_600013_0_scene_4_normal = 0x7f080816;

        public static int img_600013_0_scene_4_selected = 0x7f080817;

        public static int img_600013_0_show_keyboard_normal = 0x7f080818;

        public static int img_600013_0_show_keyboard_pressed = 0x7f080819;

        public static int img_600013_0_signal_mouse_r_normal = 0x7f08081a;

        public static int img_600013_0_signal_mouse_r_selected = 0x7f08081b;

        public static int img_600013_0_space_normal = 0x7f08081c;

        public static int img_600013_0_space_pressed = 0x7f08081d;

        public static int img_600013_0_staged_normal = 0x7f08081e;

        public static int img_600013_0_touch_mode_normal = 0x7f08081f;

        public static int img_600013_0_touch_mode_selected = 0x7f080820;

        public static int img_600013_0_w_normal = 0x7f080821;

        public static int img_600013_0_w_pressed = 0x7f080822;

        public static int img_600013_0_zoom_normal = 0x7f080823;

        public static int img_600013_0_zoom_selected = 0x7f080824;

        public static int img_600013_1_a_n = 0x7f080825;

        public static int img_600013_1_a_p = 0x7f080826;

        public static int img_600013_1_change_scene_normal = 0x7f080827;

        public static int img_600013_1_change_scene_selected = 0x7f080828;

        public static int img_600013_1_space_n = 0x7f080829;

        public static int img_600013_1_space_p = 0x7f08082a;

        public static int img_600013_1_switch_player_n = 0x7f08082b;

        public static int img_600013_1_switch_player_p = 0x7f08082c;

        public static int img_600013_2_change_scene_normal = 0x7f08082d;

    public static int img_600013_2_change_scene_selected = 0x7f08082e;

    public static int img_600013_3_change_scene_normal = 0x7f08082f;

    public static int img_600013_3_change_scene_selected = 0x7f080830;

    public static int img_600013_4_change_scene_normal = 0x7f080831;

    public static int img_600013_4_change_scene_selected = 0x7f080832;

    public static int img_600013_dcxf_ccqd_n = 0x7f080833;

    public static int img_600013_dcxf_ccqd_p = 0x7f080834;

    public static int img_600013_mode_0 = 0x7f080835;

    public static int img_600013_mode_1 = 0x7f080836;

    public static int img_600013_passing_defense_n = 0x7f080837;

    public static int img_600013_passing_defense_p = 0x7f080838;

    public static int img_600013_protect_confront_n = 0x7f080839;

    public static int img_600013_protect_confront_p = 0x7f08083a;

    public static int img_600013_protect_confronte_n = 0x7f08083b;

    public static int img_600013_protect_confronte_p = 0x7f08083c;

    public static int img_600013_shemen_n = 0x7f08083d;

    public static int img_600013_shemen_p = 0x7f08083e;

    public static int img_600013_shoot_intercept_n = 0x7f08083f;

    public static int img_600013_shoot_intercept_p = 0x7f080840;

    public static int img_600013_through_defense_n = 0x7f080841;

    public static int img_600013_through_defense_p = 0x7f080842;

    public static int img_600015_dismiss_n = 0x7f080843;

    public static int img_600015_dismiss_p = 0x7f080844;

    public static int img_600015_entry_n = 0x7f080845;

    public static int img_600015_entry_p = 0x7f080846;

    public static int img_600015_esc_n = 0x7f080847;

    public static int img_600015_esc_p = 0x7f080848;

    public static int img_600015_joystick_normal = 0x7f080849;

    public static int img_600015_joystick_normal_inner = 0x7f08084a;

    public static int img_600015_joystick_skill = 0x7f08084b;

    public static int img_600015_joystick_skill_inner = 0x7f08084c;

    public static int img_600015_mode_0 = 0x7f08084d;

    public static int img_600015_mode_1 = 0x7f08084e;

    public static int img_600015_mouse_r_n = 0x7f08084f;

    public static int img_600015_mouse_r_p = 0x7f080850;

    public static int img_600015_o_n = 0x7f080851;

    public static int img_600015_o_p = 0x7f080852;

    public static int img_600015_p_n = 0x7f080853;

    public static int img_600015_p_p = 0x7f080854;

    public static int img_600015_scroll_n = 0x7f080855;

    public static int img_600015_scroll_p = 0x7f080856;

    public static int img_600015_skill_1_n = 0x7f080857;

    public static int img_600015_skill_1_p = 0x7f080858;

    public static int img_600015_skill_2_n = 0x7f080859;

    public static int img_600015_skill_2_p = 0x7f08085a;

    public static int img_600015_skill_3_n = 0x7f08085b;

    public static int img_600015_skill_3_p = 0x7f08085c;

    public static int img_600015_skill_4_n = 0x7f08085d;

    public static int img_600015_skill_4_p = 0x7f08085e;

    public static int img_600015_skill_add_n = 0x7f08085f;

    public static int img_600015_skill_add_p = 0x7f080860;

    public static int img_600015_skill_attack_n = 0x7f080861;

    public static int img_600015_skill_attack_p = 0x7f080862;

    public static int img_600015_skill_b_n = 0x7f080863;

    public static int img_600015_skill_b_p = 0x7f080864;

    public static int img_600015_skill_cancel_n = 0x7f080865;

    public static int img_600015_skill_cancel_p = 0x7f080866;

    public static int img_600015_skill_e_n = 0x7f080867;

    public static int img_600015_skill_e_p = 0x7f080868;

    public static int img_600015_skill_f_n = 0x7f080869;

    public static int img_600015_skill_f_p = 0x7f08086a;

    public static int img_600015_skill_g_n = 0x7f08086b;

    public static int img_600015_skill_g_p = 0x7f08086c;

    public static int img_600015_skill_h_n = 0x7f08086d;

    public static int img_600015_skill_h_p = 0x7f08086e;

    public static int img_600015_skill_mouse_r_n = 0x7f08086f;

    public static int img_600015_skill_mouse_r_p = 0x7f080870;

    public static int img_600015_skill_q_n = 0x7f080871;

    public static int img_600015_skill_q_p = 0x7f080872;

    public static int img_600015_skill_r_n = 0x7f080873;

    public static int img_600015_skill_r_p = 0x7f080874;

    public static int img_600015_skill_shift_l_n = 0x7f080875;

    public static int img_600015_skill_shift_l_p = 0x7f080876;

    public static int img_600016_0_alt_normal = 0x7f080877;

    public static int img_600016_0_alt_pressed = 0x7f080878;

    public static int img_600016_0_shift_normal = 0x7f080879;

    public static int img_600016_0_shift_pressed = 0x7f08087a;

    public static int img_600016_1_dpad_down_normal = 0x7f08087b;

    public static int img_600016_1_dpad_down_pressed = 0x7f08087c;

    public static int img_600016_1_dpad_left_normal = 0x7f08087d;

    public static int img_600016_1_dpad_left_pressed = 0x7f08087e;

    public static int img_600016_1_dpad_right_normal = 0x7f08087f;

    public static int img_600016_1_dpad_right_pressed = 0x7f080880;

    public static int img_600016_1_dpad_up_normal = 0x7f080881;

    public static int img_600016_1_dpad_up_pressed = 0x7f080882;

    public static int img_600016_1_hide_normal = 0x7f080883;

    public static int img_600016_1_hide_pressed = 0x7f080884;

    public static int img_600016_1_scroll_normal = 0x7f080885;

    public static int img_600016_1_scroll_pressed = 0x7f080886;

    public static int img_600016_1_show_keyboard_normal = 0x7f080887;

    public static int img_600016_1_show_keyboard_pressed = 0x7f080888;

    public static int img_600016_1_signal_mouse_r_normal = 0x7f080889;

    public static int img_600016_1_signal_mouse_r_selected = 0x7f08088a;

    public static int img_600016_1_zoom_normal = 0x7f08088b;

    public static int img_600016_1_zoom_pressed = 0x7f08088c;

    public static int img_600016_2_alt_normal = 0x7f08088d;

    public static int img_600016_2_alt_selected = 0x7f08088e;

    public static int img_600016_2_click_channel_normal = 0x7f08088f;

    public static int img_600016_2_click_channel_pressed = 0x7f080890;

    public static int img_600016_2_ctrl_normal = 0x7f080891;

    public static int img_600016_2_ctrl_selected = 0x7f080892;

    public static int img_600016_2_enter_normal = 0x7f080893;

    public static int img_600016_2_enter_pressed = 0x7f080894;

    public static int img_600016_2_f4_normal = 0x7f080895;

    public static int img_600016_2_f4_pressed = 0x7f080896;

    public static int img_600016_2_f8_normal = 0x7f080897;

    public static int img_600016_2_f8_pressed = 0x7f080898;

    public static int img_600016_2_hide_normal = 0x7f080899;

    public static int img_600016_2_hide_pressed = 0x7f08089a;

    public static int img_600016_2_shift_normal = 0x7f08089b;

    public static int img_600016_2_shift_selected = 0x7f08089c;

    public static int img_600016_2_space_normal = 0x7f08089d;

    public static int img_600016_2_space_pressed = 0x7f08089e;

    public static int img_600016_3_a_normal = 0x7f08089f;

    public static int img_600016_3_a_pressed = 0x7f0808a0;

    public static int img_600016_3_arrow8_inner_normal = 0x7f0808a1;

    public static int img_600016_3_arrow8_inner_pressed = 0x7f0808a2;

    public static int img_600016_3_arrow8_outer_down_pressed = 0x7f0808a3;

    public static int img_600016_3_arrow8_outer_down_right_pressed = 0x7f0808a4;

    public static int img_600016_3_arrow8_outer_left_down_pressed = 0x7f0808a5;

    public static int img_600016_3_arrow8_outer_left_pressed = 0x7f0808a6;

    public static int img_600016_3_arrow8_outer_none_pressed = 0x7f0808a7;

    public static int img_600016_3_arrow8_outer_normal = 0x7f0808a8;

    public static int img_600016_3_arrow8_outer_pressed = 0x7f0808a9;

    public static int img_600016_3_arrow8_outer_right_pressed = 0x7f0808aa;

    public static int img_600016_3_arrow8_outer_right_up_pressed = 0x7f0808ab;

    public static int img_600016_3_arrow8_outer_up_left_pressed = 0x7f0808ac;

    public static int img_600016_3_arrow8_outer_up_pressed = 0x7f0808ad;

    public static int img_600016_3_arrow8_staged = 0x7f0808ae;

    public static int img_600016_3_button_roulette_character_normal = 0x7f0808af;

    public static int img_600016_3_button_roulette_dungeon_normal = 0x7f0808b0;

    public static int img_600016_3_button_roulette_skills_normal = 0x7f0808b1;

    public static int img_600016_3_button_roulette_special_normal = 0x7f0808b2;

    public static int img_600016_3_button_roulette_tools_normal = 0x7f0808b3;

    public static int img_600016_3_c_normal = 0x7f0808b4;

    public static int img_600016_3_c_pressed = 0x7f0808b5;

    public static int img_600016_3_d_normal = 0x7f0808b6;

    public static int img_600016_3_d_pressed = 0x7f0808b7;

    public static int img_600016_3_e_normal = 0x7f0808b8;

    public static int img_600016_3_e_pressed = 0x7f0808b9;

    public static int img_600016_3_enter_normal = 0x7f0808ba;

    public static int img_600016_3_enter_pressed = 0x7f0808bb;

    public static int img_600016_3_esc_normal = 0x7f0808bc;

    public static int img_600016_3_esc_pressed = 0x7f0808bd;

    public static int img_600016_3_f_normal = 0x7f0808be;

    public static int img_600016_3_f_pressed = 0x7f0808bf;

    public static int img_600016_3_g_normal = 0x7f0808c0;

    public static int img_600016_3_g_pressed = 0x7f0808c1;

    public static int img_600016_3_hide_normal = 0x7f0808c2;

    public static int img_600016_3_hide_pressed = 0x7f0808c3;

    public static int img_600016_3_mouse_r_normal = 0x7f0808c4;

    public static int img_600016_3_mouse_r_pressed = 0x7f0808c5;

    public static int img_600016_3_q_normal = 0x7f0808c6;

    public static int img_600016_3_q_pressed = 0x7f0808c7;

    public static int img_600016_3_r_normal = 0x7f0808c8;

    public static int img_600016_3_r_pressed = 0x7f0808c9;

    public static int img_600016_3_roulette_1_hover = 0x7f0808ca;

    public static int img_600016_3_roulette_1_normal = 0x7f0808cb;

    public static int img_600016_3_roulette_2_hover = 0x7f0808cc;

    public static int img_600016_3_roulette_2_normal = 0x7f0808cd;

    public static int img_600016_3_roulette_3_hover = 0x7f0808ce;

    public static int img_600016_3_roulette_3_normal = 0x7f0808cf;

    public static int img_600016_3_roulette_4_hover = 0x7f0808d0;

    public static int img_600016_3_roulette_4_normal = 0x7f0808d1;

    public static int img_600016_3_roulette_5_hover = 0x7f0808d2;

    public static int img_600016_3_roulette_5_normal = 0x7f0808d3;

    public static int img_600016_3_roulette_6_hover = 0x7f0808d4;

    public static int img_600016_3_roulette_6_normal = 0x7f0808d5;

    public static int img_600016_3_roulette_alt_hover = 0x7f0808d6;

    public static int img_600016_3_roulette_alt_normal = 0x7f0808d7;

    public static int img_600016_3_roulette_bracket_hover = 0x7f0808d8;

    public static int img_600016_3_roulette_bracket_normal = 0x7f0808d9;

    public static int img_600016_3_roulette_cancel_hover = 0x7f0808da;

    public static int img_600016_3_roulette_cancel_normal = 0x7f0808db;

    public static int img_600016_3_roulette_capslock_hover = 0x7f0808dc;

    public static int img_600016_3_roulette_capslock_normal = 0x7f0808dd;

    public static int img_600016_3_roulette_ctrl_hover = 0x7f0808de;

    public static int img_600016_3_roulette_ctrl_normal = 0x7f0808df;

    public static int img_600016_3_roulette_f10_hover = 0x7f0808e0;

    public static int img_600016_3_roulette_f10_normal = 0x7f0808e1;

    public static int img_600016_3_roulette_f11_hover = 0x7f0808e2;

    public static int img_600016_3_roulette_f11_normal = 0x7f0808e3;

    public static int img_600016_3_roulette_f12_hover = 0x7f0808e4;

    public static int img_600016_3_roulette_f12_normal = 0x7f0808e5;

    public static int img_600016_3_roulette_f1_hover = 0x7f0808e6;

    public static int img_600016_3_roulette_f1_normal = 0x7f0808e7;

    public static int img_600016_3_roulette_h_hover = 0x7f0808e8;

    public static int img_600016_3_roulette_h_normal = 0x7f0808e9;

    public static int img_600016_3_roulette_i_hover = 0x7f0808ea;

    public static int img_600016_3_roulette_i_normal = 0x7f0808eb;

    public static int img_600016_3_roulette_k_hover = 0x7f0808ec;

    public static int img_600016_3_roulette_k_normal = 0x7f0808ed;

    public static int img_600016_3_roulette_m_hover = 0x7f0808ee;

    public static int img_600016_3_roulette_m_normal = 0x7f0808ef;

    public static int img_600016_3_roulette_none_2_normal = 0x7f0808f0;

    public static int img_600016_3_roulette_none_3_normal = 0x7f0808f1;

    public static int img_600016_3_roulette_none_4_normal = 0x7f0808f2;

    public static int img_600016_3_roulette_none_5_normal = 0x7f0808f3;

    public static int img_600016_3_roulette_none_6_normal = 0x7f0808f4;

    public static int img_600016_3_roulette_o_hover = 0x7f0808f5;

    public static int img_600016_3_roulette_o_normal = 0x7f0808f6;

    public static int img_600016_3_roulette_one_key_pick_hover = 0x7f0808f7;

    public static int img_600016_3_roulette_one_key_pick_normal = 0x7f0808f8;

    public static int img_600016_3_roulette_shift_hover = 0x7f0808f9;

    public static int img_600016_3_roulette_shift_normal = 0x7f0808fa;

    public static int img_600016_3_roulette_tab_hover = 0x7f0808fb;

    public static int img_600016_3_roulette_tab_normal = 0x7f0808fc;

    public static int img_600016_3_roulette_v_hover = 0x7f0808fd;

    public static int img_600016_3_roulette_v_normal = 0x7f0808fe;

    public static int img_600016_3_roulette_y_hover = 0x7f0808ff;

    public static int img_600016_3_roulette_y_normal = 0x7f080900;

    public static int img_600016_3_s_normal = 0x7f080901;

    public static int img_600016_3_s_pressed = 0x7f080902;

    public static int img_600016_3_skill_normal = 0x7f080903;

    public static int img_600016_3_skill_normal_2 = 0x7f080904;

    public static int img_600016_3_skill_pressed = 0x7f080905;

    public static int img_600016_3_skill_pressed_2 = 0x7f080906;

    public static int img_600016_3_space_normal = 0x7f080907;

    public static int img_600016_3_space_normal_2 = 0x7f080908;

    public static int img_600016_3_space_pressed = 0x7f080909;

    public static int img_600016_3_space_pressed_2 = 0x7f08090a;

    public static int img_600016_3_t_normal = 0x7f08090b;

    public static int img_600016_3_t_pressed = 0x7f08090c;

    public static int img_600016_3_tab_n = 0x7f08090d;

    public static int img_600016_3_tab_p = 0x7f08090e;

    public static int img_600016_3_w_normal = 0x7f08090f;

    public static int img_600016_3_w_pressed = 0x7f080910;

    public static int img_600016_3_x_normal = 0x7f080911;

    public static int img_600016_3_x_pressed = 0x7f080912;

    public static int img_600016_3_z_normal = 0x7f080913;

    public static int img_600016_3_z_pressed = 0x7f080914;

    public static int img_600016_4_del_normal = 0x7f080915;

    public static int img_600016_4_del_pressed = 0x7f080916;

    public static int img_600016_4_end_normal = 0x7f080917;

    public static int img_600016_4_end_pressed = 0x7f080918;

    public static int img_600016_4_forward_del_normal = 0x7f080919;

    public static int img_600016_4_forward_del_pressed = 0x7f08091a;

    public static int img_600016_4_insert_normal = 0x7f08091b;

    public static int img_600016_4_insert_pressed = 0x7f08091c;

    public static int img_600016_4_show_keyboard_normal = 0x7f08091d;

    public static int img_600016_4_show_keyboard_pressed = 0x7f08091e;

    public static int img_600016_back_n = 0x7f08091f;

    public static int img_600016_back_p = 0x7f080920;

    public static int img_600016_exit_act_n = 0x7f080921;

    public static int img_600016_exit_act_p = 0x7f080922;

    public static int img_600016_game_menu_n = 0x7f080923;

    public static int img_600016_game_menu_p = 0x7f080924;

    public static int img_600016_input_n = 0x7f080925;

    public static int img_600016_input_p = 0x7f080926;

    public static int img_600016_one_key_get_n = 0x7f080927;

    public static int img_600016_one_key_get_p = 0x7f080928;

    public static int img_600016_sale_n = 0x7f080929;

    public static int img_600016_sale_p = 0x7f08092a;

    public static int img_600016_shop_n = 0x7f08092b;

    public static int img_600016_shop_p = 0x7f08092c;

    public static int img_600016_tianfu_n = 0x7f08092d;

    public static int img_600016_tianfu_p = 0x7f08092e;

    public static int img_600027_0_down_normal = 0x7f08092f;

    public static int img_600027_0_down_pressed = 0x7f080930;

    public static int img_600027_0_left_normal = 0x7f080931;

    public static int img_600027_0_left_pressed = 0x7f080932;

    public static int img_600027_0_mode_title_bg = 0x7f080933;

    public static int img_600027_0_mode_title_big_bg = 0x7f080934;

    public static int img_600027_0_mouse_left_normal = 0x7f080935;

    public static int img_600027_0_mouse_left_pressed = 0x7f080936;

    public static int img_600027_0_mouse_mode_normal = 0x7f080937;

    public static int img_600027_0_mouse_mode_selected = 0x7f080938;

    public static int img_600027_0_mouse_right_normal = 0x7f080939;

    public static int img_600027_0_mouse_right_pressed = 0x7f08093a;

    public static int img_600027_0_mouse_stick_outer_normal = 0x7f08093b;

    public static int img_600027_0_mouse_stick_outer_pressed = 0x7f08093c;

    public static int img_600027_0_mouse_wheel_normal = 0x7f08093d;

    public static int img_600027_0_mouse_wheel_pressed = 0x7f08093e;

    public static int img_600027_0_right_normal = 0x7f08093f;

    public static int img_600027_0_right_pressed = 0x7f080940;

    public static int img_600027_0_touch_mode_normal = 0x7f080941;

    public static int img_600027_0_touch_mode_selected = 0x7f080942;

    public static int img_600027_0_up_normal = 0x7f080943;

    public static int img_600027_0_up_pressed = 0x7f080944;

    public static int img_600027_0_zoom_normal = 0x7f080945;

    public static int img_600027_0_zoom_selected = 0x7f080946;

    public static int img_600027_10_e_normal = 0x7f080947;

    public static int img_600027_10_e_pressed = 0x7f080948;

    public static int img_600027_10_grave_normal = 0x7f080949;

    public static int img_600027_10_grave_pressed = 0x7f08094a;

    public static int img_600027_10_n_normal = 0x7f08094b;

    public static int img_600027_10_n_pressed = 0x7f08094c;

    public static int img_600027_11_c_normal = 0x7f08094d;

    public static int img_600027_11_c_pressed = 0x7f08094e;

    public static int img_600027_11_e_normal = 0x7f08094f;

    public static int img_600027_11_e_pressed = 0x7f080950;

    public static int img_600027_11_t_normal = 0x7f080951;

    public static int img_600027_11_t_pressed = 0x7f080952;

    public static int img_600027_1_alt_b_normal = 0x7f080953;

    public static int img_600027_1_alt_b_pressed = 0x7f080954;

    public static int img_600027_1_alt_p_normal = 0x7f080955;

    public static int img_600027_1_alt_p_pressed = 0x7f080956;

    public static int img_600027_1_alt_v_normal = 0x7f080957;

    public static int img_600027_1_alt_v_pressed = 0x7f080958;

    public static int img_600027_1_arrow8_inner_normal = 0x7f080959;

    public static int img_600027_1_arrow8_outer_normal = 0x7f08095a;

    public static int img_600027_1_arrow8_staged = 0x7f08095b;

    public static int img_600027_1_auto_fire_normal = 0x7f08095c;

    public static int img_600027_1_auto_fire_pressed = 0x7f08095d;

    public static int img_600027_1_b_normal = 0x7f08095e;

    public static int img_600027_1_b_pressed = 0x7f08095f;

    public static int img_600027_1_c_normal = 0x7f080960;

    public static int img_600027_1_c_pressed = 0x7f080961;

    public static int img_600027_1_ctrl_normal = 0x7f080962;

    public static int img_600027_1_ctrl_pressed = 0x7f080963;

    public static int img_600027_1_down_normal = 0x7f080964;

    public static int img_600027_1_down_pressed = 0x7f080965;

    public static int img_600027_1_e_normal = 0x7f080966;

    public static int img_600027_1_e_pressed = 0x7f080967;

    public static int img_600027_1_esc_normal = 0x7f080968;

    public static int img_600027_1_esc_pressed = 0x7f080969;

    public static int img_600027_1_f11_normal = 0x7f08096a;

    public static int img_600027_1_f11_pressed = 0x7f08096b;

    public static int img_600027_1_f12_normal = 0x7f08096c;

    public static int img_600027_1_f12_pressed = 0x7f08096d;

    public static int img_600027_1_f_normal = 0x7f08096e;

    public static int img_600027_1_f_pressed = 0x7f08096f;

    public static int img_600027_1_function10_normal = 0x7f080970;

    public static int img_600027_1_function10_pressed = 0x7f080971;

    public static int img_600027_1_function11_normal = 0x7f080972;

    public static int img_600027_1_function11_pressed = 0x7f080973;

    public static int img_600027_1_function12_normal = 0x7f080974;

    public static int img_600027_1_function12_pressed = 0x7f080975;

    public static int img_600027_1_function1_normal = 0x7f080976;

    public static int img_600027_1_function1_pressed = 0x7f080977;

    public static int img_600027_1_function2_normal = 0x7f080978;

    public static int img_600027_1_function2_pressed = 0x7f080979;

    public static int img_600027_1_function3_normal = 0x7f08097a;

    public static int img_600027_1_function3_pressed = 0x7f08097b;

    public static int img_600027_1_function4_normal = 0x7f08097c;

    public static int img_600027_1_function4_pressed = 0x7f08097d;

    public static int img_600027_1_function5_normal = 0x7f08097e;

    public static int img_600027_1_function5_pressed = 0x7f08097f;

    public static int img_600027_1_function6_normal = 0x7f080980;

    public static int img_600027_1_function6_pressed = 0x7f080981;

    public static int img_600027_1_function7_normal = 0x7f080982;

    public static int img_600027_1_function7_pressed = 0x7f080983;

    public static int img_600027_1_function8_normal = 0x7f080984;

    public static int img_600027_1_function8_pressed = 0x7f080985;

    public static int img_600027_1_function9_normal = 0x7f080986;

    public static int img_600027_1_function9_pressed = 0x7f080987;

    public static int img_600027_1_function_action_normal = 0x7f080988;

    public static int img_600027_1_function_action_selected = 0x7f080989;

    public static int img_600027_1_function_switch_normal = 0x7f08098a;

    public static int img_600027_1_function_switch_selected = 0x7f08098b;

    public static int img_600027_1_g_normal = 0x7f08098c;

    public static int img_600027_1_g_pressed = 0x7f08098d;

    public static int img_600027_1_group_skill_normal = 0x7f08098e;

    public static int img_600027_1_group_switch_normal = 0x7f08098f;

    public static int img_600027_1_group_talk_normal = 0x7f080990;

    public static int img_600027_1_h_normal = 0x7f080991;

    public static int img_600027_1_h_pressed = 0x7f080992;

    public static int img_600027_1_i_normal = 0x7f080993;

    public static int img_600027_1_i_pressed = 0x7f080994;

    public static int img_600027_1_insert_normal = 0x7f080995;

    public static int img_600027_1_insert_pressed = 0x7f080996;

    public static int img_600027_1_j_normal = 0x7f080997;

    public static int img_600027_1_j_pressed = 0x7f080998;

    public static int img_600027_1_k_normal = 0x7f080999;

    public static int img_600027_1_k_pressed = 0x7f08099a;

    public static int img_600027_1_m_normal = 0x7f08099b;

    public static int img_600027_1_m_pressed = 0x7f08099c;

        public static int img_element_edit_mouse_right_pressed = 0x7f080f50;
        public static int img_element_edit_mouse_x1_normal = 0x7f080f51;
        public static int img_element_edit_mouse_x1_pressed = 0x7f080f52;
        public static int img_element_edit_mouse_x2_normal = 0x7f080f53;
        public static int img_element_edit_mouse_x2_pressed = 0x7f080f54;
        public static int img_element_edit_ok_normal = 0x7f080f55;
        public static int img_element_edit_ok_pressed = 0x7f080f56;
        public static int img_element_edit_reset_normal = 0x7f080f57;
        public static int img_element_edit_reset_pressed = 0x7f080f58;
        public static int img_element_edit_tab_gamepad_normal = 0x7f080f59;
        public static int img_element_edit_tab_gamepad_selected = 0x7f080f5a;
        public static int img_element_edit_tab_keyboard_normal = 0x7f080f5b;
        public static int img_element_edit_tab_keyboard_selected = 0x7f080f5c;
        public static int img_element_edit_tab_mouse_normal = 0x7f080f5d;
        public static int img_element_edit_tab_mouse_selected = 0x7f080f5e;
        public static int img_joystick_staged = 0x7f080f68;
        public static int img_start_arrow8_inner_normal = 0x7f080f86;
        public static int img_start_arrow8_staged = 0x7f080f87;
        public static int img_start_arrow8_udlr_outer_normal = 0x7f080f88;
        public static int img_start_arrow8_wasd_outer_normal = 0x7f080f89;
        public static int img_start_cradle_0_normal = 0x7f080f8a;
        public static int img_start_cradle_0_pressed = 0x7f080f8b;
        public static int img_start_cradle_1_normal = 0x7f080f8c;
        public static int img_start_cradle_1_pressed = 0x7f080f8d;
        public static int img_start_cradle_2_normal = 0x7f080f8e;
        public static int img_start_cradle_2_pressed = 0x7f080f8f;
        public static int img_start_cradle_3_normal = 0x7f080f90;
        public static int img_start_cradle_3_pressed = 0x7f080f91;
        public static int img_start_cradle_4_normal = 0x7f080f92;
        public static int img_start_cradle_4_pressed = 0x7f080f93;
        public static int img_start_cradle_5_normal = 0x7f080f94;
        public static int img_start_cradle_5_pressed = 0x7f080f95;
        public static int img_start_cradle_6_normal = 0x7f080f96;
        public static int img_start_cradle_6_pressed = 0x7f080f97;
        public static int img_start_cradle_7_normal = 0x7f080f98;
        public static int img_start_cradle_7_pressed = 0x7f080f99;
        public static int img_start_cradle_8_normal = 0x7f080f9a;
        public static int img_start_cradle_8_pressed = 0x7f080f9b;
        public static int img_start_cradle_9_normal = 0x7f080f9c;
        public static int img_start_cradle_9_pressed = 0x7f080f9d;
        public static int img_start_cradle_a_normal = 0x7f080f9e;
        public static int img_start_cradle_a_pressed = 0x7f080f9f;
        public static int img_start_cradle_add_normal = 0x7f080fa0;
        public static int img_start_cradle_add_pressed = 0x7f080fa1;
        public static int img_start_cradle_alt_left_normal = 0x7f080fa2;
        public static int img_start_cradle_alt_left_pressed = 0x7f080fa3;
        public static int img_start_cradle_apostrophe_normal = 0x7f080fa4;
        public static int img_start_cradle_apostrophe_pressed = 0x7f080fa5;
        public static int img_start_cradle_arrow8_uldr_normal = 0x7f080fa6;
        public static int img_start_cradle_arrow8_uldr_pressed = 0x7f080fa7;
        public static int img_start_cradle_arrow8_wasd_normal = 0x7f080fa8;
        public static int img_start_cradle_arrow8_wasd_pressed = 0x7f080fa9;
        public static int img_start_cradle_b_normal = 0x7f080faa;
        public static int img_start_cradle_b_pressed = 0x7f080fab;
        public static int img_start_cradle_backslash_normal = 0x7f080fac;
        public static int img_start_cradle_backslash_pressed = 0x7f080fad;
        public static int img_start_cradle_c_normal = 0x7f080fae;
        public static int img_start_cradle_c_pressed = 0x7f080faf;
        public static int img_start_cradle_capital_normal = 0x7f080fb0;
        public static int img_start_cradle_capital_pressed = 0x7f080fb1;
        public static int img_start_cradle_comma_normal = 0x7f080fb2;
        public static int img_start_cradle_comma_pressed = 0x7f080fb3;
        public static int img_start_cradle_ctrl_left_normal = 0x7f080fb4;
        public static int img_start_cradle_ctrl_left_pressed = 0x7f080fb5;
        public static int img_start_cradle_d_normal = 0x7f080fb6;
        public static int img_start_cradle_d_pressed = 0x7f080fb7;
        public static int img_start_cradle_del_normal = 0x7f080fb8;
        public static int img_start_cradle_del_pressed = 0x7f080fb9;
        public static int img_start_cradle_divide_normal = 0x7f080fba;
        public static int img_start_cradle_divide_pressed = 0x7f080fbb;
        public static int img_start_cradle_down_normal = 0x7f080fbc;
        public static int img_start_cradle_down_pressed = 0x7f080fbd;
        public static int img_start_cradle_dpad_uldr_normal = 0x7f080fbe;
        public static int img_start_cradle_dpad_uldr_pressed = 0x7f080fbf;
        public static int img_start_cradle_dpad_wasd_normal = 0x7f080fc0;
        public static int img_start_cradle_dpad_wasd_pressed = 0x7f080fc1;
        public static int img_start_cradle_e_normal = 0x7f080fc2;
        public static int img_start_cradle_e_pressed = 0x7f080fc3;
        public static int img_start_cradle_enter_normal = 0x7f080fc4;
        public static int img_start_cradle_enter_pressed = 0x7f080fc5;
        public static int img_start_cradle_equals_normal = 0x7f080fc6;
        public static int img_start_cradle_equals_pressed = 0x7f080fc7;
        public static int img_start_cradle_esc_normal = 0x7f080fc8;
        public static int img_start_cradle_esc_pressed = 0x7f080fc9;
        public static int img_start_cradle_f10_normal = 0x7f080fca;
        public static int img_start_cradle_f10_pressed = 0x7f080fcb;
        public static int img_start_cradle_f11_normal = 0x7f080fcc;
        public static int img_start_cradle_f11_pressed = 0x7f080fcd;
        public static int img_start_cradle_f12_normal = 0x7f080fce;
        public static int img_start_cradle_f12_pressed = 0x7f080fcf;
        public static int img_start_cradle_f1_normal = 0x7f080fd0;
        public static int img_start_cradle_f1_pressed = 0x7f080fd1;
        public static int img_start_cradle_f2_normal = 0x7f080fd2;
        public static int img_start_cradle_f2_pressed = 0x7f080fd3;
        public static int img_start_cradle_f3_normal = 0x7f080fd4;
        public static int img_start_cradle_f3_pressed = 0x7f080fd5;
        public static int img_start_cradle_f4_normal = 0x7f080fd6;
        public static int img_start_cradle_f4_pressed = 0x7f080fd7;
        public static int img_start_cradle_f5_normal = 0x7f080fd8;
        public static int img_start_cradle_f5_pressed = 0x7f080fd9;
        public static int img_start_cradle_f6_normal = 0x7f080fda;
        public static int img_start_cradle_f6_pressed = 0x7f080fdb;
        public static int img_start_cradle_f7_normal = 0x7f080fdc;
        public static int img_start_cradle_f7_pressed = 0x7f080fdd;
        public static int img_start_cradle_f8_normal = 0x7f080fde;
        public static int img_start_cradle_f8_pressed = 0x7f080fdf;
        public static int img_start_cradle_f9_normal = 0x7f080fe0;
        public static int img_start_cradle_f9_pressed = 0x7f080fe1;
        public static int img_start_cradle_f_normal = 0x7f080fe2;
        public static int img_start_cradle_f_pressed = 0x7f080fe3;
        public static int img_start_cradle_g_normal = 0x7f080fe4;
        public static int img_start_cradle_g_pressed = 0x7f080fe5;
        public static int img_start_cradle_gamepad_a_normal = 0x7f080fe6;
        public static int img_start_cradle_gamepad_a_pressed = 0x7f080fe7;
        public static int img_start_cradle_gamepad_b_normal = 0x7f080fe8;
        public static int img_start_cradle_gamepad_b_pressed = 0x7f080fe9;
        public static int img_start_cradle_gamepad_dpad_disabled = 0x7f080fea;
        public static int img_start_cradle_gamepad_dpad_normal = 0x7f080feb;
        public static int img_start_cradle_gamepad_dpad_pressed = 0x7f080fec;
        public static int img_start_cradle_gamepad_joystick_l_disabled = 0x7f080fed;
        public static int img_start_cradle_gamepad_joystick_l_normal = 0x7f080fee;
        public static int img_start_cradle_gamepad_joystick_l_pressed = 0x7f080fef;
        public static int img_start_cradle_gamepad_joystick_r_disabled = 0x7f080ff0;
        public static int img_start_cradle_gamepad_joystick_r_normal = 0x7f080ff1;
        public static int img_start_cradle_gamepad_joystick_r_pressed = 0x7f080ff2;
        public static int img_start_cradle_gamepad_lb_normal = 0x7f080ff3;
        public static int img_start_cradle_gamepad_lb_pressed = 0x7f080ff4;
        public static int img_start_cradle_gamepad_ls_normal = 0x7f080ff5;
        public static int img_start_cradle_gamepad_ls_pressed = 0x7f080ff6;
        public static int img_start_cradle_gamepad_lt_normal = 0x7f080ff7;
        public static int img_start_cradle_gamepad_lt_pressed = 0x7f080ff8;
        public static int img_start_cradle_gamepad_rb_normal = 0x7f080ff9;
        public static int img_start_cradle_gamepad_rb_pressed = 0x7f080ffa;
        public static int img_start_cradle_gamepad_rs_normal = 0x7f080ffb;
        public static int img_start_cradle_gamepad_rs_pressed = 0x7f080ffc;
        public static int img_start_cradle_gamepad_rt_normal = 0x7f080ffd;
        public static int img_start_cradle_gamepad_rt_pressed = 0x7f080ffe;
        public static int img_start_cradle_gamepad_select_normal = 0x7f080fff;
        public static int img_start_cradle_gamepad_select_pressed = 0x7f081000;
        public static int img_start_cradle_gamepad_start_normal = 0x7f081001;
        public static int img_start_cradle_gamepad_start_pressed = 0x7f081002;
        public static int img_start_cradle_gamepad_x_normal = 0x7f081003;
        public static int img_start_cradle_gamepad_x_pressed = 0x7f081004;
        public static int img_start_cradle_gamepad_y_normal = 0x7f081005;
        public static int img_start_cradle_gamepad_y_pressed = 0x7f081006;
        public static int img_start_cradle_grave_normal = 0x7f081007;
        public static int img_start_cradle_grave_pressed = 0x7f081008;
        public static int img_start_cradle_h_normal = 0x7f081009;
        public static int img_start_cradle_h_pressed = 0x7f08100a;
        public static int img_start_cradle_hide_group_980000_normal = 0x7f08100b;
        public static int img_start_cradle_hide_group_980000_pressed = 0x7f08100c;
        public static int img_start_cradle_hide_group_normal = 0x7f08100d;
        public static int img_start_cradle_hide_group_pressed = 0x7f08100e;
        public static int img_start_cradle_i_normal = 0x7f08100f;
        public static int img_start_cradle_i_pressed = 0x7f081010;
        public static int img_start_cradle_j_normal = 0x7f081011;
        public static int img_start_cradle_j_pressed = 0x7f081012;
        public static int img_start_cradle_k_normal = 0x7f081013;
        public static int img_start_cradle_k_pressed = 0x7f081014;
        public static int img_start_cradle_l_normal = 0x7f081015;
        public static int img_start_cradle_l_pressed = 0x7f081016;
        public static int img_start_cradle_left_bracket_normal = 0x7f081017;
        public static int img_start_cradle_left_bracket_pressed = 0x7f081018;
        public static int img_start_cradle_left_normal = 0x7f081019;
        public static int img_start_cradle_left_pressed = 0x7f08101a;
        public static int img_start_cradle_lr_toggle_980000_normal = 0x7f08101b;
        public static int img_start_cradle_lr_toggle_980000_pressed = 0x7f08101c;
        public static int img_start_cradle_lr_toggle_normal = 0x7f08101d;
        public static int img_start_cradle_lr_toggle_pressed = 0x7f08101e;
        public static int img_start_cradle_m_normal = 0x7f08101f;
        public static int img_start_cradle_m_pressed = 0x7f081020;
        public static int img_start_cradle_minus_normal = 0x7f081021;
        public static int img_start_cradle_minus_pressed = 0x7f081022;
        public static int img_start_cradle_mode_switch_normal = 0x7f081023;
        public static int img_start_cradle_mode_switch_pressed = 0x7f081024;
        public static int img_start_cradle_mouse_left_normal = 0x7f081025;
        public static int img_start_cradle_mouse_left_pressed = 0x7f081026;
        public static int img_start_cradle_mouse_mid_normal = 0x7f081027;
        public static int img_start_cradle_mouse_mid_pressed = 0x7f081028;
        public static int img_start_cradle_mouse_right_normal = 0x7f081029;
        public static int img_start_cradle_mouse_right_pressed = 0x7f08102a;
        public static int img_start_cradle_mouse_scroll_normal = 0x7f08102b;
        public static int img_start_cradle_mouse_scroll_pressed = 0x7f08102c;
        public static int img_start_cradle_mouse_wheel_down_normal = 0x7f08102d;
        public static int img_start_cradle_mouse_wheel_down_pressed = 0x7f08102e;
        public static int img_start_cradle_mouse_wheel_up_normal = 0x7f08102f;
        public static int img_start_cradle_mouse_wheel_up_pressed = 0x7f081030;
        public static int img_start_cradle_mouse_x1_normal = 0x7f081031;
        public static int img_start_cradle_mouse_x1_pressed = 0x7f081032;
        public static int img_start_cradle_mouse_x2_normal = 0x7f081033;
        public static int img_start_cradle_mouse_x2_pressed = 0x7f081034;
        public static int img_start_cradle_multi_key_980000_normal = 0x7f081035;
        public static int img_start_cradle_multi_key_980000_pressed = 0x7f081036;
        public static int img_start_cradle_multi_key_normal = 0x7f081037;
        public static int img_start_cradle_multi_key_pressed = 0x7f081038;
        public static int img_start_cradle_multiply_normal = 0x7f081039;
        public static int img_start_cradle_multiply_pressed = 0x7f08103a;
        public static int img_start_cradle_n_normal = 0x7f08103b;
        public static int img_start_cradle_n_pressed = 0x7f08103c;
        public static int img_start_cradle_numpad_0_normal = 0x7f08103d;
        public static int img_start_cradle_numpad_0_pressed = 0x7f08103e;
        public static int img_start_cradle_numpad_1_normal = 0x7f08103f;
        public static int img_start_cradle_numpad_1_pressed = 0x7f081040;
        public static int img_start_cradle_numpad_2_normal = 0x7f081041;
        public static int img_start_cradle_numpad_2_pressed = 0x7f081042;
        public static int img_start_cradle_numpad_3_normal = 0x7f081043;
        public static int img_start_cradle_numpad_3_pressed = 0x7f081044;
        public static int img_start_cradle_numpad_4_normal = 0x7f081045;
        public static int img_start_cradle_numpad_4_pressed = 0x7f081046;
        public static int img_start_cradle_numpad_5_normal = 0x7f081047;
        public static int img_start_cradle_numpad_5_pressed = 0x7f081048;
        public static int img_start_cradle_numpad_6_normal = 0x7f081049;
        public static int img_start_cradle_numpad_6_pressed = 0x7f08104a;
        public static int img_start_cradle_numpad_7_normal = 0x7f08104b;
        public static int img_start_cradle_numpad_7_pressed = 0x7f08104c;
        public static int img_start_cradle_numpad_8_normal = 0x7f08104d;
        public static int img_start_cradle_numpad_8_pressed = 0x7f08104e;
        public static int img_start_cradle_numpad_9_normal = 0x7f08104f;
        public static int img_start_cradle_numpad_9_pressed = 0x7f081050;
        public static int img_start_cradle_o_normal = 0x7f081051;
        public static int img_start_cradle_o_pressed = 0x7f081052;
        public static int img_start_cradle_p_normal = 0x7f081053;
        public static int img_start_cradle_p_pressed = 0x7f081054;
        public static int img_start_cradle_period_normal = 0x7f081055;
        public static int img_start_cradle_period_pressed = 0x7f081056;
        public static int img_start_cradle_q_normal = 0x7f081057;
        public static int img_start_cradle_q_pressed = 0x7f081058;
        public static int img_start_cradle_r_normal = 0x7f081059;
        public static int img_start_cradle_r_pressed = 0x7f08105a;
        public static int img_start_cradle_right_bracket_normal = 0x7f08105b;
        public static int img_start_cradle_right_bracket_pressed = 0x7f08105c;
        public static int img_start_cradle_right_normal = 0x7f08105d;
        public static int img_start_cradle_right_pressed = 0x7f08105e;
        public static int img_start_cradle_s_normal = 0x7f08105f;
        public static int img_start_cradle_s_pressed = 0x7f081060;
        public static int img_start_cradle_semicolon_normal = 0x7f081061;
        public static int img_start_cradle_semicolon_pressed = 0x7f081062;
        public static int img_start_cradle_shift_left_normal = 0x7f081063;
        public static int img_start_cradle_shift_left_pressed = 0x7f081064;
        public static int img_start_cradle_shift_right_normal = 0x7f081065;
        public static int img_start_cradle_shift_right_pressed = 0x7f081066;
        public static int img_start_cradle_show_desktop_980000_normal = 0x7f081067;
        public static int img_start_cradle_show_desktop_980000_pressed = 0x7f081068;
        public static int img_start_cradle_show_keyboard_980000_normal = 0x7f081069;
        public static int img_start_cradle_show_keyboard_980000_pressed = 0x7f08106a;
        public static int img_start_cradle_show_keyboard_normal = 0x7f08106b;
        public static int img_start_cradle_show_keyboard_pressed = 0x7f08106c;
        public static int img_start_cradle_slash_normal = 0x7f08106d;
        public static int img_start_cradle_slash_pressed = 0x7f08106e;
        public static int img_start_cradle_space_normal = 0x7f08106f;
        public static int img_start_cradle_space_pressed = 0x7f081070;
        public static int img_start_cradle_subtract_normal = 0x7f081071;
        public static int img_start_cradle_subtract_pressed = 0x7f081072;
        public static int img_start_cradle_switch_mode_horizontal_980000_normal = 0x7f081073;
        public static int img_start_cradle_switch_mode_horizontal_980000_pressed = 0x7f081074;
        public static int img_start_cradle_switch_mode_horizontal_normal = 0x7f081075;
        public static int img_start_cradle_switch_mode_horizontal_pressed = 0x7f081076;
        public static int img_start_cradle_switch_mode_vertical_980000_normal = 0x7f081077;
        public static int img_start_cradle_switch_mode_vertical_980000_pressed = 0x7f081078;
        public static int img_start_cradle_switch_mode_vertical_normal = 0x7f081079;
        public static int img_start_cradle_switch_mode_vertical_pressed = 0x7f08107a;
        public static int img_start_cradle_switch_scene_980000_normal = 0x7f08107b;
        public static int img_start_cradle_switch_scene_980000_pressed = 0x7f08107c;
        public static int img_start_cradle_switch_window_980000_normal = 0x7f08107d;
        public static int img_start_cradle_switch_window_980000_pressed = 0x7f08107e;
        public static int img_start_cradle_t_normal = 0x7f08107f;
        public static int img_start_cradle_t_pressed = 0x7f081080;
        public static int img_start_cradle_tab_gamepad_normal = 0x7f081081;
        public static int img_start_cradle_tab_gamepad_selected = 0x7f081082;
        public static int img_start_cradle_tab_keyboard_normal = 0x7f081083;
        public static int img_start_cradle_tab_keyboard_selected = 0x7f081084;
        public static int img_start_cradle_tab_normal = 0x7f081085;
        public static int img_start_cradle_tab_other_normal = 0x7f081086;
        public static int img_start_cradle_tab_other_selected = 0x7f081087;
        public static int img_start_cradle_tab_pressed = 0x7f081088;
        public static int img_start_cradle_tab_special_normal = 0x7f081089;
        public static int img_start_cradle_tab_special_selected = 0x7f08108a;
        public static int img_start_cradle_touch_pad_normal = 0x7f08108b;
        public static int img_start_cradle_touch_pad_pressed = 0x7f08108c;
        public static int img_start_cradle_u_normal = 0x7f08108d;
        public static int img_start_cradle_u_pressed = 0x7f08108e;
        public static int img_start_cradle_up_normal = 0x7f08108f;
        public static int img_start_cradle_up_pressed = 0x7f081090;
        public static int img_start_cradle_v_normal = 0x7f081091;
        public static int img_start_cradle_v_pressed = 0x7f081092;
        public static int img_start_cradle_w_normal = 0x7f081093;
        public static int img_start_cradle_w_pressed = 0x7f081094;
        public static int img_start_cradle_x_normal = 0x7f081095;
        public static int img_start_cradle_x_pressed = 0x7f081096;
        public static int img_start_cradle_y_normal = 0x7f081097;
        public static int img_start_cradle_y_pressed = 0x7f081098;
        public static int img_start_cradle_z_normal = 0x7f081099;
        public static int img_start_cradle_z_pressed = 0x7f08109a;
        public static int img_start_cradle_zoom_980000_normal = 0x7f08109b;
        public static int img_start_cradle_zoom_980000_pressed = 0x7f08109c;
        public static int img_start_cradle_zoom_normal = 0x7f08109d;
        public static int img_start_cradle_zoom_pressed = 0x7f08109e;
        public static int img_start_dpad_a_normal = 0x7f08109f;
        public static int img_start_dpad_a_pressed = 0x7f0810a0;
        public static int img_start_dpad_d_normal = 0x7f0810a1;
        public static int img_start_dpad_d_pressed = 0x7f0810a2;
        public static int img_start_dpad_down_normal = 0x7f0810a3;
        public static int img_start_dpad_down_pressed = 0x7f0810a4;
        public static int img_start_dpad_left_normal = 0x7f0810a5;
        public static int img_start_dpad_left_pressed = 0x7f0810a6;
        public static int img_start_dpad_right_normal = 0x7f0810a7;
        public static int img_start_dpad_right_pressed = 0x7f0810a8;
        public static int img_start_dpad_s_normal = 0x7f0810a9;
        public static int img_start_dpad_s_pressed = 0x7f0810aa;
        public static int img_start_dpad_up_normal = 0x7f0810ab;
        public static int img_start_dpad_up_pressed = 0x7f0810ac;
        public static int img_start_dpad_w_normal = 0x7f0810ad;
        public static int img_start_dpad_w_pressed = 0x7f0810ae;
        public static int img_start_game_view_launching = 0x7f0810af;
        public static int img_start_hide_normal = 0x7f0810b0;
        public static int img_start_hide_selected = 0x7f0810b1;
        public static int img_start_joystick_inner_l_normal = 0x7f0810b2;
        public static int img_start_joystick_inner_r_normal = 0x7f0810b3;
        public static int img_start_joystick_outer_normal = 0x7f0810b4;
        public static int img_start_keyboard_key_0_normal = 0x7f0810b5;
        public static int img_start_keyboard_key_0_pressed = 0x7f0810b6;
        public static int img_start_keyboard_key_1_normal = 0x7f0810b7;
        public static int img_start_keyboard_key_1_pressed = 0x7f0810b8;
        public static int img_start_keyboard_key_2_normal = 0x7f0810b9;
        public static int img_start_keyboard_key_2_pressed = 0x7f0810ba;
        public static int img_start_keyboard_key_3_normal = 0x7f0810bb;
        public static int img_start_keyboard_key_3_pressed = 0x7f0810bc;
        public static int img_start_keyboard_key_4_normal = 0x7f0810bd;
        public static int img_start_keyboard_key_4_pressed = 0x7f0810be;
        public static int img_start_keyboard_key_5_normal = 0x7f0810bf;
        public static int img_start_keyboard_key_5_pressed = 0x7f0810c0;
        public static int img_start_keyboard_key_6_normal = 0x7f0810c1;
        public static int img_start_keyboard_key_6_pressed = 0x7f0810c2;
        public static int img_start_keyboard_key_7_normal = 0x7f0810c3;
        public static int img_start_keyboard_key_7_pressed = 0x7f0810c4;
        public static int img_start_keyboard_key_8_normal = 0x7f0810c5;
        public static int img_start_keyboard_key_8_pressed = 0x7f0810c6;
        public static int img_start_keyboard_key_9_normal = 0x7f0810c7;
        public static int img_start_keyboard_key_9_pressed = 0x7f0810c8;
        public static int img_start_keyboard_key_a_normal = 0x7f0810c9;
        public static int img_start_keyboard_key_a_pressed = 0x7f0810ca;

    public static int selector_start_touch_pad_numpad_add=2131237754;
    public static int selector_start_touch_pad_numpad_divide=2131237755;
    public static int selector_start_touch_pad_numpad_multiply=2131237756;
    public static int selector_start_touch_pad_numpad_subtract=2131237757;
    public static int selector_start_touch_pad_o=2131237758;
    public static int selector_start_touch_pad_p=2131237759;
    public static int selector_start_touch_pad_period=2131237760;
    public static int selector_start_touch_pad_q=2131237761;
    public static int selector_start_touch_pad_r=2131237762;
    public static int selector_start_touch_pad_right_bracket=2131237763;
    public static int selector_start_touch_pad_s=2131237764;
    public static int selector_start_touch_pad_semicolon=2131237765;
    public static int selector_start_touch_pad_shift_left=2131237766;
    public static int selector_start_touch_pad_shift_right=2131237767;
    public static int selector_start_touch_pad_slash=2131237768;
    public static int selector_start_touch_pad_space=2131237769;
    public static int selector_start_touch_pad_t=2131237770;
    public static int selector_start_touch_pad_tab=2131237771;
    public static int selector_start_touch_pad_u=2131237772;
    public static int selector_start_touch_pad_v=2131237773;
    public static int selector_start_touch_pad_w=2131237774;
    public static int selector_start_touch_pad_x=2131237775;
    public static int selector_start_touch_pad_y=2131237776;
    public static int selector_start_touch_pad_z=2131237777;
    public static int selector_start_zoom=2131237778;
    public static int shape_cradle_background=2131237817;
    public static int shape_element_edit_background=2131237834;
    public static int shape_transparent=2131237921;

    private drawable() {
    }
        public static int img_start_keyboard_key_normal = com.tencent.start.R.drawable.img_start_keyboard_key_normal;
        public static int img_start_keyboard_key_pressed = com.tencent.start.R.drawable.img_start_keyboard_key_pressed;
        public static int img_start_mouse_left_alias_normal = com.tencent.start.R.drawable.img_start_mouse_left_alias_normal;
        public static int img_start_mouse_left_alias_pressed = com.tencent.start.R.drawable.img_start_mouse_left_alias_pressed;
        public static int img_start_mouse_mid_alias_normal = com.tencent.start.R.drawable.img_start_mouse_mid_alias_normal;
        public static int img_start_mouse_mid_alias_pressed = com.tencent.start.R.drawable.img_start_mouse_mid_alias_pressed;
        public static int img_start_mouse_right_alias_normal = com.tencent.start.R.drawable.img_start_mouse_right_alias_normal;
        public static int img_start_mouse_right_alias_pressed = com.tencent.start.R.drawable.img_start_mouse_right_alias_pressed;
        public static int img_start_mouse_stick_inner_0_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_0_normal;
        public static int img_start_mouse_stick_inner_1_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_1_normal;
        public static int img_start_mouse_stick_inner_2_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_2_normal;
        public static int img_start_mouse_stick_inner_3_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_3_normal;
        public static int img_start_mouse_stick_inner_4_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_4_normal;
        public static int img_start_mouse_stick_inner_5_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_5_normal;
        public static int img_start_mouse_stick_inner_6_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_6_normal;
        public static int img_start_mouse_stick_inner_7_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_7_normal;
        public static int img_start_mouse_stick_inner_8_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_8_normal;
        public static int img_start_mouse_stick_inner_9_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_9_normal;
        public static int img_start_mouse_stick_inner_a_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_a_normal;
        public static int img_start_mouse_stick_inner_add_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_add_normal;
        public static int img_start_mouse_stick_inner_alt_left_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_alt_left_normal;
        public static int img_start_mouse_stick_inner_apostrophe_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_apostrophe_normal;
        public static int img_start_mouse_stick_inner_b_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_b_normal;
        public static int img_start_mouse_stick_inner_backslash_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_backslash_normal;
        public static int img_start_mouse_stick_inner_c_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_c_normal;
        public static int img_start_mouse_stick_inner_capital_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_capital_normal;
        public static int img_start_mouse_stick_inner_comma_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_comma_normal;
        public static int img_start_mouse_stick_inner_ctrl_left_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_ctrl_left_normal;
        public static int img_start_mouse_stick_inner_d_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_d_normal;
        public static int img_start_mouse_stick_inner_del_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_del_normal;
        public static int img_start_mouse_stick_inner_divide_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_divide_normal;
        public static int img_start_mouse_stick_inner_down_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_down_normal;
        public static int img_start_mouse_stick_inner_e_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_e_normal;
        public static int img_start_mouse_stick_inner_enter_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_enter_normal;
        public static int img_start_mouse_stick_inner_equals_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_equals_normal;
        public static int img_start_mouse_stick_inner_esc_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_esc_normal;
        public static int img_start_mouse_stick_inner_f10_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_f10_normal;
        public static int img_start_mouse_stick_inner_f11_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_f11_normal;
        public static int img_start_mouse_stick_inner_f12_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_f12_normal;
        public static int img_start_mouse_stick_inner_f1_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_f1_normal;
        public static int img_start_mouse_stick_inner_f2_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_f2_normal;
        public static int img_start_mouse_stick_inner_f3_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_f3_normal;
        public static int img_start_mouse_stick_inner_f4_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_f4_normal;
        public static int img_start_mouse_stick_inner_f5_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_f5_normal;
        public static int img_start_mouse_stick_inner_f6_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_f6_normal;
        public static int img_start_mouse_stick_inner_f7_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_f7_normal;
        public static int img_start_mouse_stick_inner_f8_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_f8_normal;
        public static int img_start_mouse_stick_inner_f9_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_f9_normal;
        public static int img_start_mouse_stick_inner_f_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_f_normal;
        public static int img_start_mouse_stick_inner_g_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_g_normal;
        public static int img_start_mouse_stick_inner_grave_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_grave_normal;
        public static int img_start_mouse_stick_inner_h_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_h_normal;
        public static int img_start_mouse_stick_inner_i_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_i_normal;
        public static int img_start_mouse_stick_inner_j_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_j_normal;
        public static int img_start_mouse_stick_inner_k_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_k_normal;
        public static int img_start_mouse_stick_inner_l_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_l_normal;
        public static int img_start_mouse_stick_inner_left_bracket_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_left_bracket_normal;
        public static int img_start_mouse_stick_inner_left_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_left_normal;
        public static int img_start_mouse_stick_inner_m_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_m_normal;
        public static int img_start_mouse_stick_inner_minus_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_minus_normal;
        public static int img_start_mouse_stick_inner_mouse_l_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_mouse_l_normal;
        public static int img_start_mouse_stick_inner_mouse_m_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_mouse_m_normal;
        public static int img_start_mouse_stick_inner_mouse_r_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_mouse_r_normal;
        public static int img_start_mouse_stick_inner_mouse_x1_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_mouse_x1_normal;
        public static int img_start_mouse_stick_inner_mouse_x2_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_mouse_x2_normal;
        public static int img_start_mouse_stick_inner_multiply_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_multiply_normal;
        public static int img_start_mouse_stick_inner_n_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_n_normal;
        public static int img_start_mouse_stick_inner_numpad_0_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_numpad_0_normal;
        public static int img_start_mouse_stick_inner_numpad_1_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_numpad_1_normal;
        public static int img_start_mouse_stick_inner_numpad_2_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_numpad_2_normal;
        public static int img_start_mouse_stick_inner_numpad_3_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_numpad_3_normal;
        public static int img_start_mouse_stick_inner_numpad_4_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_numpad_4_normal;
        public static int img_start_mouse_stick_inner_numpad_5_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_numpad_5_normal;
        public static int img_start_mouse_stick_inner_numpad_6_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_numpad_6_normal;
        public static int img_start_mouse_stick_inner_numpad_7_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_numpad_7_normal;
        public static int img_start_mouse_stick_inner_numpad_8_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_numpad_8_normal;
        public static int img_start_mouse_stick_inner_numpad_9_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_numpad_9_normal;
        public static int img_start_mouse_stick_inner_o_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_o_normal;
        public static int img_start_mouse_stick_inner_p_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_p_normal;
        public static int img_start_mouse_stick_inner_period_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_period_normal;
        public static int img_start_mouse_stick_inner_q_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_q_normal;
        public static int img_start_mouse_stick_inner_r_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_r_normal;
        public static int img_start_mouse_stick_inner_right_bracket_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_right_bracket_normal;
        public static int img_start_mouse_stick_inner_right_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_right_normal;
        public static int img_start_mouse_stick_inner_s_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_s_normal;
        public static int img_start_mouse_stick_inner_semicolon_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_semicolon_normal;
        public static int img_start_mouse_stick_inner_shift_left_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_shift_left_normal;
        public static int img_start_mouse_stick_inner_shift_right_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_shift_right_normal;
        public static int img_start_mouse_stick_inner_slash_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_slash_normal;
        public static int img_start_mouse_stick_inner_space_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_space_normal;
        public static int img_start_mouse_stick_inner_subtract_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_subtract_normal;
        public static int img_start_mouse_stick_inner_t_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_t_normal;
        public static int img_start_mouse_stick_inner_tab_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_tab_normal;
        public static int img_start_mouse_stick_inner_u_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_u_normal;
        public static int img_start_mouse_stick_inner_up_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_up_normal;
        public static int img_start_mouse_stick_inner_v_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_v_normal;
        public static int img_start_mouse_stick_inner_w_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_w_normal;
        public static int img_start_mouse_stick_inner_x_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_x_normal;
        public static int img_start_mouse_stick_inner_y_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_y_normal;
        public static int img_start_mouse_stick_inner_z_normal = com.tencent.start.R.drawable.img_start_mouse_stick_inner_z_normal;
        public static int img_start_mouse_wheel_down_alias_normal = com.tencent.start.R.drawable.img_start_mouse_wheel_down_alias_normal;
        public static int img_start_mouse_wheel_down_alias_pressed = com.tencent.start.R.drawable.img_start_mouse_wheel_down_alias_pressed;
        public static int img_start_mouse_wheel_up_alias_normal = com.tencent.start.R.drawable.img_start_mouse_wheel_up_alias_normal;
        public static int img_start_mouse_wheel_up_alias_pressed = com.tencent.start.R.drawable.img_start_mouse_wheel_up_alias_pressed;
        public static int img_start_mouse_x1_alias_normal = com.tencent.start.R.drawable.img_start_mouse_x1_alias_normal;
        public static int img_start_mouse_x1_alias_pressed = com.tencent.start.R.drawable.img_start_mouse_x1_alias_pressed;
        public static int img_start_mouse_x2_alias_normal = com.tencent.start.R.drawable.img_start_mouse_x2_alias_normal;
        public static int img_start_mouse_x2_alias_pressed = com.tencent.start.R.drawable.img_start_mouse_x2_alias_pressed;
        public static int img_start_touch_pad_mouse_left_alias_normal = com.tencent.start.R.drawable.img_start_touch_pad_mouse_left_alias_normal;
        public static int img_start_touch_pad_mouse_left_alias_pressed = com.tencent.start.R.drawable.img_start_touch_pad_mouse_left_alias_pressed;
        public static int img_start_touch_pad_mouse_mid_alias_normal = com.tencent.start.R.drawable.img_start_touch_pad_mouse_mid_alias_normal;
        public static int img_start_touch_pad_mouse_mid_alias_pressed = com.tencent.start.R.drawable.img_start_touch_pad_mouse_mid_alias_pressed;
        public static int img_start_touch_pad_mouse_right_alias_normal = com.tencent.start.R.drawable.img_start_touch_pad_mouse_right_alias_normal;
        public static int img_start_touch_pad_mouse_right_alias_pressed = com.tencent.start.R.drawable.img_start_touch_pad_mouse_right_alias_pressed;
        public static int img_start_touch_pad_mouse_x1_alias_normal = com.tencent.start.R.drawable.img_start_touch_pad_mouse_x1_alias_normal;
        public static int img_start_touch_pad_mouse_x1_alias_pressed = com.tencent.start.R.drawable.img_start_touch_pad_mouse_x1_alias_pressed;
        public static int img_start_touch_pad_mouse_x2_alias_normal = com.tencent.start.R.drawable.img_start_touch_pad_mouse_x2_alias_normal;
        public static int img_start_touch_pad_mouse_x2_alias_pressed = com.tencent.start.R.drawable.img_start_touch_pad_mouse_x2_alias_pressed;
        public static int img_start_touch_pad_none_normal = com.tencent.start.R.drawable.img_start_touch_pad_none_normal;
        public static int img_start_touch_pad_none_pressed = com.tencent.start.R.drawable.img_start_touch_pad_none_pressed;
        public static int selector_button_gamepad_a = com.tencent.start.R.drawable.selector_button_gamepad_a;
        public static int selector_button_gamepad_b = com.tencent.start.R.drawable.selector_button_gamepad_b;
        public static int selector_button_gamepad_down = com.tencent.start.R.drawable.selector_button_gamepad_down;
        public static int selector_button_gamepad_lb = com.tencent.start.R.drawable.selector_button_gamepad_lb;
        public static int selector_button_gamepad_left = com.tencent.start.R.drawable.selector_button_gamepad_left;
        public static int selector_button_gamepad_ls = com.tencent.start.R.drawable.selector_button_gamepad_ls;
        public static int selector_button_gamepad_lt = com.tencent.start.R.drawable.selector_button_gamepad_lt;
        public static int selector_button_gamepad_rb = com.tencent.start.R.drawable.selector_button_gamepad_rb;
        public static int selector_button_gamepad_right = com.tencent.start.R.drawable.selector_button_gamepad_right;
        public static int selector_button_gamepad_rs = com.tencent.start.R.drawable.selector_button_gamepad_rs;
        public static int selector_button_gamepad_rt = com.tencent.start.R.drawable.selector_button_gamepad_rt;
        public static int selector_button_gamepad_select = com.tencent.start.R.drawable.selector_button_gamepad_select;
        public static int selector_button_gamepad_start = com.tencent.start.R.drawable.selector_button_gamepad_start;
        public static int selector_button_gamepad_up = com.tencent.start.R.drawable.selector_button_gamepad_up;
        public static int selector_button_gamepad_x = com.tencent.start.R.drawable.selector_button_gamepad_x;
        public static int selector_button_gamepad_y = com.tencent.start.R.drawable.selector_button_gamepad_y;
        public static int selector_start_dpad_a = com.tencent.start.R.drawable.selector_start_dpad_a;
        public static int selector_start_dpad_d = com.tencent.start.R.drawable.selector_start_dpad_d;
        public static int selector_start_dpad_down = com.tencent.start.R.drawable.selector_start_dpad_down;
        public static int selector_start_dpad_left = com.tencent.start.R.drawable.selector_start_dpad_left;
        public static int selector_start_dpad_right = com.tencent.start.R.drawable.selector_start_dpad_right;
        public static int selector_start_dpad_s = com.tencent.start.R.drawable.selector_start_dpad_s;
        public static int selector_start_dpad_up = com.tencent.start.R.drawable.selector_start_dpad_up;
        public static int selector_start_dpad_w = com.tencent.start.R.drawable.selector_start_dpad_w;
        public static int selector_start_keyboard_key_0 = com.tencent.start.R.drawable.selector_start_keyboard_key_0;
        public static int selector_start_keyboard_key_1 = com.tencent.start.R.drawable.selector_start_keyboard_key_1;
        public static int selector_start_keyboard_key_2 = com.tencent.start.R.drawable.selector_start_keyboard_key_2;
        public static int selector_start_keyboard_key_3 = com.tencent.start.R.drawable.selector_start_keyboard_key_3;
        public static int selector_start_keyboard_key_4 = com.tencent.start.R.drawable.selector_start_keyboard_key_4;
        public static int selector_start_keyboard_key_5 = com.tencent.start.R.drawable.selector_start_keyboard_key_5;
        public static int selector_start_keyboard_key_6 = com.tencent.start.R.drawable.selector_start_keyboard_key_6;
        public static int selector_start_keyboard_key_7 = com.tencent.start.R.drawable.selector_start_keyboard_key_7;
        public static int selector_start_keyboard_key_8 = com.tencent.start.R.drawable.selector_start_keyboard_key_8;
        public static int selector_start_keyboard_key_9 = com.tencent.start.R.drawable.selector_start_keyboard_key_9;
        public static int selector_start_keyboard_key_a = com.tencent.start.R.drawable.selector_start_keyboard_key_a;
        public static int selector_start_keyboard_key_add = com.tencent.start.R.drawable.selector_start_keyboard_key_add;
        public static int selector_start_keyboard_key_alt_left = com.tencent.start.R.drawable.selector_start_keyboard_key_alt_left;
        public static int selector_start_keyboard_key_apostrophe = com.tencent.start.R.drawable.selector_start_keyboard_key_apostrophe;
        public static int selector_start_keyboard_key_b = com.tencent.start.R.drawable.selector_start_keyboard_key_b;
        public static int selector_start_keyboard_key_backslash = com.tencent.start.R.drawable.selector_start_keyboard_key_backslash;
        public static int selector_start_keyboard_key_c = com.tencent.start.R.drawable.selector_start_keyboard_key_c;
        public static int selector_start_keyboard_key_capital = com.tencent.start.R.drawable.selector_start_keyboard_key_capital;
        public static int selector_start_keyboard_key_comma = com.tencent.start.R.drawable.selector_start_keyboard_key_comma;
        public static int selector_start_keyboard_key_ctrl_left = com.tencent.start.R.drawable.selector_start_keyboard_key_ctrl_left;
        public static int selector_start_keyboard_key_d = com.tencent.start.R.drawable.selector_start_keyboard_key_d;
        public static int selector_start_keyboard_key_del = com.tencent.start.R.drawable.selector_start_keyboard_key_del;
        public static int selector_start_keyboard_key_divide = com.tencent.start.R.drawable.selector_start_keyboard_key_divide;
        public static int selector_start_keyboard_key_down = com.tencent.start.R.drawable.selector_start_keyboard_key_down;
        public static int selector_start_keyboard_key_e = com.tencent.start.R.drawable.selector_start_keyboard_key_e;
        public static int selector_start_keyboard_key_enter = com.tencent.start.R.drawable.selector_start_keyboard_key_enter;
        public static int selector_start_keyboard_key_equals = com.tencent.start.R.drawable.selector_start_keyboard_key_equals;
        public static int selector_start_keyboard_key_esc = com.tencent.start.R.drawable.selector_start_keyboard_key_esc;
        public static int selector_start_keyboard_key_f = com.tencent.start.R.drawable.selector_start_keyboard_key_f;
        public static int selector_start_keyboard_key_f1 = com.tencent.start.R.drawable.selector_start_keyboard_key_f1;
        public static int selector_start_keyboard_key_f10 = com.tencent.start.R.drawable.selector_start_keyboard_key_f10;
        public static int selector_start_keyboard_key_f11 = com.tencent.start.R.drawable.selector_start_keyboard_key_f11;
        public static int selector_start_keyboard_key_f12 = com.tencent.start.R.drawable.selector_start_keyboard_key_f12;
        public static int selector_start_keyboard_key_f2 = com.tencent.start.R.drawable.selector_start_keyboard_key_f2;
        public static int selector_start_keyboard_key_f3 = com.tencent.start.R.drawable.selector_start_keyboard_key_f3;
        public static int selector_start_keyboard_key_f4 = com.tencent.start.R.drawable.selector_start_keyboard_key_f4;
        public static int selector_start_keyboard_key_f5 = com.tencent.start.R.drawable.selector_start_keyboard_key_f5;
        public static int selector_start_keyboard_key_f6 = com.tencent.start.R.drawable.selector_start_keyboard_key_f6;
        public static int selector_start_keyboard_key_f7 = com.tencent.start.R.drawable.selector_start_keyboard_key_f7;
        public static int selector_start_keyboard_key_f8 = com.tencent.start.R.drawable.selector_start_keyboard_key_f8;
        public static int selector_start_keyboard_key_f9 = com.tencent.start.R.drawable.selector_start_keyboard_key_f9;
        public static int selector_start_keyboard_key_g = com.tencent.start.R.drawable.selector_start_keyboard_key_g;
        public static int selector_start_keyboard_key_grave = com.tencent.start.R.drawable.selector_start_keyboard_key_grave;
        public static int selector_start_keyboard_key_h = com.tencent.start.R.drawable.selector_start_keyboard_key_h;
        public static int selector_start_keyboard_key_i = com.tencent.start.R.drawable.selector_start_keyboard_key_i;
        public static int selector_start_keyboard_key_j = com.tencent.start.R.drawable.selector_start_keyboard_key_j;
        public static int selector_start_keyboard_key_k = com.tencent.start.R.drawable.selector_start_keyboard_key_k;
        public static int selector_start_keyboard_key_l = com.tencent.start.R.drawable.selector_start_keyboard_key_l;
        public static int selector_start_keyboard_key_left = com.tencent.start.R.drawable.selector_start_keyboard_key_left;
        public static int selector_start_keyboard_key_left_bracket = com.tencent.start.R.drawable.selector_start_keyboard_key_left_bracket;
        public static int selector_start_keyboard_key_m = com.tencent.start.R.drawable.selector_start_keyboard_key_m;
        public static int selector_start_keyboard_key_minus = com.tencent.start.R.drawable.selector_start_keyboard_key_minus;
        public static int selector_start_keyboard_key_multiply = com.tencent.start.R.drawable.selector_start_keyboard_key_multiply;
        public static int selector_start_keyboard_key_n = com.tencent.start.R.drawable.selector_start_keyboard_key_n;
        public static int selector_start_keyboard_key_numpad_0 = com.tencent.start.R.drawable.selector_start_keyboard_key_numpad_0;
        public static int selector_start_keyboard_key_numpad_1 = com.tencent.start.R.drawable.selector_start_keyboard_key_numpad_1;
        public static int selector_start_keyboard_key_numpad_2 = com.tencent.start.R.drawable.selector_start_keyboard_key_numpad_2;
        public static int selector_start_keyboard_key_numpad_3 = com.tencent.start.R.drawable.selector_start_keyboard_key_numpad_3;
        public static int selector_start_keyboard_key_numpad_4 = com.tencent.start.R.drawable.selector_start_keyboard_key_numpad_4;
        public static int selector_start_keyboard_key_numpad_5 = com.tencent.start.R.drawable.selector_start_keyboard_key_numpad_5;
        public static int selector_start_keyboard_key_numpad_6 = com.tencent.start.R.drawable.selector_start_keyboard_key_numpad_6;
        public static int selector_start_keyboard_key_numpad_7 = com.tencent.start.R.drawable.selector_start_keyboard_key_numpad_7;
        public static int selector_start_keyboard_key_numpad_8 = com.tencent.start.R.drawable.selector_start_keyboard_key_numpad_8;
        public static int selector_start_keyboard_key_numpad_9 = com.tencent.start.R.drawable.selector_start_keyboard_key_numpad_9;
        public static int selector_start_keyboard_key_o = com.tencent.start.R.drawable.selector_start_keyboard_key_o;
        public static int selector_start_keyboard_key_p = com.tencent.start.R.drawable.selector_start_keyboard_key_p;
        public static int selector_start_keyboard_key_period = com.tencent.start.R.drawable.selector_start_keyboard_key_period;
        public static int selector_start_keyboard_key_q = com.tencent.start.R.drawable.selector_start_keyboard_key_q;
        public static int selector_start_keyboard_key_r = com.tencent.start.R.drawable.selector_start_keyboard_key_r;
        public static int selector_start_keyboard_key_right = com.tencent.start.R.drawable.selector_start_keyboard_key_right;
        public static int selector_start_keyboard_key_right_bracket = com.tencent.start.R.drawable.selector_start_keyboard_key_right_bracket;
        public static int selector_start_keyboard_key_s = com.tencent.start.R.drawable.selector_start_keyboard_key_s;
        public static int selector_start_keyboard_key_semicolon = com.tencent.start.R.drawable.selector_start_keyboard_key_semicolon;
        public static int selector_start_keyboard_key_shift_left = com.tencent.start.R.drawable.selector_start_keyboard_key_shift_left;
        public static int selector_start_keyboard_key_shift_right = com.tencent.start.R.drawable.selector_start_keyboard_key_shift_right;
        public static int selector_start_keyboard_key_slash = com.tencent.start.R.drawable.selector_start_keyboard_key_slash;
        public static int selector_start_keyboard_key_space = com.tencent.start.R.drawable.selector_start_keyboard_key_space;
        public static int selector_start_keyboard_key_subtract = com.tencent.start.R.drawable.selector_start_keyboard_key_subtract;
        public static int selector_start_keyboard_key_t = com.tencent.start.R.drawable.selector_start_keyboard_key_t;
        public static int selector_start_keyboard_key_tab = com.tencent.start.R.drawable.selector_start_keyboard_key_tab;
        public static int selector_start_keyboard_key_u = com.tencent.start.R.drawable.selector_start_keyboard_key_u;
        public static int selector_start_keyboard_key_up = com.tencent.start.R.drawable.selector_start_keyboard_key_up;
        public static int selector_start_keyboard_key_v = com.tencent.start.R.drawable.selector_start_keyboard_key_v;
        public static int selector_start_keyboard_key_w = com.tencent.start.R.drawable.selector_start_keyboard_key_w;
        public static int selector_start_keyboard_key_x = com.tencent.start.R.drawable.selector_start_keyboard_key_x;
        public static int selector_start_keyboard_key_y = com.tencent.start.R.drawable.selector_start_keyboard_key_y;
        public static int selector_start_keyboard_key_z = com.tencent.start.R.drawable.selector_start_keyboard_key_z;
        public static int selector_start_mouse_key_left = com.tencent.start.R.drawable.selector_start_mouse_key_left;
        public static int selector_start_mouse_key_mid = com.tencent.start.R.drawable.selector_start_mouse_key_mid;
        public static int selector_start_mouse_key_right = com.tencent.start.R.drawable.selector_start_mouse_key_right;
        public static int selector_start_mouse_key_x1 = com.tencent.start.R.drawable.selector_start_mouse_key_x1;
        public static int selector_start_mouse_key_x2 = com.tencent.start.R.drawable.selector_start_mouse_key_x2;
        public static int selector_start_mouse_scroll = com.tencent.start.R.drawable.selector_start_mouse_scroll;
        public static int selector_start_mouse_wheel_down = com.tencent.start.R.drawable.selector_start_mouse_wheel_down;
        public static int selector_start_mouse_wheel_up = com.tencent.start.R.drawable.selector_start_mouse_wheel_up;
        public static int selector_start_show_desktop = com.tencent.start.R.drawable.selector_start_show_desktop;
        public static int selector_start_show_keyboard = com.tencent.start.R.drawable.selector_start_show_keyboard;
        public static int selector_start_switch_window = com.tencent.start.R.drawable.selector_start_switch_window;
        public static int selector_start_touch_pad_0 = com.tencent.start.R.drawable.selector_start_touch_pad_0;
        public static int selector_start_touch_pad_1 = com.tencent.start.R.drawable.selector_start_touch_pad_1;
        public static int selector_start_touch_pad_2 = com.tencent.start.R.drawable.selector_start_touch_pad_2;
        public static int selector_start_touch_pad_3 = com.tencent.start.R.drawable.selector_start_touch_pad_3;
        public static int selector_start_touch_pad_4 = com.tencent.start.R.drawable.selector_start_touch_pad_4;
        public static int selector_start_touch_pad_5 = com.tencent.start.R.drawable.selector_start_touch_pad_5;
        public static int selector_start_touch_pad_6 = com.tencent.start.R.drawable.selector_start_touch_pad_6;
        public static int selector_start_touch_pad_7 = com.tencent.start.R.drawable.selector_start_touch_pad_7;
        public static int selector_start_touch_pad_8 = com.tencent.start.R.drawable.selector_start_touch_pad_8;
        public static int selector_start_touch_pad_9 = com.tencent.start.R.drawable.selector_start_touch_pad_9;
        public static int selector_start_touch_pad_a = com.tencent.start.R.drawable.selector_start_touch_pad_a;
        public static int selector_start_touch_pad_alt_left = com.tencent.start.R.drawable.selector_start_touch_pad_alt_left;
        public static int selector_start_touch_pad_apostrophe = com.tencent.start.R.drawable.selector_start_touch_pad_apostrophe;
        public static int selector_start_touch_pad_b = com.tencent.start.R.drawable.selector_start_touch_pad_b;
        public static int selector_start_touch_pad_backslash = com.tencent.start.R.drawable.selector_start_touch_pad_backslash;
        public static int selector_start_touch_pad_c = com.tencent.start.R.drawable.selector_start_touch_pad_c;
        public static int selector_start_touch_pad_capslock = com.tencent.start.R.drawable.selector_start_touch_pad_capslock;
        public static int selector_start_touch_pad_comma = com.tencent.start.R.drawable.selector_start_touch_pad_comma;
        public static int selector_start_touch_pad_ctrl_left = com.tencent.start.R.drawable.selector_start_touch_pad_ctrl_left;
        public static int selector_start_touch_pad_d = com.tencent.start.R.drawable.selector_start_touch_pad_d;
        public static int selector_start_touch_pad_del = com.tencent.start.R.drawable.selector_start_touch_pad_del;
        public static int selector_start_touch_pad_dpad_down = com.tencent.start.R.drawable.selector_start_touch_pad_dpad_down;
        public static int selector_start_touch_pad_dpad_left = com.tencent.start.R.drawable.selector_start_touch_pad_dpad_left;
        public static int selector_start_touch_pad_dpad_right = com.tencent.start.R.drawable.selector_start_touch_pad_dpad_right;
        public static int selector_start_touch_pad_dpad_up = com.tencent.start.R.drawable.selector_start_touch_pad_dpad_up;
        public static int selector_start_touch_pad_e = com.tencent.start.R.drawable.selector_start_touch_pad_e;
        public static int selector_start_touch_pad_enter = com.tencent.start.R.drawable.selector_start_touch_pad_enter;
        public static int selector_start_touch_pad_equals = com.tencent.start.R.drawable.selector_start_touch_pad_equals;
        public static int selector_start_touch_pad_esc = com.tencent.start.R.drawable.selector_start_touch_pad_esc;
        public static int selector_start_touch_pad_f = com.tencent.start.R.drawable.selector_start_touch_pad_f;
        public static int selector_start_touch_pad_f1 = com.tencent.start.R.drawable.selector_start_touch_pad_f1;
        public static int selector_start_touch_pad_f10 = com.tencent.start.R.drawable.selector_start_touch_pad_f10;
        public static int selector_start_touch_pad_f11 = com.tencent.start.R.drawable.selector_start_touch_pad_f11;
        public static int selector_start_touch_pad_f12 = com.tencent.start.R.drawable.selector_start_touch_pad_f12;
        public static int selector_start_touch_pad_f2 = com.tencent.start.R.drawable.selector_start_touch_pad_f2;
        public static int selector_start_touch_pad_f3 = com.tencent.start.R.drawable.selector_start_touch_pad_f3;
        public static int selector_start_touch_pad_f4 = com.tencent.start.R.drawable.selector_start_touch_pad_f4;
        public static int selector_start_touch_pad_f5 = com.tencent.start.R.drawable.selector_start_touch_pad_f5;
        public static int selector_start_touch_pad_f6 = com.tencent.start.R.drawable.selector_start_touch_pad_f6;
        public static int selector_start_touch_pad_f7 = com.tencent.start.R.drawable.selector_start_touch_pad_f7;
        public static int selector_start_touch_pad_f8 = com.tencent.start.R.drawable.selector_start_touch_pad_f8;
        public static int selector_start_touch_pad_f9 = com.tencent.start.R.drawable.selector_start_touch_pad_f9;
        public static int selector_start_touch_pad_g = com.tencent.start.R.drawable.selector_start_touch_pad_g;
        public static int selector_start_touch_pad_grave = com.tencent.start.R.drawable.selector_start_touch_pad_grave;
        public static int selector_start_touch_pad_h = com.tencent.start.R.drawable.selector_start_touch_pad_h;
        public static int selector_start_touch_pad_i = com.tencent.start.R.drawable.selector_start_touch_pad_i;
        public static int selector_start_touch_pad_j = com.tencent.start.R.drawable.selector_start_touch_pad_j;
        public static int selector_start_touch_pad_k = com.tencent.start.R.drawable.selector_start_touch_pad_k;
        public static int selector_start_touch_pad_l = com.tencent.start.R.drawable.selector_start_touch_pad_l;
        public static int selector_start_touch_pad_left_bracket = com.tencent.start.R.drawable.selector_start_touch_pad_left_bracket;
        public static int selector_start_touch_pad_m = com.tencent.start.R.drawable.selector_start_touch_pad_m;
        public static int selector_start_touch_pad_minus = com.tencent.start.R.drawable.selector_start_touch_pad_minus;
        public static int selector_start_touch_pad_mouse_left = com.tencent.start.R.drawable.selector_start_touch_pad_mouse_left;
        public static int selector_start_touch_pad_mouse_mid = com.tencent.start.R.drawable.selector_start_touch_pad_mouse_mid;
        public static int selector_start_touch_pad_mouse_right = com.tencent.start.R.drawable.selector_start_touch_pad_mouse_right;
        public static int selector_start_touch_pad_mouse_x1 = com.tencent.start.R.drawable.selector_start_touch_pad_mouse_x1;
        public static int selector_start_touch_pad_mouse_x2 = com.tencent.start.R.drawable.selector_start_touch_pad_mouse_x2;
        public static int selector_start_touch_pad_n = com.tencent.start.R.drawable.selector_start_touch_pad_n;
        public static int selector_start_touch_pad_none = com.tencent.start.R.drawable.selector_start_touch_pad_none;
        public static int selector_start_touch_pad_numpad_0 = com.tencent.start.R.drawable.selector_start_touch_pad_numpad_0;
        public static int selector_start_touch_pad_numpad_1 = com.tencent.start.R.drawable.selector_start_touch_pad_numpad_1;
        public static int selector_start_touch_pad_numpad_2 = com.tencent.start.R.drawable.selector_start_touch_pad_numpad_2;
        public static int selector_start_touch_pad_numpad_3 = com.tencent.start.R.drawable.selector_start_touch_pad_numpad_3;
        public static int selector_start_touch_pad_numpad_4 = com.tencent.start.R.drawable.selector_start_touch_pad_numpad_4;
        public static int selector_start_touch_pad_numpad_5 = com.tencent.start.R.drawable.selector_start_touch_pad_numpad_5;
        public static int selector_start_touch_pad_numpad_6 = com.tencent.start.R.drawable.selector_start_touch_pad_numpad_6;
        public static int selector_start_touch_pad_numpad_7 = com.tencent.start.R.drawable.selector_start_touch_pad_numpad_7;
        public static int selector_start_touch_pad_numpad_8 = com.tencent.start.R.drawable.selector_start_touch_pad_numpad_8;
        public static int selector_start_touch_pad_numpad_9 = com.tencent.start.R.drawable.selector_start_touch_pad_numpad_9;
    }

    public static final class InputViewIds {
    public static int ACTION_ONESHOT=2131361792;
    public static int ACTION_TOGGLE=2131361793;
    public static int AXIS_LEFT=2131361796;
    public static int AXIS_RIGHT=2131361797;
    public static int BUTTON_A=2131361800;
    public static int BUTTON_B=2131361801;
    public static int BUTTON_CLICK=2131361802;
    public static int BUTTON_DOWN=2131361803;
    public static int BUTTON_LB=2131361804;
    public static int BUTTON_LEFT=2131361805;
    public static int BUTTON_LS=2131361806;
    public static int BUTTON_LT=2131361807;
    public static int BUTTON_NONE=2131361808;
    public static int BUTTON_RB=2131361809;
    public static int BUTTON_RIGHT=2131361810;
    public static int BUTTON_RS=2131361811;
    public static int BUTTON_RT=2131361812;
    public static int BUTTON_SELECT=2131361813;
    public static int BUTTON_START=2131361814;
    public static int BUTTON_TOGGLE=2131361815;
    public static int BUTTON_UP=2131361816;
    public static int BUTTON_X=2131361817;
    public static int BUTTON_Y=2131361818;
    public static int CLICK_ABSOLUT=2131361819;
    public static int CLICK_CURRENT=2131361820;
    public static int CLICK_MODE_CLICK_DELAY_AUTO=2131361821;
    public static int CLICK_MODE_CLICK_KEEP=2131361822;
    public static int CLICK_MODE_DEFAULT=2131361823;
    public static int KEYCODE_BACKSLASH=2131361827;
    public static int KEYCODE_EQUALS=2131361828;
    public static int KEY_0=2131361829;
    public static int KEY_1=2131361830;
    public static int KEY_2=2131361831;
    public static int KEY_3=2131361832;
    public static int KEY_4=2131361833;
    public static int KEY_5=2131361834;
    public static int KEY_6=2131361835;
    public static int KEY_7=2131361836;
    public static int KEY_8=2131361837;
    public static int KEY_9=2131361838;
    public static int KEY_A=2131361839;
    public static int KEY_ALT_LEFT=2131361840;
    public static int KEY_ALT_RIGHT=2131361841;
    public static int KEY_APOSTROPHE=2131361842;
    public static int KEY_B=2131361843;
    public static int KEY_C=2131361845;
    public static int KEY_CAPS_LOCK=2131361846;
    public static int KEY_CLICK=2131361847;
    public static int KEY_COMMA=2131361848;
    public static int KEY_CTRL_LEFT=2131361849;
    public static int KEY_CTRL_RIGHT=2131361850;
    public static int KEY_D=2131361851;
    public static int KEY_DEL=2131361852;
    public static int KEY_DOWN=2131361853;
    public static int KEY_E=2131361858;
    public static int KEY_END=2131361859;
    public static int KEY_ENTER=2131361860;
    public static int KEY_ESC=2131361862;
    public static int KEY_F=2131361863;
    public static int KEY_F1=2131361864;
    public static int KEY_F10=2131361865;
    public static int KEY_F11=2131361866;
    public static int KEY_F12=2131361867;
    public static int KEY_F2=2131361868;
    public static int KEY_F3=2131361869;
    public static int KEY_F4=2131361870;
    public static int KEY_F5=2131361871;
    public static int KEY_F6=2131361872;
    public static int KEY_F7=2131361873;
    public static int KEY_F8=2131361874;
    public static int KEY_F9=2131361875;
    public static int KEY_FORWARD_DEL=2131361876;
    public static int KEY_G=2131361877;
    public static int KEY_GRAVE=2131361878;
    public static int KEY_H=2131361879;
    public static int KEY_I=2131361880;
    public static int KEY_INSERT=2131361881;
    public static int KEY_J=2131361882;
    public static int KEY_K=2131361883;
    public static int KEY_L=2131361884;
    public static int KEY_LEFT=2131361885;
    public static int KEY_LEFT_BRACKET=2131361886;
    public static int KEY_L_JOYSTICK_LEFT=2131361887;
    public static int KEY_L_JOYSTICK_RIGHT=2131361888;
    public static int KEY_M=2131361889;
    public static int KEY_MULTI=2131361891;
    public static int KEY_N=2131361892;
    public static int KEY_NONE=2131361893;
    public static int KEY_NUMPAD_0=2131361894;
    public static int KEY_NUMPAD_1=2131361895;
    public static int KEY_NUMPAD_2=2131361896;
    public static int KEY_NUMPAD_3=2131361897;
    public static int KEY_NUMPAD_4=2131361898;
    public static int KEY_NUMPAD_5=2131361899;
    public static int KEY_NUMPAD_6=2131361900;
    public static int KEY_NUMPAD_7=2131361901;
    public static int KEY_NUMPAD_8=2131361902;
    public static int KEY_NUMPAD_9=2131361903;
    public static int KEY_O=2131361909;
    public static int KEY_P=2131361910;
    public static int KEY_PERIOD=2131361913;
    public static int KEY_Q=2131361914;
    public static int KEY_R=2131361915;
    public static int KEY_REPEAT=2131361916;
    public static int KEY_RIGHT=2131361917;
    public static int KEY_RIGHT_BRACKET=2131361918;
    public static int KEY_S=2131361919;
    public static int KEY_SEMICOLON=2131361920;
    public static int KEY_SEQUENCE=2131361921;
    public static int KEY_SHIFT_LEFT=2131361922;
    public static int KEY_SHIFT_RIGHT=2131361923;
    public static int KEY_SHOW_KEYBOARD=2131361924;
    public static int KEY_SIGNAL_MOUSE_R=2131361925;
    public static int KEY_SIGNAL_MOUSE_SCROLL=2131361926;
    public static int KEY_SLASH=2131361927;
    public static int KEY_SPACE=2131361928;
    public static int KEY_T=2131361929;
    public static int KEY_TAB=2131361930;
    public static int KEY_TOGGLE=2131361931;
    public static int KEY_U=2131361932;
    public static int KEY_UP=2131361933;
    public static int KEY_USER_DEFINE=2131361934;
    public static int KEY_V=2131361935;
    public static int KEY_W=2131361936;
    public static int KEY_X=2131361937;
    public static int KEY_X1=2131361938;
    public static int KEY_X2=2131361939;
    public static int KEY_Y=2131361940;
    public static int KEY_Z=2131361941;
    public static int KEY_ZOOM=2131361942;
    public static int LAYOUT_HORIZONTAL=2131361943;
    public static int LAYOUT_SINGLE=2131361944;
    public static int LAYOUT_VERTICAL=2131361945;
    public static int MODE_KEY_DRAG=2131361950;
    public static int MODE_L_DRAG=2131361951;
    public static int MODE_MOVE=2131361952;
    public static int MODE_M_DRAG=2131361953;
    public static int MODE_R_DRAG=2131361954;
    public static int ROULETTE_BLOCK_KEY_TYPE_COMBINE=2131361956;
    public static int ROULETTE_BLOCK_KEY_TYPE_SEQUENCE=2131361957;
    public static int ROULETTE_CANCEL_BLOCK=2131361958;
    public static int ROULETTE_CIRCLE_BLOCK=2131361959;
    public static int ROULETTE_EVENT_RELEASE=2131361960;
    public static int ROULETTE_EVENT_SELECT=2131361961;
    public static int STICK_AND_TOUCH=2131361966;
    public static int STICK_OR_TOUCH=2131361967;
    public static int TRIGGER_TYPE_DOWN=2131361973;
    public static int TRIGGER_TYPE_UP=2131361974;
    public static int WHEEL_DOWN=2131361976;
    public static int WHEEL_UP=2131361977;
    public static int a=2131361978;
    public static int arrow8=2131362055;
    public static int arrow8_uldr=2131362056;
    public static int arrow8_wasd=2131362057;
    public static int arrow_key_down=2131362058;
    public static int arrow_key_left=2131362059;
    public static int arrow_key_right=2131362060;
    public static int arrow_key_up=2131362061;
    public static int b=2131362071;
    public static int btn_close=2131362132;
    public static int btn_delete=2131362137;
    public static int btn_dnf_activity=2131362138;
    public static int btn_fold_actions=2131362143;
    public static int btn_left=2131362147;
    public static int btn_multi_key_cancel=2131362150;
    public static int btn_multi_key_ok=2131362151;
    public static int btn_multi_key_reset=2131362152;
    public static int btn_right=2131362159;
    public static int btn_scene_activity_exit_game=2131362161;
    public static int button_1_lb=2131362172;
    public static int button_a=2131362173;
    public static int button_b=2131362174;
    public static int button_click=2131362175;
    public static int button_lb=2131362176;
    public static int button_ls=2131362177;
    public static int button_lt=2131362178;
    public static int button_lt_rs=2131362179;
    public static int button_lt_rt=2131362180;
    public static int button_multi_key_click_delay=2131362181;
    public static int button_multi_key_click_no_delay=2131362182;
    public static int button_rb=2131362183;
    public static int button_roulette_c=2131362184;
    public static int button_roulette_character=2131362185;
    public static int button_roulette_dungeon=2131362186;
    public static int button_roulette_skills=2131362187;
    public static int button_roulette_special=2131362188;
    public static int button_roulette_switch=2131362189;
    public static int button_roulette_talk=2131362190;
    public static int button_roulette_tools=2131362191;
    public static int button_roulette_x=2131362192;
    public static int button_roulette_z=2131362193;
    public static int button_rs=2131362194;
    public static int button_rt=2131362195;
    public static int button_rt_ls=2131362196;
    public static int button_rt_lt=2131362197;
    public static int button_select=2131362198;
    public static int button_start=2131362199;
    public static int button_toggle=2131362200;
    public static int button_x=2131362201;
    public static int button_y=2131362202;
    public static int change_scene=2131362221;
    public static int ck_input_hide_tips=2131362231;
    public static int custom_zoom=2131362278;
    public static int dialog_background=2131362293;
    public static int dpad=2131362326;
    public static int dpad_uldr=2131362327;
    public static int dpad_wasd=2131362328;
    public static int edit_alias=2131362343;
    public static int first_button=2131362421;
    public static int g_arrow_key=2131362444;
    public static int g_arrow_key_mutex=2131362445;
    public static int g_skill=2131362446;
    public static int g_switch=2131362447;
    public static int g_talk=2131362448;
    public static int gamepad_a=2131362452;
    public static int gamepad_b=2131362453;
    public static int gamepad_dpad=2131362454;
    public static int gamepad_joystick_l=2131362455;
    public static int gamepad_joystick_r=2131362456;
    public static int gamepad_lb=2131362457;
    public static int gamepad_ls=2131362458;
    public static int gamepad_lt=2131362459;
    public static int gamepad_rb=2131362460;
    public static int gamepad_rs=2131362461;
    public static int gamepad_rt=2131362462;
    public static int gamepad_select=2131362463;
    public static int gamepad_start=2131362464;
    public static int gamepad_x=2131362465;
    public static int gamepad_y=2131362466;
    public static int group_action_keys=2131362474;
    public static int group_alias=2131362475;
    public static int group_factor=2131362477;
    public static int group_function_keys=2131362478;
    public static int group_hide=2131362479;
    public static int group_hide_medicine=2131362480;
    public static int group_hide_spell=2131362481;
    public static int group_key=2131362482;
    public static int group_keys=2131362483;
    public static int group_layout_0=2131362484;
    public static int group_mode=2131362493;
    public static int group_mouse_keys_0=2131362494;
    public static int group_multi_key=2131362495;
    public static int group_number_keys=2131362496;
    public static int group_numbers=2131362497;
    public static int group_switch_weapon_hide=2131362506;
    public static int group_tab=2131362507;
    public static int group_tools=2131362508;
    public static int group_type=2131362509;
    public static int guide_bottom=2131362512;
    public static int guide_top=2131362517;
    public static int guideline_end=2131362520;
    public static int guideline_start=2131362543;
    public static int hide_group=2131362554;
    public static int joystick=2131362699;
    public static int joystick_l=2131362701;
    public static int joystick_r=2131362702;
    public static int key_0=2131362706;
    public static int key_0_0=2131362707;
    public static int key_1=2131362708;
    public static int key_1_a=2131362709;
    public static int key_1_dcxf_ccqd=2131362710;
    public static int key_1_passing_defense=2131362711;
    public static int key_1_protect_confront=2131362712;
    public static int key_1_shemen=2131362713;
    public static int key_1_shoot_intercep=2131362714;
    public static int key_1_space=2131362715;
    public static int key_1_through_defense=2131362716;
    public static int key_2=2131362717;
    public static int key_3=2131362718;
    public static int key_4=2131362719;
    public static int key_5=2131362720;
    public static int key_5_left=2131362721;
    public static int key_6=2131362722;
    public static int key_7=2131362723;
    public static int key_8=2131362724;
    public static int key_9=2131362725;
    public static int key_a=2131362726;
    public static int key_add=2131362727;
    public static int key_alt=2131362729;
    public static int key_alt_b=2131362730;
    public static int key_alt_b_0=2131362731;
    public static int key_alt_e=2131362732;
    public static int key_alt_g=2131362733;
    public static int key_alt_j=2131362734;
    public static int key_alt_k=2131362735;
    public static int key_alt_left=2131362736;
    public static int key_alt_m=2131362737;
    public static int key_alt_p=2131362738;
    public static int key_alt_q=2131362739;
    public static int key_alt_u=2131362740;
    public static int key_alt_v=2131362741;
    public static int key_alt_w=2131362742;
    public static int key_alt_y=2131362743;
    public static int key_alt_z=2131362744;
    public static int key_apostrophe=2131362745;
    public static int key_arrow_8=2131362746;
    public static int key_assist=2131362747;
    public static int key_auto_fire=2131362748;
    public static int key_b=2131362749;
    public static int key_b_b=2131362750;
    public static int key_back=2131362751;
    public static int key_backslash=2131362752;
    public static int key_c=2131362753;
    public static int key_c_1=2131362754;
    public static int key_c_2=2131362755;
    public static int key_c_3=2131362756;
    public static int key_c_4=2131362757;
    public static int key_c_5=2131362758;
    public static int key_c_6=2131362759;
    public static int key_cancel=2131362760;
    public static int key_capital=2131362761;
    public static int key_click_channel=2131362763;
    public static int key_comma=2131362764;
    public static int key_correction=2131362765;
    public static int key_ctrl=2131362766;
    public static int key_ctrl2=2131362767;
    public static int key_ctrl_a=2131362768;
    public static int key_ctrl_b=2131362769;
    public static int key_ctrl_f=2131362770;
    public static int key_ctrl_g=2131362771;
    public static int key_ctrl_h=2131362772;
    public static int key_ctrl_k=2131362773;
    public static int key_ctrl_l=2131362774;
    public static int key_ctrl_left=2131362775;
    public static int key_ctrl_m=2131362776;
    public static int key_ctrl_n=2131362777;
    public static int key_ctrl_q=2131362778;
    public static int key_d=2131362780;
    public static int key_d_d=2131362781;
    public static int key_del=2131362782;
    public static int key_divide=2131362783;
    public static int key_down=2131362784;
    public static int key_e=2131362785;
    public static int key_e_left=2131362786;
    public static int key_end=2131362787;
    public static int key_enter=2131362788;
    public static int key_entry=2131362789;
    public static int key_equals=2131362790;
    public static int key_esc=2131362791;
    public static int key_f=2131362792;
    public static int key_f1=2131362793;
    public static int key_f10=2131362794;
    public static int key_f11=2131362795;
    public static int key_f12=2131362796;
    public static int key_f2=2131362797;
    public static int key_f3=2131362798;
    public static int key_f4=2131362799;
    public static int key_f5=2131362800;
    public static int key_f6=2131362801;
    public static int key_f7=2131362802;
    public static int key_f8=2131362803;
    public static int key_f9=2131362804;
    public static int key_forward_del=2131362805;
    public static int key_func_g=2131362806;
    public static int key_func_h=2131362807;
    public static int key_function1=2131362808;
    public static int key_function10=2131362809;
    public static int key_function11=2131362810;
    public static int key_function12=2131362811;
    public static int key_function2=2131362812;
    public static int key_function3=2131362813;
    public static int key_function4=2131362814;
    public static int key_function5=2131362815;
    public static int key_function6=2131362816;
    public static int key_function7=2131362817;
    public static int key_function8=2131362818;
    public static int key_function9=2131362819;
    public static int key_function_action=2131362820;
    public static int key_function_switch=2131362821;
    public static int key_g=2131362822;
    public static int key_game_menu=2131362823;
    public static int key_grave=2131362824;
    public static int key_h=2131362825;
    public static int key_hide=2131362826;
    public static int key_hold_mouse_right=2131362827;
    public static int key_i=2131362828;
    public static int key_insert=2131362829;
    public static int key_j=2131362830;
    public static int key_joystick_attack=2131362831;
    public static int key_k=2131362832;
    public static int key_l=2131362834;
    public static int key_left=2131362835;
    public static int key_left_bracket=2131362836;
    public static int key_lock=2131362837;
    public static int key_m=2131362838;
    public static int key_m_2=2131362839;
    public static int key_mall=2131362840;
    public static int key_minus=2131362841;
    public static int key_mouse_l=2131362842;
    public static int key_mouse_left=2131362843;
    public static int key_mouse_left_left=2131362844;
    public static int key_mouse_left_r=2131362845;
    public static int key_mouse_m=2131362846;
    public static int key_mouse_mid=2131362847;
    public static int key_mouse_r=2131362848;
    public static int key_mouse_right=2131362849;
    public static int key_mouse_right2=2131362850;
    public static int key_mouse_right_long=2131362851;
    public static int key_mouse_scroll=2131362852;
    public static int key_mouse_switch=2131362853;
    public static int key_mouse_switch_0=2131362854;
    public static int key_multiply=2131362855;
    public static int key_n=2131362856;
    public static int key_number_switch=2131362872;
    public static int key_numpad_0=2131362873;
    public static int key_numpad_1=2131362874;
    public static int key_numpad_2=2131362875;
    public static int key_numpad_3=2131362876;
    public static int key_numpad_4=2131362877;
    public static int key_numpad_5=2131362878;
    public static int key_numpad_6=2131362879;
    public static int key_numpad_7=2131362880;
    public static int key_numpad_8=2131362881;
    public static int key_numpad_9=2131362882;
    public static int key_o=2131362883;
    public static int key_o_7=2131362884;
    public static int key_o_8=2131362885;
    public static int key_o_9=2131362886;
    public static int key_one_key_heal=2131362887;
    public static int key_p=2131362888;
    public static int key_period=2131362891;
    public static int key_q=2131362892;
    public static int key_r=2131362893;
    public static int key_record=2131362894;
    public static int key_recover=2131362895;
    public static int key_right=2131362896;
    public static int key_right_bracket=2131362897;
    public static int key_s=2131362898;
    public static int key_scroll=2131362899;
    public static int key_scroll_down=2131362900;
    public static int key_scroll_down_0=2131362901;
    public static int key_scroll_up_0=2131362902;
    public static int key_semicolon=2131362903;
    public static int key_shift=2131362904;
    public static int key_shift2=2131362905;
    public static int key_shift_e=2131362919;
    public static int key_shift_f3=2131362920;
    public static int key_shift_g=2131362921;
    public static int key_shift_left=2131362923;
    public static int key_shift_p=2131362926;
    public static int key_shift_right=2131362928;
    public static int key_show_keyboard=2131362932;
    public static int key_signal_mouse_r=2131362933;
    public static int key_signal_mouse_scroll=2131362934;
    public static int key_skill_1=2131362935;
    public static int key_skill_2=2131362936;
    public static int key_skill_3=2131362937;
    public static int key_skill_4=2131362938;

         public static int key_skill_6 = 2131362939;
         public static int key_skill_7 = 2131362940;
         public static int key_skill_e = 2131362941;
         public static int key_skill_e_add = 2131362942;
         public static int key_skill_ext_6 = 2131362943;
         public static int key_skill_ext_7 = 2131362944;
         public static int key_skill_f = 2131362945;
         public static int key_skill_ls = 2131362946;
         public static int key_skill_ls_add = 2131362947;
         public static int key_skill_mb = 2131362948;
         public static int key_skill_mb_add = 2131362949;
         public static int key_skill_q = 2131362950;
         public static int key_skill_r = 2131362951;
         public static int key_skill_r_add = 2131362952;
         public static int key_skills = 2131362953;
         public static int key_skip_animation = 2131362954;
         public static int key_slash = 2131362955;
         public static int key_space = 2131362956;
         public static int key_space2 = 2131362957;
         public static int key_space_ctrl = 2131362958;
         public static int key_ss = 2131362959;
         public static int key_subtract = 2131362960;
         public static int key_switch = 2131362961;
         public static int key_switch_2 = 2131362962;
         public static int key_switch_mode = 2131362963;
         public static int key_switch_page = 2131362964;
         public static int key_t = 2131362966;
         public static int key_t_6 = 2131362967;
         public static int key_tab = 2131362968;
         public static int key_tab_right = 2131362969;
         public static int key_toggle = 2131362970;
         public static int key_tools = 2131362971;
         public static int key_u = 2131362972;
         public static int key_up = 2131362973;
         public static int key_up_hold = 2131362974;
         public static int key_user_vertical = 2131362975;
         public static int key_v = 2131362976;
         public static int key_w = 2131362977;
         public static int key_ww = 2131362978;
         public static int key_x = 2131362979;
         public static int key_x_1 = 2131362980;
         public static int key_x_2 = 2131362981;
         public static int key_x_3 = 2131362982;
         public static int key_x_4 = 2131362983;
         public static int key_x_5 = 2131362984;
         public static int key_x_6 = 2131362985;
         public static int key_y = 2131362986;
         public static int key_z = 2131362987;
         public static int key_z_1 = 2131362988;
         public static int key_z_2 = 2131362989;
         public static int key_z_3 = 2131362990;
         public static int key_z_4 = 2131362991;
         public static int key_z_5 = 2131362992;
         public static int key_z_6 = 2131362993;
         public static int key_zoom = 2131362994;
         public static int layout_background = 2131363005;
         public static int layout_bkg = 2131363006;
         public static int layout_bkg_sub = 2131363007;
         public static int layout_blank = 2131363008;
         public static int layout_cradle = 2131363014;
         public static int layout_delivery = 2131363015;
         public static int layout_mid = 2131363038;
         public static int layout_root = 2131363057;
         public static int layout_tab = 2131363078;
         public static int lb = 2131363084;
         public static int left_right = 2131363088;
         public static int lr_toggle = 2131363104;
         public static int ls = 2131363105;
         public static int lt = 2131363106;
         public static int message = 2131363171;
         public static int mouse_key_l = 2131363189;
         public static int mouse_key_m = 2131363190;
         public static int mouse_key_r = 2131363191;
         public static int mouse_key_x1 = 2131363192;
         public static int mouse_key_x2 = 2131363193;
         public static int mouse_left = 2131363194;
         public static int mouse_left_drag = 2131363195;
         public static int mouse_mid = 2131363196;
         public static int mouse_mode = 2131363197;
         public static int mouse_right = 2131363198;
         public static int mouse_right_drag = 2131363199;
         public static int mouse_scroll = 2131363200;
         public static int mouse_stick = 2131363201;
         public static int mouse_stick_tab = 2131363202;
         public static int mouse_wheel_down = 2131363203;
         public static int mouse_wheel_up = 2131363204;
         public static int mouse_x1 = 2131363205;
         public static int mouse_x2 = 2131363206;
         public static int multi_key = 2131363230;
         public static int pad_down = 2131363289;
         public static int pad_left = 2131363290;
         public static int pad_right = 2131363291;
         public static int pad_up = 2131363292;
         public static int radio_gamepad = 2131363350;
         public static int radio_keyboard = 2131363351;
         public static int radio_mouse = 2131363354;
         public static int radio_other = 2131363355;
         public static int radio_special = 2131363356;
         public static int rb = 2131363358;
         public static int roulette_button_ex = 2131363380;
         public static int roulette_button_medicine = 2131363381;
         public static int roulette_button_other = 2131363382;
         public static int roulette_button_spell = 2131363383;
         public static int roulette_button_stick = 2131363384;
         public static int roulette_button_switch_t = 2131363385;
         public static int roulette_button_switch_weapon = 2131363386;
         public static int roulette_c = 2131363387;
         public static int roulette_character = 2131363388;
         public static int roulette_defend_ex = 2131363389;
         public static int roulette_dungeon = 2131363390;
         public static int roulette_ex = 2131363391;
         public static int roulette_key_defend_ex = 2131363392;
         public static int roulette_key_offensive_ex = 2131363393;
         public static int roulette_medicine = 2131363394;
         public static int roulette_offensive_ex = 2131363395;
         public static int roulette_other = 2131363396;
         public static int roulette_skills = 2131363397;
         public static int roulette_special = 2131363398;
         public static int roulette_spell = 2131363399;
         public static int roulette_stick = 2131363400;
         public static int roulette_switch = 2131363401;
         public static int roulette_switch_t = 2131363402;
         public static int roulette_switch_weapon = 2131363403;
         public static int roulette_talk = 2131363404;
         public static int roulette_tools = 2131363405;
         public static int roulette_x = 2131363406;
         public static int roulette_z = 2131363407;
         public static int rs = 2131363410;
         public static int rt = 2131363411;
         public static int scene_0 = 2131363426;
         public static int scene_1 = 2131363427;
         public static int scene_2 = 2131363428;
         public static int scene_3 = 2131363429;
         public static int scene_4 = 2131363430;
         public static int second_button = 2131363454;
         public static int seek_bar = 2131363455;
         public static int seek_factor = 2131363459;
         public static int seek_sizing = 2131363462;
         public static int select = 2131363463;
         public static int show_desktop = 2131363477;
         public static int show_keyboard = 2131363478;
         public static int start = 2131363530;
         public static int stub = 2131363547;
         public static int stub_gamepad = 2131363575;
         public static int stub_keyboard = 2131363578;
         public static int stub_mouse = 2131363581;
         public static int stub_other = 2131363588;
         public static int stub_special = 2131363595;
         public static int sub_message = 2131363599;
         public static int switch_mode = 2131363606;
         public static int switch_mode_horizontal = 2131363607;
         public static int switch_scene = 2131363608;
         public static int switch_window = 2131363609;
         public static int tag_view_build = 2131363630;
         public static int tag_view_dx = 2131363631;
         public static int tag_view_dy = 2131363632;
         public static int tag_view_rx = 2131363633;
         public static int tag_view_ry = 2131363634;
         public static int tag_view_sh = 2131363635;
         public static int tag_view_sx = 2131363636;
         public static int tag_view_sy = 2131363637;
         public static int text = 2131363639;
         public static int text_alias = 2131363653;
         public static int text_factor = 2131363658;
         public static int text_key = 2131363671;
         public static int text_key_desc = 2131363672;
         public static int text_multi_key = 2131363676;
         public static int text_multi_key_delay_type = 2131363677;
         public static int text_multi_key_desc = 2131363678;
         public static int text_multi_key_desc_holder = 2131363679;
         public static int text_multi_key_holder = 2131363680;
         public static int text_notify = 2131363688;
         public static int text_size = 2131363698;
         public static int text_type = 2131363702;
         public static int title_view = 2131363723;
         public static int touch_mode = 2131363734;
         public static int touch_pad = 2131363736;
         public static int touch_pad_mouse_mode = 2131363737;
         public static int touch_pad_perspective = 2131363738;
         public static int touch_pad_x = 2131363739;
         public static int v_mode_group = 2131363917;
         public static int view_div = 2131363929;
         public static int view_header_close = 2131363937;
         public static int view_header_open = 2131363938;
         public static int view_sizing_bar = 2131363953;
         public static int view_staged = 2131363954;
         public static int x = 2131363981;
         public static int y = 2131363985;
         public static int zoom = 2131363988;

         private InputViewIds() { }
    }

    public static final class layout {
        /**
         * Layout Resources
         */
        public static int layout_custom_alert_699999 = 2131558597;
        public static int layout_element_edit_gamepad_key_view = 2131558616;
        public static int layout_element_edit_key_code_select_view = 2131558617;
        public static int layout_element_edit_keyboard_key_view = 2131558618;
        public static int layout_element_edit_mouse_key_view = 2131558619;
        public static int layout_element_edit_seek_bar = 2131558620;
        public static int layout_element_edit_view_0 = 2131558621;
        public static int layout_element_edit_view_1 = 2131558622;
        public static int layout_start_arrow8_element = 2131558690;
        public static int layout_start_cradle = 2131558691;
        public static int layout_start_cradle_980000 = 2131558692;
        public static int layout_start_cradle_gamepad = 2131558693;
        public static int layout_start_cradle_keyboard = 2131558694;
        public static int layout_start_cradle_other = 2131558695;
        public static int layout_start_cradle_special = 2131558696;
        public static int layout_start_cradle_special_980000 = 2131558697;
        public static int layout_start_dpad_element = 2131558698;
        public static int layout_start_game_200001_scene_01 = 2131558699;
        public static int layout_start_game_200001_scene_01_narrow = 2131558700;
        public static int layout_start_game_200001_scene_01_wide = 2131558701;
        public static int layout_start_game_200001_scene_02 = 2131558702;
        public static int layout_start_game_200001_scene_02_narrow = 2131558703;
        public static int layout_start_game_200001_scene_02_wide = 2131558704;
        public static int layout_start_game_200001_scene_03 = 2131558705;
        public static int layout_start_game_200001_scene_03_narrow = 2131558706;
        public static int layout_start_game_200001_scene_03_wide = 2131558707;
        public static int layout_start_game_200001_scene_04 = 2131558708;
        public static int layout_start_game_200001_scene_04_narrow = 2131558709;
        public static int layout_start_game_200001_scene_04_wide = 2131558710;
        public static int layout_start_game_200001_scene_05 = 2131558711;
        public static int layout_start_game_200001_scene_05_narrow = 2131558712;
        public static int layout_start_game_200001_scene_05_wide = 2131558713;
        public static int layout_start_game_200001_scene_06 = 2131558714;
        public static int layout_start_game_200001_scene_06_narrow = 2131558715;
        public static int layout_start_game_200001_scene_06_wide = 2131558716;
        public static int layout_start_game_200001_scene_07 = 2131558717;
        public static int layout_start_game_200001_scene_07_narrow = 2131558718;
        public static int layout_start_game_200001_scene_07_wide = 2131558719;
        public static int layout_start_game_200001_scene_08 = 2131558720;
        public static int layout_start_game_200001_scene_08_narrow = 2131558721;
        public static int layout_start_game_200001_scene_08_wide = 2131558722;
        public static int layout_start_game_200001_scene_09 = 2131558723;
        public static int layout_start_game_200001_scene_09_narrow = 2131558724;
        public static int layout_start_game_200001_scene_09_wide = 2131558725;
        public static int layout_start_game_200001_scene_10 = 2131558726;
        public static int layout_start_game_200001_scene_10_narrow = 2131558727;
        public static int layout_start_game_200001_scene_10_wide = 2131558728;
        public static int layout_start_game_200001_scene_11 = 2131558729;
        public static int layout_start_game_200001_scene_11_narrow = 2131558730;
        public static int layout_start_game_200001_scene_11_wide = 2131558731;
        public static int layout_start_game_200001_scene_12 = 2131558732;
        public static int layout_start_game_200001_scene_12_narrow = 2131558733;
        public static int layout_start_game_200001_scene_12_wide = 2131558734;
        public static int layout_start_game_200001_scene_13 = 2131558735;
        public static int layout_start_game_200001_scene_13_narrow = 2131558736;
        public static int layout_start_game_200001_scene_13_wide = 2131558737;
        public static int layout_start_game_200001_scene_14 = 2131558738;
        public static int layout_start_game_200001_scene_14_narrow = 2131558739;
        public static int layout_start_game_200001_scene_14_wide = 2131558740;
        public static int layout_start_game_200001_scene_15 = 2131558741;
        public static int layout_start_game_200001_scene_15_narrow = 2131558742;
        public static int layout_start_game_200001_scene_15_wide = 2131558743;
        public static int layout_start_game_200001_scene_16 = 2131558744;
        public static int layout_start_game_200001_scene_16_narrow = 2131558745;
        public static int layout_start_game_200001_scene_16_wide = 2131558746;
        public static int layout_start_game_200001_scene_17 = 2131558747;
        public static int layout_start_game_200001_scene_17_narrow = 2131558748;
        public static int layout_start_game_200001_scene_17_wide = 2131558749;
        public static int layout_start_game_200001_scene_18 = 2131558750;
        public static int layout_start_game_200001_scene_18_narrow = 2131558751;
        public static int layout_start_game_200001_scene_18_wide = 2131558752;
        public static int layout_start_game_200001_scene_19 = 2131558753;
        public static int layout_start_game_200001_scene_19_narrow = 2131558754;
        public static int layout_start_game_200001_scene_19_wide = 2131558755;
        public static int layout_start_game_200001_scene_22 = 2131558756;
        public static int layout_start_game_200001_scene_22_narrow = 2131558757;
        public static int layout_start_game_200001_scene_22_wide = 2131558758;
        public static int layout_start_game_200001_scene_23 = 2131558759;
        public static int layout_start_game_200001_scene_23_narrow = 2131558760;
        public static int layout_start_game_200001_scene_23_wide = 2131558761;
        public static int layout_start_game_200002_scene_01_narrow = 2131558762;
        public static int layout_start_game_200002_scene_01_wide = 2131558763;
        public static int layout_start_game_200002_scene_02_narrow = 2131558764;
        public static int layout_start_game_200002_scene_02_wide = 2131558765;
        public static int layout_start_game_200002_scene_03_narrow = 2131558766;
        public static int layout_start_game_200002_scene_03_wide = 2131558767;
        public static int layout_start_game_200002_scene_04_narrow = 2131558768;
        public static int layout_start_game_200002_scene_04_wide = 2131558769;
        public static int layout_start_game_200002_scene_05_narrow = 2131558770;
        public static int layout_start_game_200002_scene_05_wide = 2131558771;
        public static int layout_start_game_200002_scene_06_narrow = 2131558772;
        public static int layout_start_game_200002_scene_06_wide = 2131558773;
        public static int layout_start_game_200002_scene_07_narrow = 2131558774;
        public static int layout_start_game_200002_scene_07_wide = 2131558775;
        public static int layout_start_game_200002_scene_08_narrow = 2131558776;
        public static int layout_start_game_200002_scene_08_wide = 2131558777;
        public static int layout_start_game_200002_scene_09_narrow = 2131558778;
        public static int layout_start_game_200002_scene_09_wide = 2131558779;
        public static int layout_start_game_200002_scene_10_narrow = 2131558780;
        public static int layout_start_game_200002_scene_10_wide = 2131558781;
        public static int layout_start_game_200002_scene_11_narrow = 2131558782;
        public static int layout_start_game_200002_scene_11_wide = 2131558783;
        public static int layout_start_game_200047_scene_0 = 2131558784;
        public static int layout_start_game_200061_scene_0 = 2131558785;
        public static int layout_start_game_200082_scene_0 = 2131558786;
        public static int layout_start_game_200082_scene_1 = 2131558787;
        public static int layout_start_game_200098_scene_0 = 2131558788;
        public static int layout_start_game_200161_scene_0 = 2131558789;
        public static int layout_start_game_200161_scene_1 = 2131558790;
        public static int layout_start_game_200183_scene_0 = 2131558791;
        public static int layout_start_game_200201_scene_0 = 2131558792;
        public static int layout_start_game_200201_scene_1 = 2131558793;
        public static int layout_start_game_200602_scene_0 = 2131558794;
        public static int layout_start_game_200602_scene_1 = 2131558795;
        public static int layout_start_game_400000_scene_1 = 2131558796;
        public static int layout_start_game_400000_scene_2 = 2131558797;
        public static int layout_start_game_400083_scene_00 = 2131558798;
        public static int layout_start_game_400083_scene_01 = 2131558799;
        public static int layout_start_game_400154_scene_1 = 2131558800;
        public static int layout_start_game_400154_scene_2 = 2131558801;
        public static int layout_start_game_400159_scene_0 = 2131558802;
        public static int layout_start_game_400159_scene_1 = 2131558803;
        public static int layout_start_game_400159_scene_2 = 2131558804;
        public static int layout_start_game_400159_scene_3 = 2131558805;
        public static int layout_start_game_400171_scene_0 = 2131558806;
        public static int layout_start_game_400186_scene_0 = 2131558807;
        public static int layout_start_game_400186_scene_1 = 2131558808;
        public static int layout_start_game_400186_scene_2 = 2131558809;
        public static int layout_start_game_600013_scene_0 = 2131558810;
        public static int layout_start_game_600013_scene_0_m1 = 2131558811;
        public static int layout_start_game_600013_scene_0_m2 = 2131558812;
        public static int layout_start_game_600013_scene_1 = 2131558813;
        public static int layout_start_game_600013_scene_1_m1 = 2131558814;
        public static int layout_start_game_600013_scene_1_m2 = 2131558815;
        public static int layout_start_game_600013_scene_2 = 2131558816;
        public static int layout_start_game_600013_scene_3 = 2131558817;
        public static int layout_start_game_600013_scene_4 = 2131558818;
        public static int layout_start_game_600015_scene_00_m0 = 2131558819;
        public static int layout_start_game_600015_scene_00_m1 = 2131558820;
        public static int layout_start_game_600015_scene_01_m0 = 2131558821;
        public static int layout_start_game_600016_scene_1 = 2131558822;
        public static int layout_start_game_600016_scene_101 = 2131558823;
        public static int layout_start_game_600016_scene_103 = 2131558824;
        public static int layout_start_game_600016_scene_104 = 2131558825;
        public static int layout_start_game_600016_scene_105 = 2131558826;
        public static int layout_start_game_600016_scene_106 = 2131558827;
        public static int layout_start_game_600016_scene_107 = 2131558828;
        public static int layout_start_game_600016_scene_108 = 2131558829;
        public static int layout_start_game_600016_scene_2 = 2131558830;
        public static int layout_start_game_600016_scene_2_m1 = 2131558831;
        public static int layout_start_game_600016_scene_3 = 2131558832;
        public static int layout_start_game_600016_scene_3_m1 = 2131558833;
        public static int layout_start_game_600016_scene_4 = 2131558834;
        public static int layout_start_game_600016_scene_5 = 2131558835;
        public static int layout_start_game_600027_scene_00 = 2131558836;
        public static int layout_start_game_600027_scene_01 = 2131558837;
        public static int layout_start_game_600027_scene_02 = 2131558838;
        public static int layout_start_game_600027_scene_03 = 2131558839;
        public static int layout_start_game_600027_scene_04 = 2131558840;
        public static int layout_start_game_600027_scene_05 = 2131558841;
        public static int layout_start_game_600027_scene_06 = 2131558842;
        public static int layout_start_game_600027_scene_07 = 2131558843;
        public static int layout_start_game_600027_scene_08 = 2131558844;
        public static int layout_start_game_600027_scene_09 = 2131558845;
        public static int layout_start_game_600027_scene_10 = 2131558846;
        public static int layout_start_game_600027_scene_11 = 2131558847;
        public static int layout_start_game_600033_scene_0 = 2131558848;
        public static int layout_start_game_600033_scene_1 = 2131558849;
        public static int layout_start_game_600033_scene_2 = 2131558850;
        public static int layout_start_game_600138_scene_0 = 2131558851;
        public static int layout_start_game_600138_scene_1 = 2131558852;
        public static int layout_start_game_600144_scene_1 = 2131558853;
        public static int layout_start_game_600144_scene_2 = 2131558854;
        public static int layout_start_game_600157_scene_0 = 2131558855;
        public static int layout_start_game_600157_scene_1 = 2131558856;
        public static int layout_start_game_600160_scene_1 = 2131558857;
        public static int layout_start_game_600160_scene_2 = 2131558858;
        public static int layout_start_game_600191_scene_0 = 2131558859;
        public static int layout_start_game_600527_scene_0 = 2131558860;
        public static int layout_start_game_600527_scene_1 = 2131558861;
        public static int layout_start_game_600720_scene_0 = 2131558862;
        public static int layout_start_game_600720_scene_1 = 2131558863;
        public static int layout_start_game_600725_scene_00 = 2131558864;
        public static int layout_start_game_600725_scene_01 = 2131558865;
        public static int layout_start_game_600739_scene_0 = 2131558866;
        public static int layout_start_game_600739_scene_0_m1 = 2131558867;
        public static int layout_start_game_600739_scene_0_m2 = 2131558868;
        public static int layout_start_game_600739_scene_0_m3 = 2131558869;
        public static int layout_start_game_600739_scene_1 = 2131558870;
        public static int layout_start_game_699997_scene_00 = 2131558871;
        public static int layout_start_game_699997_scene_00_narrow = 2131558872;
        public static int layout_start_game_699997_scene_00_wide = 2131558873;
        public static int layout_start_game_699998_scene_0 = 2131558874;
        public static int layout_start_game_699998_scene_1 = 2131558875;
        public static int layout_start_game_699999_scene_1 = 2131558876;
        public static int layout_start_game_699999_scene_2 = 2131558877;
        public static int layout_start_hide_element = 2131558881;
        public static int layout_start_joystick_element = 2131558883;
        public static int layout_start_keyboard_100027 = 2131558884;
        public static int layout_start_lr_toggle_element = 2131558888;
        public static int layout_start_mode_switch_element_horizontal = 2131558889;
        public static int layout_start_mode_switch_element_single = 2131558890;
        public static int layout_start_mode_switch_element_vertical = 2131558891;
        public static int layout_start_mouse_stick_element = 2131558892;
        public static int layout_start_notify_widget = 2131558893;
        public static int layout_start_touch_pad_element = 2131558896;
        public static int layout_start_virtual_buy_tip = 2131558899;
        public static int layout_start_virtual_empty = 2131558900;
        public static int layout_start_virtual_gamepad = 2131558901;
        public static int layout_start_virtual_keyboard_mouse = 2131558902;
        public static int layout_start_virtual_keyboard_mouse_move = 2131558903;
        public static int layout_start_virtual_keyboard_tip = 2131558904;
        public static int layout_start_zoom_element = 2131558906;

        private layout() {}
    }

    public static final class string {
        private string() {}

        public static int app_name = 2131820614;
        public static int button_a = 2131820669;
        public static int button_b = 2131820670;
        public static int button_lb = 2131820671;
        public static int button_ls = 2131820672;
        public static int button_lt = 2131820673;
        public static int button_rb = 2131820674;
        public static int button_rs = 2131820675;
        public static int button_rt = 2131820676;
        public static int button_select = 2131820677;
        public static int button_start = 2131820678;
        public static int button_x = 2131820679;
        public static int button_y = 2131820680;
        public static int image = 2131821542;
        public static int layout_edit_alias = 2131821577;
        public static int layout_edit_close = 2131821579;
        public static int layout_edit_delay_type = 2131821580;
        public static int layout_edit_delete = 2131821581;
        public static int layout_edit_element = 2131821582;
        public static int layout_edit_size = 2131821583;
        public static int layout_edit_type = 2131821584;
        public static int layout_edit_type_click = 2131821585;
        public static int layout_edit_type_click_delay = 2131821586;
        public static int layout_edit_type_click_no_delay = 2131821587;
        public static int layout_edit_type_toggle = 2131821588;
        public static int start_cloud_game_400000_2_tips = 2131822165;
        public static int start_cloud_game_600027_hide_input_tip = 2131822166;
        public static int start_cloud_game_600027_hide_mouse_left_tip = 2131822167;
        public static int start_cloud_game_699999_alert_first_button = 2131822168;
        public static int start_cloud_game_699999_alert_message = 2131822169;
        public static int start_cloud_game_699999_alert_second_button = 2131822170;
        public static int start_cloud_game_699999_alert_sub_message = 2131822171;
        public static int start_cloud_game_buy_tips = 2131822172;
        public static int start_cloud_game_cradle_duplicate = 2131822173;
        public static int start_cloud_game_cradle_full = 2131822174;
        public static int start_cloud_game_hotkey_not_found = 2131822175;
        public static int start_cloud_game_keyboard_tips = 2131822176;
        public static int start_cloud_game_mouse_mode_disable_warning_tip = 2131822178;
        public static int start_cloud_game_mouse_mode_zoom_warning_tip = 2131822179;
        public static int start_cloud_game_mouse_stick_element_factor_description = 2131822180;
        public static int start_cloud_game_mouse_stick_element_key_code_description = 2131822181;
        public static int start_cloud_game_multi_key_element_key_code_description = 2131822182;
        public static int start_cloud_game_only_vl_input = 2131822183;
        public static int start_cloud_game_poe2_device_tips = 2131822184;
        public static int start_cloud_game_right_click_tip = 2131822185;
        public static int start_cloud_game_scroll_tip = 2131822186;
        public static int start_cloud_game_touch_as_left_click = 2131822187;
        public static int start_cloud_game_touch_as_right_click = 2131822188;
        public static int start_cloud_game_touch_open_left_right_click = 2131822189;
        public static int start_cloud_game_touch_pad_element_factor_description = 2131822190;
        public static int start_cloud_game_touch_pad_element_key_code_description = 2131822191;
        public static int start_cloud_game_zoom_move_change_warning_tip = 2131822192;
        public static int start_cloud_game_zoom_move_tip = 2131822193;
    }

    public static final class style {
        private style() {}

        public static int Start_ZennoRio_TransparentAlertDialog = 2131886554;
    }

    public static final class styleable {
        private styleable() {}

        public static int[] EditableElement = com.tencent.start.R.styleable.EditableElement;
        public static int EditableElement_elementEditable = 0;

        public static int[] StartArrow8Element = com.tencent.start.R.styleable.StartArrow8Element;
        public static int StartArrow8Element_arrow8Background = 0;
        public static int StartArrow8Element_arrow8BackgroundMovable = 1;
        public static int StartArrow8Element_arrow8BackgroundRadiusPercent = 2;
        public static int StartArrow8Element_arrow8DeadRadiusPercent = 3;
        public static int StartArrow8Element_arrow8DefaultStickRelativeX = 4;
        public static int StartArrow8Element_arrow8DefaultStickRelativeY = 5;
        public static int StartArrow8Element_arrow8HotkeyIndexes = 6;
        public static int StartArrow8Element_arrow8KeyCodes = 7;
        public static int StartArrow8Element_arrow8PressedBackground = 8;
        public static int StartArrow8Element_arrow8QuadrantMapping = 9;
        public static int StartArrow8Element_arrow8StagedBackground = 10;
        public static int StartArrow8Element_arrow8StagedKeyCode = 11;
        public static int StartArrow8Element_arrow8StagedRadiusPercent = 12;
        public static int StartArrow8Element_arrow8StateBackground = 13;
        public static int StartArrow8Element_arrow8StickBackground = 14;
        public static int StartArrow8Element_arrow8StickPressedBackground = 15;
        public static int StartArrow8Element_arrow8StickRadiusPercent = 16;
        public static int StartArrow8Element_arrow8StickStagedBackground = 17;
        public static int StartArrow8Element_state_down_pressed = 18;
        public static int StartArrow8Element_state_left_pressed = 19;
        public static int StartArrow8Element_state_right_pressed = 20;
        public static int StartArrow8Element_state_up_pressed = 21;
        public static int StartArrow8Element_stickCustomAction = 22;

        public static int[] StartButtonElement = com.tencent.start.R.styleable.StartButtonElement;
        public static int StartButtonElement_elementBtnCode = 0;
        public static int StartButtonElement_elementBtnType = 1;
        public static int StartButtonElement_elementClickMode = 2;
        public static int StartButtonElement_elementDelayCheckTime = 3;
        public static int StartButtonElement_elementLongClickBtnCode = 4;
        public static int StartButtonElement_elementShowBtnCodeText = 5;
        public static int StartButtonElement_elementVibrateOnPress = 6;

        public static int[] StartCradleElement = com.tencent.start.R.styleable.StartCradleElement;
        public static int StartCradleElement_elementDimensionRatio = 0;
        public static int StartCradleElement_elementHeightPercent = 1;
        public static int StartCradleElement_elementName = 2;
        public static int StartCradleElement_elementProperties = 3;
        public static int StartCradleElement_elementSingleInstance = 4;

        public static int[] StartCustomKeyElement = com.tencent.start.R.styleable.StartCustomKeyElement;
        public static int StartCustomKeyElement_customBg = 0;
        public static int StartCustomKeyElement_customKeyCode = 1;
        public static int StartCustomKeyElement_customKeyType = 2;
        public static int StartCustomKeyElement_customResetWhenInvisible = 3;

        public static int[] StartDpadElement = com.tencent.start.R.styleable.StartDpadElement;
        public static int StartDpadElement_dpadKeyCodes = 0;
        public static int StartDpadElement_dpadVibrateOnPress = 1;

        public static int[] StartHideGroupElement = com.tencent.start.R.styleable.StartHideGroupElement;
        public static int StartHideGroupElement_elementActionType = 0;
        public static int StartHideGroupElement_elementHideIds = 1;
        public static int StartHideGroupElement_elementResetWhenInvisible = 2;
        public static int StartHideGroupElement_elementShowIds = 3;
        public static int StartHideGroupElement_elementStateful = 4;

        public static int[] StartJoystickElement = com.tencent.start.R.styleable.StartJoystickElement;
        public static int StartJoystickElement_elementJoystickBackground = 0;
        public static int StartJoystickElement_elementJoystickBackgroundMovable = 1;
        public static int StartJoystickElement_elementJoystickBackgroundRadiusPercent = 2;
        public static int StartJoystickElement_elementJoystickDeadRadiusPercent = 3;
        public static int StartJoystickElement_elementJoystickDefaultStickRelativeX = 4;
        public static int StartJoystickElement_elementJoystickDefaultStickRelativeY = 5;
        public static int StartJoystickElement_elementJoystickPressedBackground = 6;
        public static int StartJoystickElement_elementJoystickStagedBackground = 7;
        public static int StartJoystickElement_elementJoystickStagedRadiusPercent = 8;
        public static int StartJoystickElement_elementJoystickStickAxis = 9;
        public static int StartJoystickElement_elementJoystickStickBackground = 10;
        public static int StartJoystickElement_elementJoystickStickPressedBackground = 11;
        public static int StartJoystickElement_elementJoystickStickPressedBtnCode = 12;
        public static int StartJoystickElement_elementJoystickStickRadiusPercent = 13;
        public static int StartJoystickElement_elementJoystickStickStagedBackground = 14;
        public static int StartJoystickElement_elementJoystickStickStagedBtnCode = 15;

        public static int[] StartKeyMouseStickElement = com.tencent.start.R.styleable.StartKeyMouseStickElement;
        public static int StartKeyMouseStickElement_kMouseDefaultPosX = 0;
        public static int StartKeyMouseStickElement_kMouseDefaultPosY = 1;
        public static int StartKeyMouseStickElement_kMouseKeyCode = 2;
        public static int StartKeyMouseStickElement_kMouseKeyboardKeyCode = 3;
        public static int StartKeyMouseStickElement_kMouseKeyboardRelateKeyCode = 4;
        public static int StartKeyMouseStickElement_kMouseRelateViewTag = 5;
        public static int StartKeyMouseStickElement_kMouseStickBackground = 6;
        public static int StartKeyMouseStickElement_kMouseStickBackgroundMovable = 7;
        public static int StartKeyMouseStickElement_kMouseStickBackgroundRadiusPercent = 8;
        public static int StartKeyMouseStickElement_kMouseStickDeadRadiusPercent = 9;
        public static int StartKeyMouseStickElement_kMouseStickDefaultStickRelativeX = 10;
        public static int StartKeyMouseStickElement_kMouseStickDefaultStickRelativeY = 11;
        public static int StartKeyMouseStickElement_kMouseStickFactor = 12;
        public static int StartKeyMouseStickElement_kMouseStickKeyCode = 13;
        public static int StartKeyMouseStickElement_kMouseStickPressedBackground = 14;
        public static int StartKeyMouseStickElement_kMouseStickStagedBackground = 15;
        public static int StartKeyMouseStickElement_kMouseStickStagedRadiusPercent = 16;
        public static int StartKeyMouseStickElement_kMouseStickStickBackground = 17;
        public static int StartKeyMouseStickElement_kMouseStickStickPressedBackground = 18;
        public static int StartKeyMouseStickElement_kMouseStickStickRadiusPercent = 19;
        public static int StartKeyMouseStickElement_kMouseStickStickStagedBackground = 20;
        public static int StartKeyMouseStickElement_kMouseTouchNormalBg = 21;
        public static int StartKeyMouseStickElement_kMouseTouchPressBg = 22;

        public static int[] StartKeyboardKeyElement = com.tencent.start.R.styleable.StartKeyboardKeyElement;
        public static int StartKeyboardKeyElement_autoShowMergeBackground = 0;
        public static int StartKeyboardKeyElement_dynamicBackground = 1;
        public static int StartKeyboardKeyElement_keyboardHotkeyIndex = 2;
        public static int StartKeyboardKeyElement_keyboardKeyAlias = 3;
        public static int StartKeyboardKeyElement_keyboardKeyCode = 4;
        public static int StartKeyboardKeyElement_keyboardKeyCombine = 5;
        public static int StartKeyboardKeyElement_keyboardKeyMeta = 6;
        public static int StartKeyboardKeyElement_keyboardKeyRepeat = 7;
        public static int StartKeyboardKeyElement_keyboardKeyRepeatInterval = 8;
        public static int StartKeyboardKeyElement_keyboardKeyTriggerType = 9;
        public static int StartKeyboardKeyElement_keyboardKeyType = 10;
        public static int StartKeyboardKeyElement_keyboardSecondKeyCode = 11;
        public static int StartKeyboardKeyElement_keyboardShowKeyCodeText = 12;

        public static int[] StartLRToggleElement = com.tencent.start.R.styleable.StartLRToggleElement;
        public static int StartLRToggleElement_lrMouseTogetherSwitch = 0;
        public static int StartLRToggleElement_toggleSelected = 1;

        public static int[] StartModeSwitchElement = com.tencent.start.R.styleable.StartModeSwitchElement;
        public static int StartModeSwitchElement_switchLayoutCustom = 0;
        public static int StartModeSwitchElement_switchLayoutDirection = 1;
        public static int StartModeSwitchElement_switchMouseMode = 2;
        public static int StartModeSwitchElement_switchMouseModeBackground = 3;
        public static int StartModeSwitchElement_switchSwitchModeBackground = 4;
        public static int StartModeSwitchElement_switchTitleBackground = 5;
        public static int StartModeSwitchElement_switchTouchModeBackground = 6;

        public static int[] StartMouseKeyElement = com.tencent.start.R.styleable.StartMouseKeyElement;
        public static int StartMouseKeyElement_mouseKeyCode = 0;
        public static int StartMouseKeyElement_mouseKeyType = 1;
        public static int StartMouseKeyElement_mousePosX = 2;
        public static int StartMouseKeyElement_mousePosY = 3;

        public static int[] StartMouseStickElement = com.tencent.start.R.styleable.StartMouseStickElement;
        public static int StartMouseStickElement_mouseStickBackground = 0;
        public static int StartMouseStickElement_mouseStickBackgroundMovable = 1;
        public static int StartMouseStickElement_mouseStickBackgroundRadiusPercent = 2;
        public static int StartMouseStickElement_mouseStickDeadRadiusPercent = 3;
        public static int StartMouseStickElement_mouseStickDefaultStickRelativeX = 4;
        public static int StartMouseStickElement_mouseStickDefaultStickRelativeY = 5;
        public static int StartMouseStickElement_mouseStickFactor = 6;
        public static int StartMouseStickElement_mouseStickKeyCode = 7;
        public static int StartMouseStickElement_mouseStickMoveCenter = 8;
        public static int StartMouseStickElement_mouseStickPressedBackground = 9;
        public static int StartMouseStickElement_mouseStickStagedBackground = 10;
        public static int StartMouseStickElement_mouseStickStagedRadiusPercent = 11;
        public static int StartMouseStickElement_mouseStickStickBackground = 12;
        public static int StartMouseStickElement_mouseStickStickPressedBackground = 13;
        public static int StartMouseStickElement_mouseStickStickRadiusPercent = 14;
        public static int StartMouseStickElement_mouseStickStickStagedBackground = 15;

        public static int[] StartMouseWheelElement = com.tencent.start.R.styleable.StartMouseWheelElement;
        public static int StartMouseWheelElement_mouseWheelDirection = 0;
        public static int StartMouseWheelElement_mouseWheelHoverX = 1;
        public static int StartMouseWheelElement_mouseWheelHoverY = 2;

        public static int[] StartMultiKeyElement = com.tencent.start.R.styleable.StartMultiKeyElement;
        public static int StartMultiKeyElement_multiKeyCodeFirst = 0;
        public static int StartMultiKeyElement_multiKeyCodeSecond = 1;
        public static int StartMultiKeyElement_multiKeyCodeThird = 2;
        public static int StartMultiKeyElement_multiKeyType = 3;

        public static int[] StartNotifyWidget = com.tencent.start.R.styleable.StartNotifyWidget;
        public static int StartNotifyWidget_notifyWidgetDuration = 0;
        public static int StartNotifyWidget_notifyWidgetInterval = 1;
        public static int StartNotifyWidget_notifyWidgetTextSize = 2;

        public static int[] StartRouletteBlockElement = com.tencent.start.R.styleable.StartRouletteBlockElement;
        public static int StartRouletteBlockElement_rouletteBlockBtnCode = 0;
        public static int StartRouletteBlockElement_rouletteBlockCustomKeyCode = 1;
        public static int StartRouletteBlockElement_rouletteBlockEventType = 2;
        public static int StartRouletteBlockElement_rouletteBlockHotkeyIndex = 3;
        public static int StartRouletteBlockElement_rouletteBlockKeyCode = 4;
        public static int StartRouletteBlockElement_rouletteBlockKeyType = 5;
        public static int StartRouletteBlockElement_rouletteBlockSecondBtnCode = 6;
        public static int StartRouletteBlockElement_rouletteBlockSecondKeyCode = 7;
        public static int StartRouletteBlockElement_rouletteBlockType = 8;

        public static int[] StartRouletteButtonElement = com.tencent.start.R.styleable.StartRouletteButtonElement;
        public static int StartRouletteButtonElement_rouletteBtnCode = 0;
        public static int StartRouletteButtonElement_rouletteCancelRadiusPercent = 1;
        public static int StartRouletteButtonElement_rouletteDisableInterval = 2;
        public static int StartRouletteButtonElement_rouletteHideGroupId = 3;
        public static int StartRouletteButtonElement_rouletteId = 4;
        public static int StartRouletteButtonElement_rouletteKeyCode = 5;
        public static int StartRouletteButtonElement_rouletteMode = 6;

        public static int[] StartRouletteElement = com.tencent.start.R.styleable.StartRouletteElement;
        public static int StartRouletteElement_rouletteBlockCounterclockwise = 0;
        public static int StartRouletteElement_rouletteBlockStartFromCenter = 1;

        public static int[] StartSceneNotifyElement = com.tencent.start.R.styleable.StartSceneNotifyElement;
        public static int StartSceneNotifyElement_extra = 0;
        public static int StartSceneNotifyElement_layoutId = 1;
        public static int StartSceneNotifyElement_sceneId = 2;

        public static int[] StartTouchPadElement = com.tencent.start.R.styleable.StartTouchPadElement;
        public static int StartTouchPadElement_initPosX = 0;
        public static int StartTouchPadElement_initPosY = 1;
        public static int StartTouchPadElement_moveFactor = 2;
        public static int StartTouchPadElement_touchPadClick = 3;
        public static int StartTouchPadElement_touchPadClickDownGap = 4;
        public static int StartTouchPadElement_touchPadClickType = 5;
        public static int StartTouchPadElement_touchPadKeyCode = 6;
        public static int StartTouchPadElement_touchPadMode = 7;

        public static int[] StartVirtualElementLayout = com.tencent.start.R.styleable.StartVirtualElementLayout;
        public static int StartVirtualElementLayout_layoutIgnoreNotchChange = 0;

        public static int[] StartWheelElement = com.tencent.start.R.styleable.StartWheelElement;
        public static int StartWheelElement_wheelBackground = 0;
        public static int StartWheelElement_wheelForeground = 1;

        public static int[] StartZoomElement = com.tencent.start.R.styleable.StartZoomElement;
        public static int StartZoomElement_zoomScale = 0;
    }

    public static final class id {
        public static int group_tab = com.tencent.start.R.id.group_tab;
        public static int layout_background = com.tencent.start.R.id.layout_background;
        public static int layout_delivery = com.tencent.start.R.id.layout_delivery;
        public static int layout_mid = com.tencent.start.R.id.layout_mid;
        public static int mouse_mode = com.tencent.start.R.id.mouse_mode;
        public static int radio_gamepad = com.tencent.start.R.id.radio_gamepad;
        public static int radio_keyboard = com.tencent.start.R.id.radio_keyboard;
        public static int radio_other = com.tencent.start.R.id.radio_other;
        public static int radio_special = com.tencent.start.R.id.radio_special;
        public static int seek_bar = com.tencent.start.R.id.seek_bar;
        public static int stub_gamepad = com.tencent.start.R.id.stub_gamepad;
        public static int stub_keyboard = com.tencent.start.R.id.stub_keyboard;
        public static int stub_other = com.tencent.start.R.id.stub_other;
        public static int stub_special = com.tencent.start.R.id.stub_special;
        public static int switch_mode = com.tencent.start.R.id.switch_mode;
        public static int tag_view_build = com.tencent.start.R.id.tag_view_build;
        public static int tag_view_dx = com.tencent.start.R.id.tag_view_dx;
        public static int tag_view_dy = com.tencent.start.R.id.tag_view_dy;
        public static int tag_view_rx = com.tencent.start.R.id.tag_view_rx;
        public static int tag_view_ry = com.tencent.start.R.id.tag_view_ry;
        public static int tag_view_sh = com.tencent.start.R.id.tag_view_sh;
        public static int tag_view_sx = com.tencent.start.R.id.tag_view_sx;
        public static int tag_view_sy = com.tencent.start.R.id.tag_view_sy;
        public static int text = com.tencent.start.R.id.text;
        public static int text_notify = com.tencent.start.R.id.text_notify;
        public static int title_view = com.tencent.start.R.id.title_view;
        public static int touch_mode = com.tencent.start.R.id.touch_mode;

        private id() {}
    }

    public static final class color {
        public static int start_cloud_game_button_text_color = com.tencent.start.R.color.start_cloud_game_button_text_color;
        public static int start_cloud_game_white = com.tencent.start.R.color.start_cloud_game_white;
        public static int start_cloud_game_white_50 = com.tencent.start.R.color.start_cloud_game_white_50;
        public static int start_cloud_game_white_70 = com.tencent.start.R.color.start_cloud_game_white_70;
        public static int start_cloud_game_white_80 = com.tencent.start.R.color.start_cloud_game_white_80;

        private color() {}
    }
}
