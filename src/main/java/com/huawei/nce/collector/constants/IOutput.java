package com.huawei.nce.collector.constants;

import com.huawei.nce.collector.constants.exception.TaskRunException;

import java.util.Map;

import org.apache.flume.Event;

/**
 * Output stage: initialize with a parameter map, then start and stop. Update takes its settings as
 * one String, not a map. Process returns an int status code.
 */
public interface IOutput {

    /**
     * 组件初始化
     * @param param 组件参数
     * @throws TaskRunException 初始化失败时抛出
     */
    public void initialize(Map<String, String> param) throws TaskRunException;

    /**
     * 开始组件
     * @throws TaskRunException 出现异常时抛出
     */
    public void start() throws TaskRunException;

    /**
     * 停止组件
     * @throws TaskRunException 出现异常时抛出
     */
    public void stop() throws TaskRunException;

    /**
     * 更新组件参数
     * @throws TaskRunException 出现异常时抛出
     */
    public void update(String param) throws TaskRunException;

    /**
     * 将事件写入后续组件
     * @param event 处理事件
     * @return 状态码
     * @throws TaskRunException 出现异常时抛出
     */
    public int process(Event event) throws TaskRunException;
}
