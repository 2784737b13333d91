/*
 * Adopts the library fault-database collection script unchanged, adding no members.
 */
package com.huawei.nce.tnfault.script;

import com.huawei.nce.tools.tncommoncbb.collect.script.common.FaultDataBaseCollectScript;

public class CommonCollectScript extends FaultDataBaseCollectScript {
}
