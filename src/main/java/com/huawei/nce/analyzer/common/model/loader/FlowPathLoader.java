package com.huawei.nce.analyzer.common.model.loader;

import com.huawei.nce.analyzer.common.model.base.flow.Flow;
import com.huawei.nce.analyzer.common.model.base.flow.FlowPath;

/**
 * 流路径获取工具类
 *
 */
public final class FlowPathLoader {
    private FlowPathLoader() {
    }

    /**
     * 获取流路径
     *
     * @param flow 流
     * @param calculator 流路径计算器
     * @return 流路径
     */
    public static FlowPath load(Flow flow, IFlowPathCalculator calculator) {
        // The path is read back from the flow, so calculate has to set it on that same object.
        calculator.calculate(flow);
        return flow.getFlowPath();
    }
}
