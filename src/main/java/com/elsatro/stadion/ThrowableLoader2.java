package com.elsatro.stadion;

import android.content.Context;

public abstract class ThrowableLoader2<D> extends ThrowableLoader<D> {

    public ThrowableLoader2(Context context, D data) {
        super(context, data);
    }
}
