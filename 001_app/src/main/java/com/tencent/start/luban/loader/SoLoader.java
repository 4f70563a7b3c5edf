package com.tencent.start.luban.loader;

import android.content.Context;
import android.os.Build;

import com.tencent.start.luban.utils.LubanLog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * 把动态 so 目录放到应用 ClassLoader 的 native 库查找路径最前面，之后 System.loadLibrary 先在这些目录里找
 */
public final class SoLoader {

    public static boolean loadSoDirs(Context context, List<File> soDirs) {
        try {
            ClassLoader classLoader = context.getClassLoader();
            Object pathList = findField(classLoader.getClass(), "pathList").get(classLoader);
            Field dirsField = findField(pathList.getClass(), "nativeLibraryDirectories");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                File[] oldDirs = (File[]) dirsField.get(pathList);
                File[] newDirs = new File[soDirs.size() + oldDirs.length];
                System.arraycopy(soDirs.toArray(new File[0]), 0, newDirs, 0, soDirs.size());
                System.arraycopy(oldDirs, 0, newDirs, soDirs.size(), oldDirs.length);
                dirsField.set(pathList, newDirs);
                return true;
            }
            @SuppressWarnings("unchecked")
            List<File> libDirs = (List<File>) dirsField.get(pathList);
            libDirs.removeAll(soDirs);
            libDirs.addAll(0, soDirs);
            @SuppressWarnings("unchecked")
            List<File> allDirs = new ArrayList<>(libDirs);
            allDirs.addAll((List<File>) findField(pathList.getClass(), "systemNativeLibraryDirectories").get(pathList));
            Object elements;
            Class<?> pathListClass = pathList.getClass();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Method make = pathListClass.getDeclaredMethod("makePathElements", List.class);
                make.setAccessible(true);
                elements = make.invoke(null, allDirs);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Method make = pathListClass.getDeclaredMethod("makePathElements", List.class, List.class, ClassLoader.class);
                make.setAccessible(true);
                elements = make.invoke(null, allDirs, new ArrayList<IOException>(), classLoader);
            } else {
                Method make = pathListClass.getDeclaredMethod("makePathElements", List.class, File.class, List.class);
                make.setAccessible(true);
                elements = make.invoke(null, allDirs, null, new ArrayList<IOException>());
            }
            findField(pathListClass, "nativeLibraryPathElements").set(pathList, elements);
            return true;
        } catch (Throwable e) {
            LubanLog.logErrorWithCause("SoLoader loadSoDirs ", e);
            return false;
        }
    }

    /**
     * Looks the field up on the class and its superclasses and makes it accessible.
     */
    public static Field findField(Class<?> clazz, String name) throws NoSuchFieldException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name + " in " + clazz);
    }
}
