/*
 * Creates PopUtilityLayoutHandler subclasses by reflection, calling the subclass constructor that
 * takes a single Context and passing the factory's context. Any reflective failure is logged and
 * turned into a null return, so callers must check the result.
 */
package com.zenvitec.buzzad.benefit.pop.feedutility;

import android.content.Context;

import com.zenvitec.lib.BuzzLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class PopUtilityLayoutHandlerFactory {
    private static final String logTag = "PopUtilityLayoutHandlerFactory";
    private final Context context;

    public PopUtilityLayoutHandlerFactory(Context context) {
        this.context = context;
    }

    /**
     * The class must declare a (Context) constructor; a missing one, an abstract class, an
     * inaccessible constructor or an exception thrown inside the constructor each end up logged
     * and return null.
     */
    public PopUtilityLayoutHandler create(Class<? extends PopUtilityLayoutHandler> layoutHandler) {
        try {
            Constructor<? extends PopUtilityLayoutHandler> constructor = layoutHandler.getDeclaredConstructor(Context.class);
            return constructor.newInstance(context);
        } catch (NoSuchMethodException e) {
            BuzzLog.e(logTag, "NoSuchMethodException", e);
            return null;
        } catch (InstantiationException e) {
            BuzzLog.e(logTag, "InstantiationException", e);
            return null;
        } catch (IllegalAccessException e) {
            BuzzLog.e(logTag, "IllegalAccessException", e);
            return null;
        } catch (InvocationTargetException e) {
            BuzzLog.e(logTag, "InvocationTargetException", e);
            return null;
        }
    }
}
