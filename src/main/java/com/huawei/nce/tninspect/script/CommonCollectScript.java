/*
 * Exposes the inherited fault database collect script here, adding no behaviour.
 */
package com.huawei.nce.tninspect.script;

import com.huawei.nce.tools.tncommoncbb.collect.script.common.FaultDataBaseCollectScript;

public class CommonCollectScript extends FaultDataBaseCollectScript {
}
