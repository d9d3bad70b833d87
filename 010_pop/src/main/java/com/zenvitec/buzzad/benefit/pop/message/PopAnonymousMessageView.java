/*
 * Adds nothing to PopMessageView and only marks the anonymous variant, so subclasses have the
 * single Context constructor.
 */
package com.zenvitec.buzzad.benefit.pop.message;

import android.content.Context;

import androidx.annotation.NonNull;

/** The pop's preview message for a user who is not signed in: the config names the subclass to show. */
public abstract class PopAnonymousMessageView extends PopMessageView {
    public PopAnonymousMessageView(@NonNull Context context) {
        super(context);
    }
}
