/*
 * Builds an interface-VLAN CSV for one device from the device's already collected Interface CSV.
 * Rows whose `ifName` starts with "vlanif" yield a VLAN id and an index. A separate
 * `NeConfigIntefaceColtor` is run for each VLAN id, and the first `ipAddress` and `memberList`
 * values it returns are added to that row. The rows are then stamped with the device id and IP and
 * written to "<colFolder>/<model name>/<uuid>.csv".
 */
package com.huawei.nce.anly.collector.interaction.collectors;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.collector.interaction.collectors.ne.NeConfigIntefaceColtor;
import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.modelsupt.model.InvCollectModel;
import com.huawei.nce.anly.collector.modelsupt.model.MappingSchema;
import com.huawei.nce.anly.inv.cbb.csv.CSVReaderEx;
import com.huawei.nce.anly.inv.cbb.csv.CSVWriteEx;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OltInfVlanColtor {
    private static final Logger LOGGER = OssLogFactory.getLogger(OltInfVlanColtor.class);
    private static final String IP_ADDRESS = "ipAddress";
    private static final String MEMBER_LIST = "memberList";
    private static final int BATCH_WRITE_SIZE = 1000;

    private final InvCollectModel invCollectModel;
    private final CommParam commParam;
    private final String colFolder;
    private final MappingSchema abilitySchema;

    public OltInfVlanColtor(InvCollectModel invCollectModel, CommParam commParam, String colFolder, MappingSchema abilitySchema) {
        this.invCollectModel = invCollectModel;
        this.commParam = commParam;
        this.colFolder = colFolder;
        this.abilitySchema = abilitySchema;
    }

    public int collect() {
        try {
            List<Map<String, String>> resultList = getIdxAndVlanIdFromInterface();
            // A null list means the Interface CSV is missing, reported as 4000012; an empty list
            // means no vlanif rows and is a success with no file written.
            if (resultList == null) {
                return 4000012;
            }
            if (resultList.isEmpty()) {
                LOGGER.warn("[OltVlanColtor] get 0 vlanId from interface.");
                return 0;
            }
            for (Map<String, String> map : resultList) {
                // A fresh sub-collector is built per VLAN so each run gets only its own `vlanId`
                // parameter.
                NeConfigIntefaceColtor neConfigIntefaceColtor = new NeConfigIntefaceColtor(invCollectModel, commParam, colFolder, abilitySchema);
                Map<String, Object> params = new HashMap<>();
                params.put("vlanId", map.get("vlanId"));
                neConfigIntefaceColtor.setParams(params);
                int resultCode = neConfigIntefaceColtor.collect();
                // The first failing sub-collection aborts the loop with its code, and no CSV is
                // written.
                if (resultCode != 0) {
                    return resultCode;
                }
                Map<String, List<Object>> result = neConfigIntefaceColtor.getResult();
                // Only the first value of each result list is kept, and a key that is absent
                // leaves the row without that column.
                if (result.get(IP_ADDRESS) != null) {
                    map.put(IP_ADDRESS, result.get(IP_ADDRESS).get(0).toString());
                }
                if (result.get(MEMBER_LIST) != null) {
                    map.put(MEMBER_LIST, result.get(MEMBER_LIST).get(0).toString());
                }
            }
            writeCsvFile(resultList);
            return 0;
        } catch (IOException e) {
            LOGGER.error("[OltVlanColtor] collect infVlan failed.");
            return 4000012;
        }
    }

    private List<Map<String, String>> getIdxAndVlanIdFromInterface() {
        // Relies on the Interface model's CSV at "<colFolder>/Interface/<uuid>.csv", so that model
        // has to be collected before this one.
        String interfaceFilePath = colFolder + File.separator + "Interface" + File.separator + commParam.getUUid() + ".csv";
        File interfaceFile = new File(interfaceFilePath);
        if (!interfaceFile.exists()) {
            LOGGER.error("[OltInfVlanColtor] Interface file is not exists");
            return null;
        }
        List<Map<String, String>> resultList = new ArrayList<>();
        CSVReaderEx csvReader = new CSVReaderEx(interfaceFile);
        List<Map<String, String>> csvRecords = csvReader.readAllCsv2Map();
        for (Map<String, String> rowDataMap : csvRecords) {
            Object ifName = rowDataMap.get("ifName");
            Object uifIndex = rowDataMap.get("uifIndex");
            if (ifName != null && ifName.toString().startsWith("vlanif")) {
                Map<String, String> map = new HashMap<String, String>();
                // E.g. ifName "vlanif100" gives vlanId "100"; a missing `uifIndex` gives an empty
                // idx.
                map.put("vlanId", ifName.toString().replace("vlanif", ""));
                map.put("idx", uifIndex != null ? uifIndex.toString() : "");
                resultList.add(map);
            }
        }
        return resultList;
    }

    private void writeCsvFile(List<Map<String, String>> resultList) throws IOException {
        File infVlanFile = new File(colFolder + File.separator + invCollectModel.getName() + File.separator + commParam.getUUid() + ".csv");
        CSVWriteEx csvWriteEx = new CSVWriteEx(infVlanFile);
        csvWriteEx.writeHeader(invCollectModel.getPropNameList().toArray(new String[0]));
        for (Map<String, String> map : resultList) {
            // Adds `meId` and `meIp` to each non-empty row before the whole list is written in
            // batches.
            if (map != null && !map.isEmpty()) {
                map.put("meId", commParam.getUUid());
                map.put("meIp", commParam.getManageIp());
            }
        }
        csvWriteEx.writeAllMap(resultList, false, BATCH_WRITE_SIZE);
        // The canonical path is stored as this model's output file.
        invCollectModel.setFilePath(infVlanFile.getCanonicalPath());
    }
}
