/*
 * Integer codes that select the registration path in Collector.doReg.
 */
package com.huawei.nce.anly.collector.run.collector;

public class CollectorType {
    public static final int FULL_COLLECTOR = 0;

    public static final int CNTLR_COLLECTOR = 1;

    public static final int API_COLLECTOR = 2;
}
