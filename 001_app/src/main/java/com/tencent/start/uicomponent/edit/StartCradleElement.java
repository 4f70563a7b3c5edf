/*
 * A palette button that, when clicked, asks its listener to create a new element. It passes a
 * name, dimension ratio, vertical bias, height percent, property map and single-instance flag.
 * Every value except the map is fixed in init from XML attributes, and each attribute overrides
 * its field default only when present. The property string is parsed into a fresh map on each
 * click. A click does nothing until setEventListener is called, which StartCradleLayout does for
 * each such button in an inflated palette page.
 */
package com.tencent.start.uicomponent.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.tencent.start.layout.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 摇篮组件
 *
 */
public class StartCradleElement extends AppCompatButton {

    private static final float DEFAULT_VERTICAL_BIAS = 0.28f;
    private static final float DEFAULT_HEIGHT_PERCENT = 0.1f;

    private String elementName;

    private String elementDimensionRatio = "1:1";

    /**
     * Never read from XML; it stays at the default or is derived from the height percent in init.
     */
    private float elementVerticalBias = DEFAULT_VERTICAL_BIAS;

    private float elementHeightPercent = DEFAULT_HEIGHT_PERCENT;

    /**
     * Raw text, parsed into a map only when the button is clicked.
     */
    private String elementProperties;

    private boolean elementSingleInstance = false;

    private StartCradleEventListener listener;

    public StartCradleElement(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public StartCradleElement(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public StartCradleElement(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.StartCradleElement, defStyleAttr, 0);

        if (a.hasValue(R.styleable.StartCradleElement_elementName)) {
            this.elementName = a.getString(R.styleable.StartCradleElement_elementName);
        }

        if (a.hasValue(R.styleable.StartCradleElement_elementDimensionRatio)) {
            this.elementDimensionRatio = a.getString(R.styleable.StartCradleElement_elementDimensionRatio);
        }

        if (a.hasValue(R.styleable.StartCradleElement_elementHeightPercent)) {
            this.elementHeightPercent = a.getFloat(R.styleable.StartCradleElement_elementHeightPercent,
                    this.elementHeightPercent);
            // Vertical bias places a view within the parent space left after its own height. With
            // the defaults, the center therefore sits at 0.28 × 0.9 + 0.1 / 2 = 0.302 of the
            // parent, matching the constant below. Solving center = b × (1 − h) + h / 2 for b
            // gives the formula. Example: h = 0.2 gives (0.302 − 0.1) / 0.8 ≈ 0.2525. The height
            // percent must be read before this step.
            if (this.elementHeightPercent != DEFAULT_HEIGHT_PERCENT) {
                // 保持元素中心的垂直位置与默认高度时一致
                this.elementVerticalBias = (0.30200002F - 0.5F * this.elementHeightPercent)
                        / (1.0F - this.elementHeightPercent);
            }
        }

        if (a.hasValue(R.styleable.StartCradleElement_elementProperties)) {
            this.elementProperties = a.getString(R.styleable.StartCradleElement_elementProperties);
        }

        if (a.hasValue(R.styleable.StartCradleElement_elementSingleInstance)) {
            this.elementSingleInstance =
                    a.getBoolean(R.styleable.StartCradleElement_elementSingleInstance, this.elementSingleInstance);
        }

        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    final Map<String, String> properties = new HashMap<>();
                    if (elementProperties != null && !elementProperties.isEmpty()) {
                        // 格式： key: value; key: value;

                        final String[] entries = elementProperties.split(";");
                        for (String entry : entries) {
                            entry = entry.trim();
                            if (!entry.isEmpty()) {
                                // The key is the text before the first colon, and the value is
                                // only the text between the first and second colon. An entry with
                                // no colon maps to an empty value, and a repeated key keeps its
                                // last value. Example: "key: Q; turbo" gives key=Q and turbo="".
                                final String[] keyValue = entry.split(":");
                                properties.put(keyValue[0].trim(), keyValue.length > 1 ? keyValue[1].trim() : "");
                            }
                        }
                    }
                    listener.onCreateElement(elementName, elementDimensionRatio, elementVerticalBias,
                            elementHeightPercent, properties, elementSingleInstance);
                }
            }
        });

        // Recycling here is fine because the click listener reads only the copied fields, never
        // the TypedArray.
        a.recycle();
    }

    public void setEventListener(StartCradleEventListener l) {
        this.listener = l;
    }

    /**
     * 摇篮点击事件
     */
    public interface StartCradleEventListener {
        /**
         * 创建元素
         * @param element 元素名称
         * @param dimensionRatio 元素比例
         * @param verticalBias 元素控制垂直方向的定位
         * @param heightPercent 元素相对竖向屏幕的高度百分比
         * @param properties 元素的扩展属性，如：key: Q
         * @param singleton 是否单例
         */
        void onCreateElement(String element, String dimensionRatio,
                             float verticalBias, float heightPercent,
                             Map<String, String> properties, boolean singleton);
    }
}
