/*
 * Contract for a step that runs its work through execute.
 */
package com.huawei.nce.common.database.init.action;

public interface Action {
    void execute();
}
