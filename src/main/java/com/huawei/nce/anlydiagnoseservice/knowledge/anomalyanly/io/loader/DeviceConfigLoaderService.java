package com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.io.loader;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anlydiagnoseservice.necollect.business.collecttaskservice.FileOperService;

import java.util.List;

/**
 * Device config loader service
 */
public interface DeviceConfigLoaderService {
    /**
     * Load device configuration
     *
     * @param fileOperService File operate service
     * @param deviceId        Device id
     * @return config blocks, each a list of config lines
     * @throws ServiceException Service exception
     */
    List<List<String>> load(FileOperService fileOperService, String deviceId)
            throws ServiceException;
}
