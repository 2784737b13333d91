/*
 * Base type for per-data-source jobs that return a String when called.
 */
package com.huawei.nce.common.database.init.action;

import java.util.concurrent.Callable;

/**
 * Abstract multi job.
 *
 */
public abstract class AbstractMultiJob implements Callable<String> {
    protected AbstractMultiJob() {
    }
}
