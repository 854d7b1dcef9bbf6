/*
 * An abstract ContentProvider base whose only state is a per-thread transaction flag.
 */
package com.ixlerel.dev931550.app1110735;

import android.content.ContentProvider;

public abstract class SQLiteContentProvider extends ContentProvider {
    private final ThreadLocal<Boolean> inTransaction = new ThreadLocal<Boolean>();
}
