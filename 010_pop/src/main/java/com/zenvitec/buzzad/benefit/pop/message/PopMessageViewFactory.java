/*
 * Builds pop message views, with one method for each kind. The ad, anonymous, article and
 * pedometer methods each create the given subclass by reflection through a constructor that takes
 * one Context, passing in the factory's context. The custom method returns a
 * DefaultPopCustomMessageView directly. A reflective failure of the four caught kinds is logged
 * under TAG, and the method then returns null instead of a view.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;

import com.zenvitec.lib.BuzzLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class PopMessageViewFactory {
    private static final String TAG = "PopMessageViewFactory";

    /**
     * The Context passed to each view constructor, which the shown default views use to inflate
     * layouts and read strings.
     */
    private final Context context;

    public PopMessageViewFactory(Context context) {
        this.context = context;
    }

    /**
     * Ad용 PopMessageView를 생성한다. PopMessageView는 PopAdMessageView의 하위 class여야 한다.
     *
     * @param cls Class extending PopAdMessageView.
     * @return PopAdMessageView 하위 class의 객체.
     */
    public PopAdMessageView createAdView(Class<? extends PopAdMessageView> cls) {
        PopAdMessageView view = null;
        try {
            // getDeclaredConstructor finds a constructor taking exactly one Context, public or
            // not. A class that has only a (Context, AttributeSet) constructor fails here with
            // NoSuchMethodException, and the method returns null.
            Constructor<? extends PopAdMessageView> constructor = cls.getDeclaredConstructor(Context.class);
            // newInstance wraps any exception thrown inside the view constructor, such as an
            // inflation error, in InvocationTargetException. An abstract class gives
            // InstantiationException, and a constructor that cannot be reached gives
            // IllegalAccessException.
            view = constructor.newInstance(context);
        } catch (NoSuchMethodException e) {
            BuzzLog.e(TAG, "NoSuchMethodException", e);
        } catch (InstantiationException e) {
            BuzzLog.e(TAG, "InstantiationException", e);
        } catch (IllegalAccessException e) {
            BuzzLog.e(TAG, "IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            BuzzLog.e(TAG, "InvocationTargetException", e);
        }
        // Stays null when any of the caught exceptions occurs; the error is only logged.
        return view;
    }

    /**
     * 계정이 없는 유저용 PopMessageView를 생성한다. PopMessageView는 PopAnonymousMessageView의 하위 class여야 한다.
     *
     * @param cls Class extending PopAnonymousMessageView.
     * @return PopAnonymousMessageView 하위 class의 객체.
     */
    public PopAnonymousMessageView createAnonymousView(Class<? extends PopAnonymousMessageView> cls) {
        PopAnonymousMessageView view = null;
        try {
            // Same reflective path as createAdView: any of the four caught exceptions is logged
            // and null is returned.
            Constructor<? extends PopAnonymousMessageView> constructor = cls.getDeclaredConstructor(Context.class);
            view = constructor.newInstance(context);
        } catch (NoSuchMethodException e) {
            BuzzLog.e(TAG, "NoSuchMethodException", e);
        } catch (InstantiationException e) {
            BuzzLog.e(TAG, "InstantiationException", e);
        } catch (IllegalAccessException e) {
            BuzzLog.e(TAG, "IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            BuzzLog.e(TAG, "InvocationTargetException", e);
        }
        return view;
    }

    /**
     * Article용 PopMessageView를 생성한다. PopMessageView는 PopArticleMessageView의 하위 class여야 한다.
     *
     * @param cls Class extending PopArticleMessageView.
     * @return PopArticleMessageView 하위 class의 객체.
     */
    public PopArticleMessageView createArticleView(Class<? extends PopArticleMessageView> cls) {
        PopArticleMessageView view = null;
        try {
            // Same construction as createAdView. The returned view shows no article until
            // setArticle is called on it.
            Constructor<? extends PopArticleMessageView> constructor = cls.getDeclaredConstructor(Context.class);
            view = constructor.newInstance(context);
        } catch (NoSuchMethodException e) {
            BuzzLog.e(TAG, "NoSuchMethodException", e);
        } catch (InstantiationException e) {
            BuzzLog.e(TAG, "InstantiationException", e);
        } catch (IllegalAccessException e) {
            BuzzLog.e(TAG, "IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            BuzzLog.e(TAG, "InvocationTargetException", e);
        }
        return view;
    }

    /**
     * Pedometer용 PopMessageView를 생성한다. PopMessageView는 PopPedometerMessageView의 하위 class여야 한다.
     *
     * @param cls Class extending PopPedometerMessageView.
     * @return PopPedometerMessageView 하위 class의 객체.
     */
    public PopPedometerMessageView createPedometerView(Class<? extends PopPedometerMessageView> cls) {
        PopPedometerMessageView view = null;
        try {
            // Same reflective construction, and the same null-on-failure rule, as the other create
            // methods.
            Constructor<? extends PopPedometerMessageView> constructor = cls.getDeclaredConstructor(Context.class);
            view = constructor.newInstance(context);
        } catch (NoSuchMethodException e) {
            BuzzLog.e(TAG, "NoSuchMethodException", e);
        } catch (InstantiationException e) {
            BuzzLog.e(TAG, "InstantiationException", e);
        } catch (IllegalAccessException e) {
            BuzzLog.e(TAG, "IllegalAccessException", e);
        } catch (InvocationTargetException e) {
            BuzzLog.e(TAG, "InvocationTargetException", e);
        }
        return view;
    }

    /**
     * Custom용 PopMessageView를 생성한다.
     *
     * @return PopCustomMessageView 하위 class의 객체.
     */
    public PopCustomMessageView createCustomMessageView() {
        // Skips reflection, so no Class argument is taken and this path never returns null.
        return new DefaultPopCustomMessageView(context);
    }

}
