/*
 * Declares a MyBatis mapper for per-network-element protocol configuration rows. It covers counts,
 * batch merge, lookups by uuid list, protocol-type updates and deletions.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao.mapper;

import com.huawei.nce.tools.networkdataingestionservice.entity.po.NeProtocolConfigTypePO;

import java.util.List;

public interface NeProtocolConfigTypeMapper {

    int getSnmpProtocolCofigCount();

    int getCliProtocolCofigCount();

    /**
     * The unannotated List argument is exposed to the statement as list and as collection, not by
     * its Java name. The same applies to each list method below.
     */
    int batchMergeNeProtocolConfig(List<NeProtocolConfigTypePO> connectPluginNeTypeList);

    List<NeProtocolConfigTypePO> selectByUuidInList(List<String> pluginSourceNeUuidList);

    List<String> selectCliByUuidInList(List<String> pluginSourceNeUuidList);

    int updateProtocolTypeByUuid(List<NeProtocolConfigTypePO> protocolUpdateType);

    int deleteConfigByUuidInList(List<String> neUuidList);

    int deleteTelnetSshConfigByUuids(List<String> neUuidList);
}
