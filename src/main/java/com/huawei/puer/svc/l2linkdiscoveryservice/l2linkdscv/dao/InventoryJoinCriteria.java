/*
 * Describes one join for InventoryCriteria.join: the attribute, the referenced resource and the
 * key are fixed at construction. The aliased attributes and the condition go straight into the
 * flat map that toMap returns, which the parent then places in its joinAttr list.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao;

import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.HashMap;
import java.util.Map;

public class InventoryJoinCriteria extends InventoryCriteria {

    public InventoryJoinCriteria(String refRes, String refKey, String attr) {
        MAP.put("attr", attr);
        MAP.put("refRes", refRes);
        MAP.put("refKey", refKey);
    }

    /**
     * Each {name, alias} array maps name to alias, and arrays shorter than two are skipped.
     * Example: {"ip","neIp"} gives refAttr={"ip":"neIp"}.
     */
    public InventoryJoinCriteria selectJoin(String[]... refAttrs) throws ServiceException {
        HashMap<Object, Object> aliasMap = new HashMap<>();
        for (String[] refAttr :
                refAttrs) {
            if (refAttr.length > 1) {
                aliasMap.put(refAttr[0], refAttr[1]);
            }
        }
        MAP.put("refAttr", toJson(aliasMap));
        return this;
    }

    /**
     * Unlike the parent, the condition sits at the top level of MAP rather than inside a filter
     * object.
     */
    @Override
    public InventoryJoinCriteria where(String condition) {
        MAP.put("filterDsc", condition);
        return this;
    }

    @Override
    public Map<String, String> toMap() throws ServiceException {
        // filterData is written only when a condition exists. With no parameters it is "{}".
        if (MAP.containsKey("filterDsc")) {
            MAP.put("filterData", toJson(PARAM_MAP));
        }
        return MAP;
    }
}
