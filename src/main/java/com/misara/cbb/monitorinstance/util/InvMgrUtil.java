package com.misara.cbb.monitorinstance.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInventoryUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Converts between the uuid and the long id (longid) of NEs through the performance inventory, whose
 * resources carry their long id as res_ins_id and also as their uuid property.
 */
public final class InvMgrUtil {
    private static final Logger LOGGER = OssLogFactory.getLogger(InvMgrUtil.class);

    private static final String UUID = "uuid";

    private static final String LONGID = "longid";

    private static final String RES_INS_ID = "res_ins_id";

    private static final String NE = "NE";

    private InvMgrUtil() {
    }

    /**
     * One map {uuid, longid} per inventory NE whose id of the given type ("uuid" or "longid") is
     * among the ids; empty when none is found or the inventory cannot be read. Either id is looked
     * up in the uuid property, the only one of the two that the inventory query filters by.
     */
    public static List<Map<String, String>> convertIds(String idType, Set<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return Collections.emptyList();
        }
        Map<String, Object> filter = new HashMap<>(1);
        filter.put(UUID, new ArrayList<>(ids));
        List<Map<String, Object>> records;
        try {
            records = PerfInventoryUtil.queryGPInventory(NE, Arrays.asList(UUID), filter);
        } catch (ServiceException e) {
            LOGGER.error("convert {} ids failed: {}", idType, e.getMessage());
            return Collections.emptyList();
        }
        List<Map<String, String>> result = new ArrayList<>(records.size());
        for (Map<String, Object> record : records) {
            Map<String, String> id = new HashMap<>(2);
            id.put(UUID, Objects.toString(record.get(UUID), null));
            id.put(LONGID, Objects.toString(record.get(RES_INS_ID), null));
            result.add(id);
        }
        return result;
    }
}
