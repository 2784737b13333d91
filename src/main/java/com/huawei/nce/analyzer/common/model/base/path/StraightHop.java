package com.huawei.nce.analyzer.common.model.base.path;

/**
 * A hop of a straight channel: the node it passes with its in and out interfaces.
 */
public abstract class StraightHop extends Hop {
    public StraightHop(String name, String uniqueId) {
        super(name, uniqueId);
    }
}
