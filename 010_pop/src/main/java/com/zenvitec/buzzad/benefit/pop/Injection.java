/*
 * Lazily creates one shared Injection object, which in turn holds a single PopObjectHolder that
 * package code gets through getPopObjectHolder.
 */
package com.zenvitec.buzzad.benefit.pop;

public class Injection {
	private PopObjectHolder popObjectHolder;
	private static Injection instance;

	private static Injection getInstance() {
		// Locks on the class so that concurrent first calls end up with one Injection instance.
		synchronized (Injection.class) {
			if (instance == null) {
				instance = new Injection();
			}
		}
		return instance;
	}

	static PopObjectHolder getPopObjectHolder() {
		Injection injection = getInstance();
		if (injection.popObjectHolder == null) {
			injection.popObjectHolder = new PopObjectHolder();
		}

		return injection.popObjectHolder;
	}
}
