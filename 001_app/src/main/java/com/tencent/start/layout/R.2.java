package com.tencent.start.layout;

// Excerpt of the generated R class. This part declares the drawable resource identifiers,
// one integer constant per image asset.
public final class R {

    public static final class drawable {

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
    }
}
