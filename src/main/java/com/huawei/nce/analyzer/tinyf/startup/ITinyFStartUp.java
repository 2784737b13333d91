package com.huawei.nce.analyzer.tinyf.startup;

import java.util.Map;
import java.util.Set;

/**
 * TinyF通用启动接口
 *
 */
public interface ITinyFStartUp {
    /**
     * 通用启动接口
     *
     * @param allStencils 按照维度获得的扫描到的所有Stencil类型数据
     * @return boolean 启动结果; 成功返回true;失败返回false;
     */
    boolean start(Map<String, Set<Class<?>>> allStencils);

    /**
     * 停止接口
     *
     * @return boolean 停止结果; 成功返回true;失败返回false;
     */
    boolean stop();

    /**
     * 异常捕获并处理
     *
     * @param e Exception
     */
    void exception(Exception e);
}
