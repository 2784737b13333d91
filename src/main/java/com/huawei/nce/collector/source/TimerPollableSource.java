package com.huawei.nce.collector.source;

/**
 * 用于周期执行的拉取任务
 */
public class TimerPollableSource extends AthenaScheduledSource {
}
