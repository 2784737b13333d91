/*
 * Looks up managed elements by resource ID through the inventory utility and turns each returned
 * row into an MEEntity. Only the NEC collection type is queried; any other type logs an error and
 * returns an empty list. The query asks for four attributes and filters with a named list
 * parameter that is serialized to JSON alongside the filter expression.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.remote;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.analyzer.app.util.InvUtils;
import com.huawei.nce.analyzer.resdiscovery.schdr.entity.MEEntity;
import com.huawei.nce.analyzer.resdiscovery.schdr.util.ColType;
import com.misara.cbb.common.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class InvDataProxy {

    private static final Logger LOGGER = OssLogFactory.getLogger(InvDataProxy.class);

    public List<MEEntity> getMEbyUUIDs(List<String> resIds, ColType colType) throws ServiceException {

        LOGGER.info("get ME by uuids in");

        List<MEEntity> meEntityList = new ArrayList<MEEntity>();
        int neType = colType.getValue();

        if (neType == ColType.NEC.getValue()) {
            List<String> attrList = Arrays.asList("resId", "productType", "manufacturer", "devBigTypeName");
            // The :resIds placeholder is bound by the matching key in the JSON filter data. For
            // example, IDs a and b serialize to {"resIds":["a","b"]}.
            String filterDsc = "resId in (:resIds)";
            Map<String, List<String>> filterData = new HashMap<String, List<String>>();
            filterData.put("resIds", resIds);
            String strFilterData = JsonUtil.toJson(filterData);

            List<Map<String, Object>> neInfoMaps = InvUtils.batchGetAllMes(attrList, filterDsc, strFilterData);

            for (Map<String, Object> neInfoMap : neInfoMaps) {
                // Rows come back keyed by upper-cased attribute names, such as RESID and
                // PRODUCTTYPE. A missing key becomes the literal string "null" through
                // Objects.toString rather than a null field.
                String uuid = Objects.toString(neInfoMap.get("resId".toUpperCase(Locale.ENGLISH)));
                String productName = Objects.toString(neInfoMap.get("productType".toUpperCase(Locale.ENGLISH)));
                String manufacturer = Objects.toString(neInfoMap.get("manufacturer".toUpperCase(Locale.ENGLISH)));
                String type = Objects.toString(neInfoMap.get("devBigTypeName".toUpperCase(Locale.ENGLISH)));

                MEEntity meEntity = new MEEntity();
                meEntity.setUuid(uuid);
                meEntity.setManufacturer(manufacturer);
                meEntity.setProductName(productName);
                meEntity.setType(type);
                meEntityList.add(meEntity);
            }
        } else {
            LOGGER.error("get ME error, the coltype is: {}", neType);
            return meEntityList;
        }

        LOGGER.info("get ME by uuids out");

        return meEntityList;

    }

}
