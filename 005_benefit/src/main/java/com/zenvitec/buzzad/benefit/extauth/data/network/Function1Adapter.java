/*
 * Wraps a Kotlin Function1 so it can be passed where RxJava expects a Function; apply hands its
 * argument to invoke and returns that result unchanged.
 */
package com.zenvitec.buzzad.benefit.extauth.data.network;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

final class Function1Adapter implements Function {
    private final Function1 function;

    Function1Adapter(Function1 function) {
        this.function = function;
    }

    @Override
    public Object apply(@NonNull Object t) {
        return function.invoke(t);
    }
}
