/*
 * Lazily creates one Injection instance under a lock on the class, and hands out the
 * PopObjectHolder stored on it. The holder is created on the first request and the stored one is
 * returned after that.
 */
package com.zenvitec.buzzad.benefit.pop.di;

public class Injection {
    private PopObjectHolder popObjectsHolder;

    private static Injection instance;
    private static Injection getInstance() {
        synchronized (Injection.class) {
            if (instance == null) {
                instance = new Injection();
            }

            return instance;
        }
    }

    public static PopObjectHolder getPopObjectsHolder(){
        Injection injection = Injection.getInstance();
        if (injection.popObjectsHolder == null){
            injection.popObjectsHolder = new PopObjectHolder();
        }

        return injection.popObjectsHolder;
    }
}
