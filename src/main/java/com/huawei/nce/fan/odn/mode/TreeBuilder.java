/*
 * Produces a NodeTree subtype on demand, like a typed supplier.
 */
package com.huawei.nce.fan.odn.mode;

@FunctionalInterface
public interface TreeBuilder <R extends NodeTree> {
    R get();
}
