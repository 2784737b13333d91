package com.huawei.nce.analyzer.common.model.loader;

import com.huawei.nce.analyzer.common.model.base.flow.Flow;

/**
 * 流路径计算工具接口
 *
 */
public interface IFlowPathCalculator {
    /**
     * 计算流路径
     *
     * @param flow 流对象
     */
    void calculate(Flow flow);
}
