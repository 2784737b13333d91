package com.huawei.nce.collector.constants.input;

import com.huawei.nce.collector.DataParserPoolConnector;
import com.huawei.nce.collector.constants.exception.TaskRunException;

import java.util.Map;

/**
 * 类简述: 数据接收器接口
 */
public interface CollectorDataReceiver {

    /**
     * 初始化
     * @param param          初始化参数
     * @param parsePoolHandle 数据解析器连接器
     * @throws TaskRunException 当初始化抛出异常
     */
    void initialize(Map<String, String> param, DataParserPoolConnector parsePoolHandle) throws TaskRunException;
    
    /**
     * 开始数据接收器
     * @throws TaskRunException 运行时异常
     */
    void start() throws TaskRunException;
    
    /**
     * 停止数据接收器
     * @throws TaskRunException 运行时异常
     */
    void stop() throws TaskRunException;
    
    /**
     * 获取统计值
     * @return 统计指标
     */
    Map<String, Long> getStatistics();

    /**
     * 更新数据接收配置
     * @throws TaskRunException 运行时异常
     */
    <T> void update(T param)  throws TaskRunException;
}
