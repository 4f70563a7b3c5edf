/*
 * Builds a BaseViewModel by reflection, using the public constructor whose parameter types exactly
 * match the runtime classes of the given arguments.
 */
package com.tencent.nba2kol2.start.plugin.base.viewmodel;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ViewModelProvider {

    public static BaseViewModel create(Class<?> cls, Object... params)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException,
            InstantiationException {
        BaseViewModel res = null;
        Class<?>[] types = new Class[params.length];
        for (int i = 0; i < params.length; ++i) {
            // Runtime classes are used, so a constructor declared with a supertype or interface is
            // not found and getConstructor throws NoSuchMethodException. A null argument throws
            // NullPointerException here.
            types[i] = params[i].getClass();
        }
        Constructor<?> constructor = cls.getConstructor(types);
        res = (BaseViewModel) constructor.newInstance(params);
        return res;
    }
}
