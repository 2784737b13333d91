/*
 * Base for chained processors: holds the next processor in the chain and the action configuration,
 * and leaves doProcess and stopProcessor to subclasses, which call the next processor themselves.
 */
package com.huawei.nce.collector.action;

/**
 * action包，事件处理器基类
 */
public abstract class AbstractActionProcessor implements IActionProcessor {
    /**
     * 下一个处理器链接
     */
    private IActionProcessor nextProcessor;

    /**
     * action配置模型
     */
    private ActionModel actionModel;

    protected AbstractActionProcessor() {
    }

    @Override
    public IActionProcessor getNextProcessor() {
        return nextProcessor;
    }

    public ActionModel getActionModel() {
        return actionModel;
    }

    @Override
    public void setNextProcessor(IActionProcessor nextProcessor) {
        this.nextProcessor = nextProcessor;
    }

    public void setActionModel(ActionModel actionModel) {
        this.actionModel = actionModel;
    }
}
