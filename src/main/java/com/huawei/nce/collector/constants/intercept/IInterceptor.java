package com.huawei.nce.collector.constants.intercept;

import com.huawei.nce.collector.constants.exception.TaskRunException;

import java.util.Map;

import org.apache.flume.Event;

/**
 * Initialize gets settings as a map, but update gets one String. Intercept throws TaskRunException
 * when the event is not the expected result.
 */
public interface IInterceptor {
    
    /**
     * 初始化
     * @param param 初始化参数
     * @throws TaskRunException 组件初始化失败时抛出
     */
    void initialize(Map<String, String> param) throws TaskRunException;
    
    /**
     * 拦截
     * @param event 到达的事件
     * @return 处理后事件
     * @throws TaskRunException 拦截的事件非期望结果时抛出
     */
    Event intercept(Event event) throws TaskRunException;
    
    /**
     * 更新拦截器
     * @throws TaskRunException 更新状态异常时抛出
     */
    void update(String param) throws TaskRunException;
}
