/*
 * Adopts the library black-box collection script unchanged, declaring nothing new.
 */
package com.huawei.nce.tnfault.script;

import com.huawei.nce.tools.tncommoncbb.collect.script.BlackBoxCollectScript;

public class BlackBoxLogFileScript extends BlackBoxCollectScript {
}
