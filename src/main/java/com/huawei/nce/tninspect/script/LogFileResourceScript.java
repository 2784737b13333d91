package com.huawei.nce.tninspect.script;

import com.huawei.nce.tools.tncommoncbb.resourcecollect.logfile.LogFileResourceCollector;

/**
 * 日志文件资源采集入口类。
 */
public class LogFileResourceScript extends LogFileResourceCollector {
}
