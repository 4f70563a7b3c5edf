package com.tencent.start.layout;

public final class R {

  public static final class drawable {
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
  }
}
