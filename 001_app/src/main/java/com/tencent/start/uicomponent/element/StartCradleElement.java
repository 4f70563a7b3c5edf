/*
 * A button that, when clicked, hands a description of a layout element (name, aspect ratio,
 * vertical bias, height share, key-value properties, single-instance flag) to a registered
 * listener. Values come from XML attributes read once in init, or from the builder, which can set
 * only the name and the raw property string. Each click parses the property string afresh into a
 * map. Nothing happens on click until setEventListener has supplied a listener.
 */
package com.tencent.start.uicomponent.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.tencent.start.layout.R;
import com.tencent.start.uicomponent.common.ElementBuilder;

import java.util.HashMap;
import java.util.Map;

public class StartCradleElement extends AppCompatButton {

    public static class StartCradleElementBuilder extends ElementBuilder {

        public StartCradleElementBuilder(Context context) {
            super(context);
        }

        @Override
        public View obtain(Context context) {
            return new StartCradleElement(context);
        }

        @Override
        public ElementBuilder property(String key, String value) {
            // Creates the view lazily on the first property call, so later calls on the same
            // builder all configure that one instance.
            if (element == null) {
                element = obtain(context);
            }
            StartCradleElement e = (StartCradleElement) element;
            switch (key) {
                case ELEMENT_NAME:
                    e.elementName = value;
                    break;
                case ELEMENT_PROPERTIES:
                    e.elementProperties = value;
                    break;
                // Unknown keys are ignored silently; returning this lets calls be chained.
                default:
            }
            return this;
        }
    }

    public static ElementBuilder getElementBuilder(Context context) {
        return new StartCradleElementBuilder(context);
    }

    public String elementName;
    /**
     * Width to height ratio passed through unchanged; "1:1" means square.
     */
    public String elementDimensionRatio = "1:1";
    public float elementVerticalBias = DEFAULT_VERTICAL_BIAS;
    public float elementHeightPercent = DEFAULT_HEIGHT_PERCENT;
    public String elementProperties;
    public boolean elementSingleInstance = false;
    public StartCradleEventListener listener;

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
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.StartCradleElement, defStyleAttr, 0);

        if (typedArray.hasValue(R.styleable.StartCradleElement_elementName)) {
            elementName = typedArray.getString(R.styleable.StartCradleElement_elementName);
        }
        if (typedArray.hasValue(R.styleable.StartCradleElement_elementDimensionRatio)) {
            elementDimensionRatio = typedArray.getString(R.styleable.StartCradleElement_elementDimensionRatio);
        }
        if (typedArray.hasValue(R.styleable.StartCradleElement_elementHeightPercent)) {
            elementHeightPercent = typedArray.getFloat(R.styleable.StartCradleElement_elementHeightPercent, elementHeightPercent);
            // Only a non-default height recomputes the bias, so the default pair (0.1, 0.28) is
            // kept exactly. Bias b places the element's center at b*(1-h)+h/2; for the defaults
            // that is 0.28*0.9+0.05 = 0.302. Solving for b with h = 0.2 gives (0.302-0.1)/0.8 =
            // 0.2525.
            if (elementHeightPercent != DEFAULT_HEIGHT_PERCENT) {
                // Keep the vertical center of the default layout (0.302) when the height changes
                elementVerticalBias = (0.30200002f - 0.5f * elementHeightPercent) / (1f - elementHeightPercent);
            }
        }
        if (typedArray.hasValue(R.styleable.StartCradleElement_elementProperties)) {
            elementProperties = typedArray.getString(R.styleable.StartCradleElement_elementProperties);
        }
        if (typedArray.hasValue(R.styleable.StartCradleElement_elementSingleInstance)) {
            elementSingleInstance = typedArray.getBoolean(R.styleable.StartCradleElement_elementSingleInstance, elementSingleInstance);
        }

        // The click handler reads only fields, never the TypedArray, so recycling the array at the
        // end of init is fine.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    Map<String, String> properties = new HashMap<>();
                    // Parses "key:value;key:value" into the map. Empty or blank segments are
                    // skipped, and a segment without a colon maps its key to "". In "a:b:c" only
                    // "b" is kept as the value. A repeated key keeps its last value.
                    if (elementProperties != null && !elementProperties.isEmpty()) {
                        String[] strings = elementProperties.split(";");
                        for (String str: strings) {
                            str = str.trim();
                            if (!str.isEmpty()) {
                                String[] keyValue = str.split(":");
                                properties.put(keyValue[0].trim(), keyValue.length > 1 ? keyValue[1].trim() : "");
                            }
                        }
                    }
                    // A new map is built on every click, so the listener may keep or change it
                    // without affecting later clicks.
                    listener.onCreateElement(elementName, elementDimensionRatio, elementVerticalBias,
                        elementHeightPercent, properties, elementSingleInstance);
                }
            }
        });
        // Frees the styled attributes once every value has been copied into fields.
        typedArray.recycle();
    }

    public void setEventListener(StartCradleEventListener listener) {
        this.listener = listener;
    }

    public interface StartCradleEventListener {
        /**
         * 触发创建元素。
         *
         * @param elementName 元素名
         * @param elementDimensionRatio 宽高比
         * @param elementVerticalBias 纵向偏移
         * @param elementHeightPercent 高度占比
         * @param properties 元素属性
         * @param singleInstance 单实例
         */
        void onCreateElement(String elementName,
                             String elementDimensionRatio,
                             float elementVerticalBias,
                             float elementHeightPercent,
                             Map<String, String> properties,
                             boolean singleInstance);
    }

    public static final String ELEMENT_NAME = "elementName";
    public static final String ELEMENT_PROPERTIES = "elementProperties";
    /**
     * Paired with DEFAULT_HEIGHT_PERCENT so that the element's center sits at 0.302 of the height.
     */
    public static final float DEFAULT_VERTICAL_BIAS = 0.28f;
    public static final float DEFAULT_HEIGHT_PERCENT = 0.1f;
}
