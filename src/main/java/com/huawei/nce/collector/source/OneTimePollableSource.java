package com.huawei.nce.collector.source;

/**
 * Timer task
 *
 */
public class OneTimePollableSource extends AthenaScheduledSource {

}
