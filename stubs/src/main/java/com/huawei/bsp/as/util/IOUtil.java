/*
 * Stand-in for the service platform's IOUtil (outside platform code).
 */
package com.huawei.bsp.as.util;

import java.io.Closeable;
import java.io.IOException;

public final class IOUtil {
    private IOUtil() {
    }

    /**
     * Closes the resource if it is not null; an IOException from closing is dropped.
     */
    public static void closeIgnoringException(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // dropped on purpose: the caller has nothing to do about a failed close
        }
    }
}
