package com.elsatro.stadion;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Runs loadData() in the background. A failure is kept for clearException(), and the data the
 * loader had is delivered instead.
 */
public abstract class ThrowableLoader<D> extends AsyncTaskLoader<D> {

    private D data;

    private Exception exception;

    public ThrowableLoader(Context context, D data) {
        super(context);
        this.data = data;
    }

    @Override
    protected void onStartLoading() {
        forceLoad();
    }

    @Override
    public D loadInBackground() {
        exception = null;
        try {
            data = loadData();
        } catch (Exception e) {
            exception = e;
        }
        return data;
    }

    public abstract D loadData() throws Exception;

    /**
     * Returns the exception of the last load and forgets it.
     */
    public Exception clearException() {
        final Exception throwable = exception;
        exception = null;
        return throwable;
    }
}
