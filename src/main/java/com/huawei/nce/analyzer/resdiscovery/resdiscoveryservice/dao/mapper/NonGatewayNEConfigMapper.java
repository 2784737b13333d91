/*
 * MyBatis mapper that reads, removes and adds NonGatewayNEConfig entries keyed by neId.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.dao.mapper;

import com.huawei.nce.analyzer.model.NonGatewayNEConfig;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface NonGatewayNEConfigMapper {
    /**
     * Returns a list, so several configs for one neId can come back.
     */
    List<NonGatewayNEConfig> get(@Param("neId") String neId);

    int remove(@Param("neId") String neId);

    /**
     * The whole config object is bound under the name config.
     */
    int insert(@Param("config") NonGatewayNEConfig config);
}
