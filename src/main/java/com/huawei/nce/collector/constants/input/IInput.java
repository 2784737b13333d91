package com.huawei.nce.collector.constants.input;

import com.huawei.nce.collector.IEventHandler;
import com.huawei.nce.collector.constants.exception.TaskRunException;

import java.util.Map;

/**
 * 类简述: 数据源接口
 */
public interface IInput {

    /**
     * 初始化服务
     * @throws TaskRunException 初始化服务失败时异常提示
     */
    public void initialize(Map<String, String> initParam, IEventHandler eventHandler) throws TaskRunException;
}
