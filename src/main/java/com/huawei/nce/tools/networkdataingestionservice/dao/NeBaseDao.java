/*
 * Reads and writes NE base information and NE protocol configuration through NeBaseMapper and
 * NeProtocolConfigTypeMapper, which the two private getters fetch through DaoHelper on every call.
 * The has-data checks turn mapper counts into booleans. Most list methods return 0 or an empty
 * list for a null or empty input without querying.
 */
package com.huawei.nce.tools.networkdataingestionservice.dao;

import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.NeBaseMapper;
import com.huawei.nce.tools.networkdataingestionservice.dao.mapper.NeProtocolConfigTypeMapper;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.NePO;
import com.huawei.nce.tools.networkdataingestionservice.entity.po.NeProtocolConfigTypePO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Component;

@Component
public class NeBaseDao {
    public boolean isNeBaseInfoHasData() {
        // True only when the count is above zero.
        return getNeBaseMapper().getNeBaseInfoCount() > 0;
    }

    public boolean isSnmpProtocolConfigHasData() {
        return getNeProtocolConfigMapper().getSnmpProtocolCofigCount() > 0;
    }

    public boolean isCliProtocolConfigHasData() {
        return getNeProtocolConfigMapper().getCliProtocolCofigCount() > 0;
    }

    public int batchMergeNeBaseInfos(List<NePO> pos) {
        // CollectionUtils.isEmpty is also true for null, so a null or empty list returns 0 without
        // reaching the database.
        if (CollectionUtils.isEmpty(pos)) {
            return 0;
        }
        return getNeBaseMapper().batchMergeNeBaseInfos(pos);
    }

    public int batchMergeNeProtoclConfigs(List<NeProtocolConfigTypePO> typePos) {
        if (CollectionUtils.isEmpty(typePos)) {
            return 0;
        }
        return getNeProtocolConfigMapper().batchMergeNeProtocolConfig(typePos);
    }

    public int deleteConfigByUuidInList(List<String> uuidList) {
        if (CollectionUtils.isEmpty(uuidList)) {
            return 0;
        }
        return getNeProtocolConfigMapper().deleteConfigByUuidInList(uuidList);
    }

    public int deleteTelnetSshConfigByUuids(List<String> uuidList) {
        if (CollectionUtils.isEmpty(uuidList)) {
            return 0;
        }
        return getNeProtocolConfigMapper().deleteTelnetSshConfigByUuids(uuidList);
    }

    public List<NePO> selectNeBaseByUuidInList(List<String> uuidList) {
        if (CollectionUtils.isEmpty(uuidList)) {
            // Returns an immutable empty list for null or empty input, so callers must not add to
            // this result.
            return Collections.emptyList();
        }
        return getNeBaseMapper().selectByUuidInList(uuidList);
    }

    public List<String> selectAllUuidNotInList(List<String> uuidList) {
        // Unlike the guarded list methods, this one has no empty check, so a null or empty list
        // reaches the mapper unchanged.
        return getNeBaseMapper().selectAllUuidNotInList(uuidList);
    }

    public List<NeProtocolConfigTypePO> selectProtocolByUuidInList(List<String> uuidList) {
        if (CollectionUtils.isEmpty(uuidList)) {
            return Collections.emptyList();
        }
        return getNeProtocolConfigMapper().selectByUuidInList(uuidList);
    }

    /**
     * 通过协议类型Uuid集合查询出cli配置的Uuid集合
     * @param uuidList 协议类型uuid集合
     * @return cli配置的Uuid集合
     */
    public List<String> selectCliByUuidInList(Collection<String> uuidList){
        // Copies the collection into an ArrayList so that a Set can be passed. A null argument
        // throws NullPointerException from the ArrayList constructor.
        return getNeProtocolConfigMapper().selectCliByUuidInList(new ArrayList<>(uuidList));
    }

    public void updateProtocolTypeByUuid(List<NeProtocolConfigTypePO> typesPo) {
        // Has no empty check and returns no count.
        getNeProtocolConfigMapper().updateProtocolTypeByUuid(typesPo);
    }

    private NeBaseMapper getNeBaseMapper() {
        return DaoHelper.getInstance().getMapper(NeBaseMapper.class);
    }

    private NeProtocolConfigTypeMapper getNeProtocolConfigMapper() {
        return DaoHelper.getInstance().getMapper(NeProtocolConfigTypeMapper.class);
    }
}
