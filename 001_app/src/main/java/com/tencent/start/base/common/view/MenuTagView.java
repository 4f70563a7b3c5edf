/*
 * A LinearLayout subclass whose three constructors only pass their arguments to the parent. It
 * also declares a tag type enum, a TagItem holder and a click listener interface for callers to
 * use.
 */
package com.tencent.start.base.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class MenuTagView extends LinearLayout
{

    public enum TagType {
        UNLIMITED_PLAY,     // 畅玩
        LIMITED_FREE,       // 限免
        IDLE_TIME,          // 闲时
        FREE_VIP,           // 免费玩 VIP
        FREE_ALL,           // 免费玩 全员
        TESTING,            // 测试中
        HIGH_CONFIG,        // 高配
        NEW_USER            // 新用户
    }

    /**
     * Mutable holder with public fields; height 26, textSize 18 and enabled true are defaults
     * until a caller overwrites them.
     */
    public static class TagItem {
        public TagType type;         // 标签类型
        public int iconRes;
        public String text;
        public int height = 26;
        public int textSize = 18;
        /**
         * Boxed Long, so it can be null as well as a number, unlike the int fields above.
         */
        public Long expireTime;
        public boolean enabled = true;
        public TagClickListener clickListener;
    }

    public MenuTagView(Context context) {
        super(context);
    }

    public MenuTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuTagView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 标签点击事件
     */
    public interface TagClickListener {
        void onClick(View view);
    }
}
