/*
 * Describes one joined resource for InventoryCriteria.join, keeping the condition and its
 * parameters as top-level keys instead of a nested filter.
 */
package com.huawei.puer.svc.iplinkdiscoveryservice.dao;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.HashMap;
import java.util.Map;

/**
 * 关联查询
 *
 */
public class InventoryJoinCriteria extends InventoryCriteria {
    /**
     * 关联查询
     */
    public InventoryJoinCriteria selectJoin(String[]... refAttrs) throws ServiceException {
        // Each array pairs an attribute with its alias; arrays shorter than two are skipped and
        // extra entries are ignored, so {"name","meName"} yields refAttr {"name":"meName"}.
        HashMap<Object, Object> aliasMap = new HashMap<>();
        for (String[] refAttr : refAttrs) {
            if (refAttr.length > 1) {
                aliasMap.put(refAttr[0], refAttr[1]);
            }
        }
        MAP.put("refAttr", toJson(aliasMap));
        return this;
    }

    public InventoryJoinCriteria(String refRes, String refKey, String attr) {
        MAP.put("attr", attr);
        MAP.put("refRes", refRes);
        MAP.put("refKey", refKey);
    }

    @Override
    public Map<String, String> toMap() throws ServiceException {
        // filterData is written only after where, as JSON of the parameters, which is {} if none
        // are set.
        if (MAP.containsKey("filterDsc")) {
            MAP.put("filterData", toJson(PARAM_MAP));
        }
        return MAP;
    }

    /**
     * 查询条件
     */
    @Override
    public InventoryJoinCriteria where(String condition) {
        MAP.put("filterDsc", condition);
        return this;
    }
}
