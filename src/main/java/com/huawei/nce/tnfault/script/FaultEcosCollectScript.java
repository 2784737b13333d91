/*
 * Adopts the library ECOS collection script unchanged, declaring nothing new here.
 */
package com.huawei.nce.tnfault.script;

import com.huawei.nce.tools.tncommoncbb.collect.script.EcosCollectScript;

public class FaultEcosCollectScript extends EcosCollectScript {
}
