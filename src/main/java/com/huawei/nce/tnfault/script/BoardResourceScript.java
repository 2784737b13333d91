/*
 * Adopts the library board resource collector unchanged, declaring nothing new.
 */
package com.huawei.nce.tnfault.script;

import com.huawei.nce.tools.tncommoncbb.resourcecollect.board.BoardResourceCollector;

public class BoardResourceScript extends BoardResourceCollector {
}
