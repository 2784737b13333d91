/*
 * Adopts the library optical-module fault script unchanged, declaring nothing new.
 */
package com.huawei.nce.tnfault.script;

import com.huawei.nce.tools.tncommoncbb.collect.script.OptModFaultCollectScript;

public class OptModFaultScript extends OptModFaultCollectScript {
}
