package com.lanvavia.uhmcsapp.util;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A flag set after a product was saved, so a screen showing product data reloads it when it comes
 * back.
 */
public final class ProductSync {

    private static final AtomicBoolean STALE = new AtomicBoolean(false);

    private ProductSync() {
    }

    public static void markStale() {
        STALE.set(true);
    }

    /**
     * Returns whether a mark was pending and clears it.
     */
    public static boolean consumeStale() {
        return STALE.getAndSet(false);
    }
}
