/*
 * Turns an ActionModel into the matching processor by switching on its action id, giving each
 * processor the model it reads its parameters from.
 */
package com.huawei.nce.collector.action;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * action处理器工厂类
 */
public final class ActionProcessorFactory {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(ActionProcessorFactory.class);

    private ActionProcessorFactory() {
    }

    /**
     * 获取action处理器
     *
     * @param actionModel action配置model
     * @return 处理器
     */
    public static AbstractActionProcessor getActionProcessor(ActionModel actionModel) {
        AbstractActionProcessor abstractActionProcessor = null;
        // METRICFILTER gets the model by setter, while TOPN needs it in the constructor to start
        // its timer; any other id, such as VALUEFILTER, is logged and null is returned.
        switch (actionModel.getActionId()) {
            case METRICFILTER:
                abstractActionProcessor = new MetricFilterActionProcessor();
                abstractActionProcessor.setActionModel(actionModel);
                break;
            case TOPN:
                abstractActionProcessor = new TopNActionProcessor(actionModel);
                break;
            default:
                LOGGER.error("illegal actionId: {}", actionModel.getActionId());
        }
        return abstractActionProcessor;
    }
}
