/*
 * Stand-in for the old support library class of this name, written from the calls in the ARouter
 * 1.5.2 bytecode (launcher._ARouter, facade.Postcard); it hands on to androidx.
 */
package android.support.v4.app;

import android.os.Bundle;

/**
 * What Postcard.withOptionsCompat takes; it only calls toBundle(). Wraps an androidx
 * ActivityOptionsCompat (or nothing, in which case toBundle() is null).
 */
public class ActivityOptionsCompat {

    private final androidx.core.app.ActivityOptionsCompat delegate;

    protected ActivityOptionsCompat() {
        this(null);
    }

    public ActivityOptionsCompat(androidx.core.app.ActivityOptionsCompat delegate) {
        this.delegate = delegate;
    }

    public Bundle toBundle() {
        return delegate == null ? null : delegate.toBundle();
    }
}
