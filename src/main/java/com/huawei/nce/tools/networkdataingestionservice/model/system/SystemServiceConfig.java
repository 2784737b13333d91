/*
 * Spring component that loads service-configure.properties from the classpath and injects the
 * storage duration and maximum size used for data cleanup. Both values stay raw strings, so any
 * parsing or unit handling happens in the code that reads them.
 */
package com.huawei.nce.tools.networkdataingestionservice.model.system;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

/**
 * 接入服务配置参数
 **/
@Component
@PropertySource("classpath:service-configure.properties")
public class SystemServiceConfig {
    /**
     * 清理数据存储时长
     */
    @Value("${storageDuration}")
    private String storageDuration;

    /**
     * 清理数据最大容量
     */
    @Value("${maxSize}")
    private String maxSize;

    public String getStorageDuration() {
        return storageDuration;
    }

    public String getMaxSize() {
        return maxSize;
    }

    public void setStorageDuration(String storageDuration) {
        this.storageDuration = storageDuration;
    }

    public void setMaxSize(String maxSize) {
        this.maxSize = maxSize;
    }
}
