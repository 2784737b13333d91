/*
 * Turns domain inventory change requests that carry JSON payloads into InvDataModel objects tagged
 * with the DM source, and posts them through the traffic inventory collector delegate. Updates and
 * adds parse the payload as a JSON array of objects. Deletes parse the first residList element
 * into ids and wrap each one as a res_ins_id map. The model builders are static methods of
 * InventoryServiceDelegateImpl; update and delete pass them the DAO and skip posting when they
 * return null, while add posts whatever it gets.
 */
package com.huawei.nce.analyzer.impl;

import com.alibaba.fastjson.JSON;
import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.analyzer.delegate.DomainInventoryServiceDelegate;
import com.huawei.nce.analyzer.delegate.TrafficInvCollectorServiceDelegate;
import com.huawei.nce.analyzer.inv.db.AnlyInvDao;
import com.huawei.nce.analyzer.model.InvDataModel;
import com.huawei.nce.anly.inv.cbb.InvModelSource;
import com.misara.cbb.common.util.JsonUtil;
import com.misara.cbb.sdk.json.JSONParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DomainInventoryServiceDelegateImpl implements DomainInventoryServiceDelegate {
    private static final Logger LOGGER = OssLogFactory.getLogger(DomainInventoryServiceDelegateImpl.class);

    private static final long ZERO_LONG = 0L;

    @Autowired
    private TrafficInvCollectorServiceDelegate delegate;

    @Autowired
    private AnlyInvDao anlyInvDao;

    @Override
    public void updateDomainInventory(HttpContext context, String resName, String operaSign, boolean endFlag,
                                      String timeOut, String dataMap) throws ServiceException {
        // The whole raw payload is written at warn level before conversion.
        LOGGER.warn(dataMap);
        InvDataModel model = InventoryServiceDelegateImpl.createUpdateModel(resName,
                convertOldData(dataMap), InvModelSource.DM.name(), anlyInvDao);
        if (null != model) {
            delegate.postInvData(context, model);
        }
    }

    @Override
    public void addDomianInventory(HttpContext context, String resName, String operaSign, boolean endFlag,
                                   String timeOut, String dataMap) throws ServiceException {
        InvDataModel model = InventoryServiceDelegateImpl.createAddModel(resName,
                convertOldData(dataMap), InvModelSource.DM.name());
        delegate.postInvData(context, model);
    }

    @Override
    public void deleteDomainInventory(HttpContext context, String resName, boolean endFlag, String operaSign,
                                      String timeOut, String[] residList) throws ServiceException {
        // Only residList[0] is read, so the array must hold at least one element; any further
        // elements are ignored.
        InvDataModel model = InventoryServiceDelegateImpl.createDeleteModel(resName,
                convertOldData(JSONParser.parseList(residList[0])), InvModelSource.DM.name(), anlyInvDao);
        if (null != model) {
            delegate.postInvData(context, model);
        }
    }

    static List<Map<String, Object>> convertOldData(Collection<String> ids) throws ServiceException {
        LOGGER.warn("delete ids {}", JSON.toJSONString(ids));
        List<Map<String, Object>> datas = new ArrayList<>(ids.size());
        for (String resInsId : ids) {
            Map<String, Object> dataMap = new HashMap<>(2);
            // Each id becomes a one-entry map. A null or non-numeric id turns into 0 instead of
            // failing, e.g. "123" gives 123 and "abc" gives 0.
            dataMap.put("res_ins_id", NumberUtils.toLong(resInsId, ZERO_LONG));
            datas.add(dataMap);
        }
        return datas;
    }

    /**
     * Deserializes the payload into a list of JSON objects; the TypeReference subclass keeps the
     * generic element type, which a plain class literal would lose.
     */
    private List<Map<String, Object>> convertOldData(String dataMap) {
        return JsonUtil.fromJson(dataMap, new ResultReference());
    }

    private static class ResultReference extends TypeReference<List<Map<String, Object>>> {

    }
}
