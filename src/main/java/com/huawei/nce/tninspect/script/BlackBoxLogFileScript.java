/*
 * Exposes the inherited black-box collect script, adding no behaviour, under this plugin's
 * package.
 */
package com.huawei.nce.tninspect.script;

import com.huawei.nce.tools.tncommoncbb.collect.script.BlackBoxCollectScript;

public class BlackBoxLogFileScript extends BlackBoxCollectScript {
}
