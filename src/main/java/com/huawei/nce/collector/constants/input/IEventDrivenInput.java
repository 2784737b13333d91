package com.huawei.nce.collector.constants.input;

import com.huawei.nce.collector.constants.exception.TaskRunException;

/**
 * 类简述: 消息驱动型数据源接口
 */
public interface IEventDrivenInput extends IInput {
    /**
     * 启动此服务
     * @throws TaskRunException 启动服务失败时异常提示
     */
    public void start() throws TaskRunException;

    /**
     * 停止此服务
     * @throws TaskRunException 停止服务失败时异常提示
     */
    public void stop() throws TaskRunException;

    /**
     * 更新配置
     * @throws TaskRunException 更新失败时异常提示
     */
    public void update(String param) throws TaskRunException;
}
