package com.huawei.nce.anlydiagnoseservice.knowledge.management.business;

import com.huawei.bsp.remoteservice.exception.ServiceException;

/**
 * Provide knowledge model path
 *
 */
public interface KnowledgeModelProducerService {
    /**
     * get config graph model path
     *
     * @param modelFileName model file name
     * @return model path
     * @throws ServiceException ServiceException
     */
    String getConfigGraph(String modelFileName) throws ServiceException;

    /**
     * get fault cluster model
     *
     * @return model path
     * @throws ServiceException ServiceException
     */
    String getFaultClusterModelPath() throws ServiceException;
}
