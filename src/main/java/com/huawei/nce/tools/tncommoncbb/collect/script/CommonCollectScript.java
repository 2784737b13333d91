/*
 * Collection script that adds nothing to the inherited fault-data collection behaviour.
 */
package com.huawei.nce.tools.tncommoncbb.collect.script;

import com.huawei.nce.tools.tncommoncbb.collect.script.common.FaultDataBaseCollectScript;

public class CommonCollectScript extends FaultDataBaseCollectScript {
}
