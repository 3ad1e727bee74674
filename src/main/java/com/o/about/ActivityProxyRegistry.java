/*
 * Keeps a static lookup from URI strings to activity class names, filled once when the class
 * loads, and offers three static queries on it. getClassName turns a URI string into a class name,
 * and getProxy loads a class by that name and creates it through its no-argument constructor as an
 * IActivityLifecycle, so a caller can chain the two to go from URI to lifecycle object. isOA asks
 * the reverse question: whether an activity's runtime class is one of the mapped targets.
 */
package com.o.about;

import android.app.Activity;

import androidx.lifecycle.component.IActivityLifecycle;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.StringDecoder;

/**
 * Activity 代理类映射表
 */
public class ActivityProxyRegistry implements Serializable {
    /**
     * Keys are URI strings and values are class names; HashMap keeps one value per key, so a later
     * put with an equal key replaces the earlier pair, and the map is not synchronized.
     */
    private static HashMap<String,String> classNameMap = new HashMap<>();


    static{
        // The static initializer runs before any static method of this class can execute, so every
        // lookup sees the complete map.
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
        classNameMap.put(StringDecoder.decode(""), StringDecoder.decode(""));

    }

    /**
     * Returns null when the URI string has no entry, so callers must check before passing the
     * result to getProxy.
     */
    public static String getClassName(String uriStr){
        return classNameMap.get(uriStr);
    }

    public static IActivityLifecycle getProxy(String className){
        try {
            // The cast is outside the try, so a class that does not implement IActivityLifecycle
            // throws an uncaught ClassCastException rather than returning null.
            return (IActivityLifecycle) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // Reached only after one of the three caught exceptions has been printed.
        return null;
    }

    public static boolean isOA(Activity activity){
        // containsValue scans every entry, so the cost grows with the map's size; a null activity
        // throws NullPointerException here.
        return classNameMap.containsValue(activity.getClass().getName());
    }
}
