package com.huawei.nce.tninspect.script;

import com.huawei.nce.tools.tncommoncbb.collect.script.OptModInspectCollectScript;

/**
 * 光模块巡检采集入口类。
 */
public class OptModInspectScript extends OptModInspectCollectScript {
}
