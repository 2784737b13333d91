/*
 * A unit of work plus the priority that orders it in actions.
 */
package com.huawei.nce.common.database.init.action;

public interface Item {
    void process();

    int getPriority();
}
