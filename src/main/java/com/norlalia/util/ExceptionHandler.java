package com.norlalia.util;

import android.app.Activity;
import android.util.Log;

/**
 * Logs an uncaught exception's stack trace and finishes the activity it was installed for.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    private final Activity myContext;

    public ExceptionHandler(Activity context) {
        myContext = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable exception) {
        Log.e("ExceptionHandler", Log.getStackTraceString(exception));
        myContext.finish();
    }
}
