/*
 * Builds an element builder by name. The class name is formed from this class's package plus
 * "element." plus the given name, and that class's static getElementBuilder(Context) is invoked
 * reflectively.
 */
package com.tencent.start.uicomponent;

import android.content.Context;

import com.tencent.start.baselayout.utils.StartLog;
import com.tencent.start.uicomponent.edit.ElementBuilder;

import java.lang.reflect.Method;

public class StartElementFactory {

    public static ElementBuilder createElementBuilder(String name, Context context) {
        ElementBuilder ret = null;
        try {
            String className = StartElementFactory.class.getName();
            String classSimpleName = StartElementFactory.class.getSimpleName();
            // The simple name is cut off the full name, leaving "com.tencent.start.uicomponent.";
            // a name "Foo" then resolves to com.tencent.start.uicomponent.element.Foo.
            String clsName = className.substring(0, className.length() - classSimpleName.length()) + "element." + name;
            Class cls = Class.forName(clsName);
            Method m = cls.getDeclaredMethod("getElementBuilder", Context.class);
            ret = (ElementBuilder) m.invoke(null, context);
        } catch (Exception exception) {
            StartLog.e("StartElementFactory", "Exception when createElementBuilder name " + name + " : " + exception.getMessage(), exception);
        }
        return ret;
    }
}
