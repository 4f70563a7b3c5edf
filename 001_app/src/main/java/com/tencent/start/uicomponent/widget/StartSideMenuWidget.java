/*
 * A floating side menu that inflates its own layout, wires each row and checkbox to a single
 * listener, and switches between a main menu and a sub-menu. Clicks and checkbox changes reach the
 * listener as onMenuItem with one of the INDEX_ constants, while the resolution and fps lists
 * report the value stored in the chosen option's user data. show(true) always reopens on the main
 * menu, plays a slide-in animation and, if an updater is set, starts a timer that calls it on the
 * UI thread every UPDATE_PERIOD_MS. Hiding the menu or detaching it from the window stops that
 * timer.
 */
package com.tencent.start.uicomponent.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.start.uicomponent.R;
import com.tencent.start.uicomponent.common.NotchAware;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 悬浮菜单。
 */
public class StartSideMenuWidget extends FrameLayout implements NotchAware {

    /**
     * Index values passed as the first argument of onMenuItem. Each constant from 0 to 9 is
     * distinct, so listeners can switch on them; checkbox rows also pass their new checked state.
     */
    public static final int INDEX_VIRTUAL_LAYOUT = 0;
    public static final int INDEX_NETWORK_OPT = 1;

    public static final int INDEX_VIRTUAL_KEYBOARD = 2;
    public static final int INDEX_HELP = 3;
    public static final int INDEX_MODE = 4;
    public static final int INDEX_FEEDBACK = 5;
    public static final int INDEX_QUIT_GAME = 6;
    public static final int INDEX_PAY = 7;
    public static final int INDEX_SHARE = 8;

    public static final int INDEX_FULL_SCALE = 9;

    /**
     * 更新悬浮菜单的周期（毫秒）。
     */
    public static final int UPDATE_PERIOD_MS = 30000;

    /**
     * 悬浮菜单回调监听器。
     */
    public interface StartSideMenuListener {

        /**
         * 切换分辨率。
         *
         * @param width 分辨率宽
         * @param height 分辨率高
         */
        void onChangeResolution(int width, int height);

        /**
         * 切换帧率。
         *
         * @param fps 帧率
         */
        void onChangeFps(int fps);

        /**
         * 点击了某个菜单项。
         *
         * @param index 上述功能的索引值。
         * @param checked 是否选中（当选项只有两个状态时）
         */
        void onMenuItem(int index, boolean checked);

        /**
         * 长按设置按钮。
         */
        void onLongPressSettings();
    }

    /**
     * 更新菜单信息回调，用于某些数据需要定时更新的场景。
     * <p>
     * 监听器生效的前提调用 {@link StartSideMenuWidget#show(boolean)} 显示界面，再由一个 Timer 周期性地调用这里的回调函数。
     */
    public interface StartSideMenuUpdater {

        /**
         * 更新菜单项。
         *
         * @param widget 悬浮菜单控件
         */
        void onUpdateMenu(StartSideMenuWidget widget);
    }

    /**
     * Non-null only while periodic updates are scheduled: startUpdates assigns it and stopUpdates
     * cancels it and resets it to null.
     */
    public Timer updateTimer;

    /**
     * Set by inflating the layout with this widget as the parent, so the inflated children are
     * attached directly under this FrameLayout.
     */
    public View rootView;
    public View notchContainer;
    public View mainMenu;
    public View subMenu;
    public View helpDivider;
    public View layoutHelp;
    public View shareDivider;
    public View layoutShare;
    public View modeDivider;
    public View layoutMode;
    public View layoutPay;
    public View payTimeErrorLayout;
    public View payTimeLayout;
    public TextView freeTimeText;
    public TextView paidTimeText;
    public TextView verText;
    public StartCheckGroupWidget resolutionList;
    public View fpsListHeader;
    public View fpsListDivider;
    public StartCheckGroupWidget fpsList;
    /**
     * May be null; every handler checks it before calling, so events are dropped silently until
     * setListener is called.
     */
    public StartSideMenuListener listener;
    /**
     * Read both when show(true) decides whether to start the timer and again on each tick, so
     * clearing it stops callbacks even while the timer runs.
     */
    public StartSideMenuUpdater updater;

    public StartSideMenuWidget(@NonNull Context context) {
        super(context);

        // Every constructor delegates to initViews, so all view fields and handlers are ready once
        // construction returns.
        initViews(context, null, 0);
    }

    public StartSideMenuWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context, attrs, 0);
    }

    public StartSideMenuWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context, attrs, defStyleAttr);
    }

    /**
     * 添加帧率选项。
     *
     * @param fps 帧率
     */
    public void addFps(int fps) {
        // Uses the normal (non-recommended) label format and creates the option without the extra
        // true flag.
        addFps(fps, false);
    }

    /**
     * 添加分辨率选项。
     *
     * @param width 宽
     * @param height 高
     */
    public void addResolution(int width, int height) {
        addResolution(width, height, false);
    }

    /**
     * 清除帧率选项。
     */
    public void clearFps() {
        // Removes only the options. The check-group listener set in initViews stays in place, so
        // options added later still report selections.
        fpsList.clearOptions();
    }

    /**
     * 清除分辨率选项。
     */
    public void clearResolution() {
        resolutionList.clearOptions();
    }

    /**
     * 执行菜单返回操作。
     *
     * @return 是否处理了返回事件。
     */
    public boolean doBack() {
        // A hidden menu consumes nothing, so the caller can handle the back key itself.
        if (getVisibility() == GONE) {
            return false;
        }

        // Back from the sub-menu returns to the main menu and leaves the widget visible.
        if (subMenu.getVisibility() == VISIBLE) {
            mainMenu.setVisibility(VISIBLE);
            subMenu.setVisibility(GONE);
            return true;
        }

        // Back from the main menu closes the whole widget, which also stops periodic updates.
        if (mainMenu.getVisibility() == VISIBLE) {
            show(false);
            return true;
        }

        // Reached only when the widget is visible but neither menu is shown, a state that
        // show(true) never leaves behind.
        return false;
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels the timer before detaching so its thread stops posting updater callbacks to a
        // view that is no longer attached.
        stopUpdates();
        super.onDetachedFromWindow();
    }

    @Override
    public void onNotchChange(int flag, int width) {
        // Flag 1 reserves width pixels for the notch, and any other flag collapses the container.
        // For example, (1, 80) sets the width to 80 and (0, 80) sets it to 0. setLayoutParams is
        // needed to apply the change.
        ViewGroup.LayoutParams p = notchContainer.getLayoutParams();

        if (flag == 1) {
            p.width = width;
        } else {
            p.width = 0;
        }

        notchContainer.setLayoutParams(p);
    }

    /**
     * 设置是否高清屏显选项。
     *
     * @param checked 是否选中
     */
    public void setCheckedFullScale(boolean checked) {
        // The full-scale checkbox has no OnCheckedChangeListener, so setting it here does not
        // notify the listener, unlike the network and virtual-layout setters.
        if (rootView != null) {
            ((CheckBox) rootView.findViewById(R.id.check_full_scale)).setChecked(checked);
        }
    }

    /**
     * 设置是否高清屏显可用
     * @param enable 是否可用
     */
    public void setCheckedFullScaleEnable(boolean enable) {
        // When disabled, tapping the full-scale row shows the unsupported toast instead of
        // toggling the checkbox.
        if (rootView != null) {
            ((CheckBox) rootView.findViewById(R.id.check_full_scale)).setEnabled(enable);
        }
    }

    /**
     * 设置网络优化选项。
     *
     * @param checked 是否选中
     */
    public void setCheckedNetworkOpt(boolean checked) {
        // CompoundButton.setChecked fires the OnCheckedChangeListener when the state actually
        // changes, so this also calls onMenuItem(INDEX_NETWORK_OPT, checked).
        if (rootView != null) {
            ((CheckBox) rootView.findViewById(R.id.check_network_opt)).setChecked(checked);
        }
    }

    /**
     * 设置虚拟布局选项。
     *
     * @param checked 是否选中
     */
    public void setCheckedVirtualLayout(boolean checked) {
        // As with network optimisation, a real state change here also reaches the listener with
        // INDEX_VIRTUAL_LAYOUT.
        if (rootView != null) {
            ((CheckBox) rootView.findViewById(R.id.check_virtual_layout)).setChecked(checked);
        }
    }

    /**
     * 显示免费游戏时长。
     *
     * @param remainFreeMin 剩余游戏时长（分钟）
     */
    public void setFreeMinute(int remainFreeMin) {
        // Switches from the error view back to the normal time view and makes the pay area
        // visible. For example, 90 minutes is shown with the hours-and-minutes format as 1 and 30.
        showPayTimeError(false);
        layoutPay.setVisibility(VISIBLE);
        freeTimeText.setText(formatPayTime(remainFreeMin));
    }

    /**
     * 设置事件监听器。
     *
     * @param listener 事件监听器
     */
    public void setListener(StartSideMenuListener listener) {
        this.listener = listener;
    }

    /**
     * 设置菜单的背景色。
     *
     * @param color ARGB 颜色值
     */
    public void setMenuBackgroundColor(int color) {
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }

    /**
     * 设置菜单的背景资源。
     */
    public void setMenuBackgroundResource(int resId) {
        if (rootView != null) {
            rootView.setBackgroundResource(resId);
        }
    }

    /**
     * 显示已购时长。
     *
     * @param paidMin 已购时长（分钟）
     */
    public void setPaidMinute(int paidMin) {
        // Same sequence as setFreeMinute, but it writes the paid-time text, so calling both fills
        // both fields.
        showPayTimeError(false);
        layoutPay.setVisibility(VISIBLE);
        paidTimeText.setText(formatPayTime(paidMin));
    }

    /**
     * 设置菜单信息更新监听器。
     *
     * @param updater 监听器
     */
    public void setUpdater(StartSideMenuUpdater updater) {
        this.updater = updater;
    }

    /**
     * 设置版本信息。
     */
    public void setVerText(String text) {
        verText.setText(text);
    }

    /**
     * 显示或隐藏悬浮菜单。
     *
     * @param show true 则显示，否则隐藏。
     */
    public void show(boolean show) {
        if (show) {
            // 显示菜单
            verText.setVisibility(GONE);
            // Each opening starts on the main menu with the sub-menu closed, even if the menu was
            // last hidden from the sub-menu. The version text stays hidden until the settings row
            // is long-pressed.
            mainMenu.setVisibility(VISIBLE);
            subMenu.setVisibility(GONE);
            setVisibility(View.VISIBLE);

            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_start_slide_left_in);
            setAnimation(anim);

            // Updates start only if the updater was set before this call. Setting it while the
            // menu is already open has no effect until the next show(true).
            if (updater != null) {
                startUpdates();
            }

        } else {
            // 收起菜单
            setVisibility(GONE);
            // Both menus are set GONE as well, so a later show(true) sets their states again
            // explicitly.
            mainMenu.setVisibility(GONE);
            subMenu.setVisibility(GONE);

            Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.anim_start_slide_left_out);
            setAnimation(anim);

            // Ends the timer so the updater is never called while the menu is hidden.
            if (updateTimer != null) {
                stopUpdates();
            }
        }
    }

    /**
     * 显示或隐藏帧率布局
     *
     * @param show true 则显示，否则隐藏。
     */
    public void showFpsLayout(boolean show) {
        // The header, divider and list are switched together so the fps section never appears
        // partly shown.
        fpsListHeader.setVisibility(show ? VISIBLE : GONE);
        fpsListDivider.setVisibility(show ? VISIBLE : GONE);
        fpsList.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 显示或隐藏帮助布局
     *
     * @param show true 则显示，否则隐藏。
     */
    public void showHelpLayout(boolean show) {
        // The divider is toggled along with the row so no stray separator is left when help is
        // hidden.
        helpDivider.setVisibility(show ? VISIBLE : GONE);
        layoutHelp.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 显示或隐藏模式布局
     *
     * @param show true 则显示，否则隐藏。
     */
    public void showModeLayout(boolean show) {
        modeDivider.setVisibility(show ? VISIBLE : GONE);
        layoutMode.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 显示或隐藏付费布局
     *
     * @param show true 则显示，否则隐藏。
     */
    public void showPayLayout(boolean show) {
        layoutPay.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * 是否显示付费获取时长错误
     *
     * @param show true 则显示错误信息，否则显示正常信息。
     */
    public void showPayTimeError(boolean show) {
        // The two views swap between VISIBLE and INVISIBLE rather than GONE, so both keep their
        // space in the layout while only one is drawn.
        payTimeErrorLayout.setVisibility(show ? VISIBLE : INVISIBLE);
        payTimeLayout.setVisibility(show ? INVISIBLE : VISIBLE);
    }

    /**
     * 显示或隐藏分享布局
     *
     * @param show true 则显示，否则隐藏。
     */
    public void showShareLayout(boolean show) {
        shareDivider.setVisibility(show ? VISIBLE : GONE);
        layoutShare.setVisibility(show ? VISIBLE : GONE);
    }

    private void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // inflate with this as the root attaches the layout's children under the widget, so every
        // lookup below searches this widget's own tree.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_start_side_menu_widget, this);
        notchContainer = rootView.findViewById(R.id.notch_container);
        mainMenu = rootView.findViewById(R.id.main_menu);
        subMenu = rootView.findViewById(R.id.sub_menu);
        resolutionList = rootView.findViewById(R.id.resolution_list);
        fpsListHeader = rootView.findViewById(R.id.fps_list_header);
        fpsListDivider = rootView.findViewById(R.id.fps_list_divider);
        fpsList = rootView.findViewById(R.id.fps_list);
        helpDivider = rootView.findViewById(R.id.layout_help_divider);
        layoutHelp = rootView.findViewById(R.id.layout_help);
        shareDivider = rootView.findViewById(R.id.layout_share_divider);
        layoutShare = rootView.findViewById(R.id.layout_share);
        modeDivider = rootView.findViewById(R.id.layout_mode_divider);
        layoutMode = rootView.findViewById(R.id.layout_mode);
        layoutPay = rootView.findViewById(R.id.layout_pay);
        payTimeErrorLayout = rootView.findViewById(R.id.layout_pay_time_error);
        payTimeLayout = rootView.findViewById(R.id.layout_pay_time);
        freeTimeText = rootView.findViewById(R.id.text_free_time);
        paidTimeText = rootView.findViewById(R.id.text_paid_time);
        verText = rootView.findViewById(R.id.text_ver);

        // These views are used only to attach handlers below. helpLayout is found by the same id
        // as layoutHelp.
        View graphicLayout = rootView.findViewById(R.id.layout_graphic);
        View backLayout = rootView.findViewById(R.id.layout_back);
        CheckBox virtualLayoutCheck = rootView.findViewById(R.id.check_virtual_layout);
        CheckBox networkOptCheck = rootView.findViewById(R.id.check_network_opt);
        View fullScaleLayout = rootView.findViewById(R.id.layout_full_scale);
        CheckBox fullScaleCheck = rootView.findViewById(R.id.check_full_scale);
        View virtualKeyboardLayout = rootView.findViewById(R.id.layout_virtual_keyboard);
        View helpLayout = rootView.findViewById(R.id.layout_help);
        View feedbackLayout = rootView.findViewById(R.id.layout_feedback);
        View quitGameLayout = rootView.findViewById(R.id.layout_quit_game);
        View payButton = rootView.findViewById(R.id.btn_pay);

        // Opens the sub-menu in place of the main menu. The back row or doBack reverses this.
        graphicLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mainMenu.setVisibility(GONE);
                subMenu.setVisibility(VISIBLE);
            }
        });

        // Reveals the version text and notifies the listener. Returning true consumes the long
        // press, so the click handler does not also open the sub-menu.
        graphicLayout.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                verText.setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onLongPressSettings();
                }
                return true;
            }
        });

        backLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mainMenu.setVisibility(VISIBLE);
                subMenu.setVisibility(GONE);
            }
        });

        // Fires for both user taps and state-changing setCheckedVirtualLayout calls, passing the
        // new state.
        virtualLayoutCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onMenuItem(INDEX_VIRTUAL_LAYOUT, isChecked);
                }
            }
        });

        networkOptCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (listener != null) {
                    listener.onMenuItem(INDEX_NETWORK_OPT, isChecked);
                }
            }
        });

        // Action rows have no on/off state, so they always pass false as the checked argument.
        virtualKeyboardLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuItem(StartSideMenuWidget.INDEX_VIRTUAL_KEYBOARD, false);
                }
            }
        });

        helpLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuItem(StartSideMenuWidget.INDEX_HELP, false);
                }
            }
        });

        layoutMode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuItem(StartSideMenuWidget.INDEX_MODE, false);
                }
            }
        });

        feedbackLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuItem(StartSideMenuWidget.INDEX_FEEDBACK, false);
                }
            }
        });

        layoutShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuItem(StartSideMenuWidget.INDEX_SHARE, false);
                }
            }
        });

        quitGameLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuItem(StartSideMenuWidget.INDEX_QUIT_GAME, false);
                }
            }
        });

        payButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onMenuItem(StartSideMenuWidget.INDEX_PAY, false);
                }
            }
        });

        // Toggles manually instead of relying on a checkbox listener. For example, unchecked
        // becomes checked, then onMenuItem(9, true) is sent. The checkbox changes only when a
        // listener is set, so without one a tap does nothing. When the checkbox is disabled, only
        // a toast is shown.
        fullScaleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!fullScaleCheck.isEnabled()) {
                    Toast.makeText(context, R.string.start_cloud_game_full_scale_unsupported, Toast.LENGTH_SHORT).show();
                } else {
                    boolean checked = !fullScaleCheck.isChecked();
                    if (listener != null) {
                        fullScaleCheck.setChecked(checked);
                        listener.onMenuItem(StartSideMenuWidget.INDEX_FULL_SCALE, checked);
                    }
                }
            }
        });

        // The user data was stored by addResolution as int[]{width, height}. For example, choosing
        // a 1920x1080 option calls onChangeResolution(1920, 1080).
        resolutionList.setListener(new StartCheckGroupWidget.StartCheckGroupListener() {
            @Override
            public void onOption(StartCheckGroupWidget.Option option) {
                if (listener != null) {
                    int[] res = (int[]) option.getUserData();
                    listener.onChangeResolution(res[0], res[1]);
                }
            }
        });

        // addFps stored the rate as a boxed Integer, and the cast unboxes it back to the int
        // passed to onChangeFps.
        fpsList.setListener(new StartCheckGroupWidget.StartCheckGroupListener() {
            @Override
            public void onOption(StartCheckGroupWidget.Option option) {
                if (listener != null) {
                    int fps = (int) option.getUserData();
                    listener.onChangeFps(fps);
                }
            }
        });
    }

    /**
     * Splits the minutes into hours and a remainder and picks a format. 90 gives hours 1 and
     * minutes 30 (format1), 45 gives format2 with 45, 120 gives format3 with 2, and 0 falls
     * through to format2 with 0. A negative input such as -30 gives hours 0 and minutes -30, so it
     * also uses format2.
     */
    private String formatPayTime(int minutes) {
        int hours = minutes / 60;
        minutes = minutes % 60;

        if (hours > 0 && minutes > 0) {
            return getContext().getString(R.string.start_cloud_game_pay_time_format1, hours, minutes);
        } else if (minutes > 0) {
            return getContext().getString(R.string.start_cloud_game_pay_time_format2, minutes);
        } else if (hours > 0) {
            return getContext().getString(R.string.start_cloud_game_pay_time_format3, hours);
        } else {
            return getContext().getString(R.string.start_cloud_game_pay_time_format2, minutes);
        }
    }

    private void startUpdates() {
        // Stops any running timer first, so repeated show(true) calls never leave two timers
        // firing.
        stopUpdates();

        updateTimer = new Timer();
        // A delay of 0 runs the first update at once, then every 30000 ms. TimerTask runs on the
        // timer's background thread, so post hands the callback to the view's UI thread, where the
        // updater can touch the views.
        updateTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on each tick because the updater may have been cleared
                        // after scheduling.
                        if (updater != null) {
                            updater.onUpdateMenu(StartSideMenuWidget.this);
                        }
                    }
                });
            }
        }, 0, UPDATE_PERIOD_MS);
    }

    private void stopUpdates() {
        if (updateTimer != null) {
            // A cancelled Timer cannot be rescheduled, which is why startUpdates always creates a
            // new one.
            updateTimer.cancel();
            updateTimer = null;
        }
    }

    public void addFps(int fps, boolean recommend) {
        // A recommended rate uses the recommended label format and passes true as the Option's
        // second argument. Otherwise the normal format and the one-argument constructor are used.
        // Both store the fps as user data.
        if (recommend) {
            StartCheckGroupWidget.Option option = new StartCheckGroupWidget.Option(
                    getContext().getString(R.string.start_cloud_game_recommend_fps_option, fps), true
            );
            option.setUserData(fps);
            fpsList.addOptions(option);
        } else {
            StartCheckGroupWidget.Option option = new StartCheckGroupWidget.Option(
                    getContext().getString(R.string.start_cloud_game_normal_fps_option, fps)
            );
            option.setUserData(fps);
            fpsList.addOptions(option);
        }
    }

    public void addResolution(int width, int height, boolean recommend) {
        // Mirrors addFps. Each option gets its own new int[]{width, height} array, which the
        // resolution list listener reads back as width at index 0 and height at index 1.
        if (recommend) {
            StartCheckGroupWidget.Option option = new StartCheckGroupWidget.Option(
                    getContext().getString(R.string.start_cloud_game_recommend_resolution_option, width, height), true
            );
            option.setUserData(new int[]{width, height});
            resolutionList.addOptions(option);
        } else {
            StartCheckGroupWidget.Option option = new StartCheckGroupWidget.Option(
                    getContext().getString(R.string.start_cloud_game_normal_resolution_option, width, height)
            );
            option.setUserData(new int[]{width, height});
            resolutionList.addOptions(option);
        }
    }
}
