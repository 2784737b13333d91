package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.io.loader;

import com.huawei.bsp.remoteservice.exception.ServiceException;

/**
 * 知识模型加载器抽象接口
 */
public interface KnowledgeModelLoaderService {
    /**
     * 知识模型加载接口
     *
     * @param clazz 类型
     * @param modelFileName 知识模型文件名称
     * @throws ServiceException 服务异常
     */
    <T> T load(Class<T> clazz, String modelFileName)
            throws ServiceException;
}
