/*
 * Adopts the library log-file resource collector unchanged, declaring nothing new.
 */
package com.huawei.nce.tnfault.script;

import com.huawei.nce.tools.tncommoncbb.resourcecollect.logfile.LogFileResourceCollector;

public class LogFileResourceScript extends LogFileResourceCollector {
}
