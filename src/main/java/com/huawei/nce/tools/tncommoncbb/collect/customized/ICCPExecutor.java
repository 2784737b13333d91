/*
 * Contract for a customized collection step that CustomizedFactory instantiates and callers run
 * through execute.
 */
package com.huawei.nce.tools.tncommoncbb.collect.customized;

import com.huawei.nce.tools.tncommoncbb.collect.exception.StopCollectExceptiopn;

public interface ICCPExecutor {

    /**
     * 执行
     */
    void execute() throws StopCollectExceptiopn;
}
