/*
 * Checked exception declared by ICollectCache.put; it carries only a message.
 */
package com.huawei.nce.collector.collectscript.exception;

public class OutOfCacheException extends Exception {

    private static final long serialVersionUID = 6000491631604727343L;
    public OutOfCacheException(String msg) {
        super(msg);
    }
}
