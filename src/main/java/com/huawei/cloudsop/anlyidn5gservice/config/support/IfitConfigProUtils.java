/*
 * Exposes the maximum ifit configuration batch size, which Spring injects from
 * ifit-config/ifitConfig.properties.
 */
package com.huawei.cloudsop.anlyidn5gservice.config.support;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

/**
 * ifit properties utils
 */
@Component
@PropertySource(value = {"classpath:ifit-config/ifitConfig.properties"})
public class IfitConfigProUtils {
    // Converted to int at injection; a non-numeric value makes bean creation fail, and the setter
    // can replace it afterwards.
    @Value(value = "${ifit.config.batch.max.num}")
    private int ifitConfigBatchMaxNum;

    public int getIfitConfigBatchMaxNum() {
        return ifitConfigBatchMaxNum;
    }

    public void setIfitConfigBatchMaxNum(int ifitConfigBatchMaxNum) {
        this.ifitConfigBatchMaxNum = ifitConfigBatchMaxNum;
    }
}
