/*
 * Exposes the inherited board resource collector under this plugin's package, unchanged.
 */
package com.huawei.nce.tninspect.script;

import com.huawei.nce.tools.tncommoncbb.resourcecollect.board.BoardResourceCollector;

public class BoardResourceScript extends BoardResourceCollector {
}
