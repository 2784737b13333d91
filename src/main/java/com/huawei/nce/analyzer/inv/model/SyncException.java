/*
 * Checked exception that carries only a message string, with no cause.
 */
package com.huawei.nce.analyzer.inv.model;

public class SyncException extends Exception {

    private static final long serialVersionUID = 2624588741113576880L;

    public SyncException(String message) {
        super(message);
    }
}
