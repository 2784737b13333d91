/*
 * Checked exception, a subclass of IOException, that the KPI parsing code throws for unreadable or
 * malformed dat files.
 */
package com.huawei.nce.analyzer.kpi.stat.exception;

import java.io.IOException;

/**
 * Parse exception
 */
public class ParseException extends IOException {
    private static final long serialVersionUID = -5819045106893974500L;

    /**
     * constructor
     *
     * @param info info
     */
    public ParseException(String info) {
        super(info);
    }

    /**
     * constructor
     */
    public ParseException() {
    }
}
