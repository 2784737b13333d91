/*
 * Pairs an action id with its parameters; the factory switches on the id, and processors read the
 * parameters, which start as a default ActionParam unless setParam replaces them.
 */
package com.huawei.nce.collector.action;

/**
 * action处理器配置模型
 */
public class ActionModel {
    /**
     * action id
     */
    private EnumActionId actionId;
    /**
     * action参数
     */
    private ActionParam param = new ActionParam();

    public EnumActionId getActionId() {
        return actionId;
    }

    public ActionParam getParam() {
        return param;
    }

    public void setActionId(EnumActionId actionId) {
        this.actionId = actionId;
    }

    public void setParam(ActionParam param) {
        this.param = param;
    }

    @Override
    public String toString() {
        return "ActionModel(actionId=" + getActionId() + ", param=" + getParam() + ")";
    }
}
