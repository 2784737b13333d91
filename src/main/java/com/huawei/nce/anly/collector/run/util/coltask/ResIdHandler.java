/*
 * Gives a resId to each row of a freshly collected inventory CSV and writes the rows to their
 * final place. fillResId first loads the CSVs of the models named in dotted ext-id keys from the
 * collect-data folder. It then builds one ext-id map per collected row from the manage IP, a value
 * looked up in a referenced model, or the row's own column. It asks ScanNativeKeyUtil for a uuid
 * per map and hands the uuids to updateResId. Rows whose referenced value was empty are recorded
 * by position while the maps are built; they go to a cache folder instead of the collect-data
 * file. The headers field keeps the header of the last CSV read and is reused for writing, so the
 * order of reads matters.
 */
package com.huawei.nce.anly.collector.run.util.coltask;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.modelsupt.model.InvCollectModel;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.common.CompFileUtil;
import com.huawei.nce.anly.inv.cbb.csv.CSVReaderEx;
import com.huawei.nce.anly.inv.cbb.csv.CSVWriteEx;
import com.huawei.nce.anly.inv.cbb.nativekey.ScanNativeKeyUtil;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * The type resId handler
 *
 */
public final class ResIdHandler {
    /**
     * The const instance CacheFolder
     */
    public static final String CACHE_FOLDER = SysEnvironment.getVarPath() + File.separator + "cache";
    /**
     * Collected data lives here as model name/NE uuid.csv; referenced models are read from here
     * and rows that got a resId are written back here.
     */
    private static final String COL_FOLDER = SysEnvironment.getVarPath() + File.separator + "collectdata";

    private static final Logger LOGGER = OssLogFactory.getLogger(ResIdHandler.class);
    /**
     * Passed to the CSV writer as the number of rows per write batch.
     */
    private static final int BATCH_WRITE_SIZE = 1000;
    private final InvCollectModel invCollectModel;
    private final CommParam commPara;
    private final String fileFolder;
    /**
     * Applies only to the collect-data file; the cache file of invalid rows is always written with
     * append off.
     */
    private final boolean isAppend;
    /**
     * Starts empty and is replaced on each getInvData call that finds its file; both writes in
     * updateResId use whatever was read last.
     */
    private String[] headers = new String[]{};
    /**
     * Row positions whose referenced value came back empty; getExtIdMap adds to it and updateResId
     * reads it, and nothing in this class removes entries.
     */
    private final List<Integer> inValidExtIdIndexes;

    /**
     * Instantiates a new Res id handler.
     *
     * @param invCollectModel the inv collect model
     * @param commPara        the comm para
     * @param fileFolder      the file folder
     * @param isAppend        whether to append to an existing collected data file
     */
    public ResIdHandler(InvCollectModel invCollectModel, CommParam commPara, String fileFolder, boolean isAppend) {
        this.invCollectModel = invCollectModel;
        this.commPara = commPara;
        this.fileFolder = fileFolder;
        this.isAppend = isAppend;
        inValidExtIdIndexes = new ArrayList<>();
    }

    /**
     * Fill res id boolean.
     *
     * @return the boolean
     */
    public boolean fillResId() {
        try {
            List<String> extIdKeyList = invCollectModel.getExtIdList();
            Map<String, List<Map<String, String>>> relInvDataMap = new HashMap<>();

            for (String extIdKey : extIdKeyList) {
                // Only keys of the form model.property refer to another model, and that model's
                // CSV is loaded for each such key; other keys need no extra data.
                if (!extIdKey.contains(".")) {
                    continue;
                }

                String invModelName = extIdKey.split("\\.")[0];
                List<Map<String, String>> dependInvList = getInvData(invModelName, COL_FOLDER);
                relInvDataMap.put(invModelName, dependInvList);
            }

            // Read after the referenced models so that headers ends up holding this model's header
            // whenever its file exists.
            List<Map<String, String>> invDataList = getInvData(invCollectModel.getName(), fileFolder);
            List<Map<String, String>> exIdMapList = getExtIdMapList(invDataList, relInvDataMap);
            // The list has one map per collected row, so it is empty only when the collected file
            // is missing or has no rows; nothing is written then.
            if (CollectionUtils.isEmpty(exIdMapList)) {
                return false;
            }
            List<Map<String, String>> idMapList;
            // updateResId pairs the returned uuids with the rows by position and rejects the whole
            // batch when the counts differ.
            idMapList = ScanNativeKeyUtil.getUuidByProperty(invCollectModel.getName(), exIdMapList);
            if (CollectionUtils.isEmpty(idMapList)) {
                LOGGER.error("get id MapList from idgen is null!");
                return false;
            }

            List<String> resIdList = new ArrayList<>();
            for (Map<String, String> map : idMapList) {
                // A map without a uuid entry adds null here, which updateResId treats as an empty
                // resId and drops with an error log.
                resIdList.add(map.get("uuid"));
            }

            return updateResId(resIdList, invDataList);
        } catch (IOException | CompException e) {
            LOGGER.error("[NeTask] NE: {} invModel: {} fill resId failed. {}", commPara.getManageIp(),
                    invCollectModel.getName(), e);
            return false;
        }
    }


    private List<Map<String, String>> getExtIdMapList(List<Map<String, String>> invDataList,
                                                      Map<String, List<Map<String, String>>> relInvDataMap) {
        List<Map<String, String>> extIdMapList = new ArrayList<>();

        for (int i = 0; i < invDataList.size(); i++) {
            Map<String, String> rowDataMap = invDataList.get(i);
            extIdMapList.add(getExtIdMap(i, rowDataMap, relInvDataMap));
        }
        return extIdMapList;
    }

    private Map<String, String> getExtIdMap(int index, Map<String, String> rowDataMap,
                                            Map<String, List<Map<String, String>>> relInvDataMap) {
        Map<String, String> extIdMap = new HashMap<>();

        for (String extIdKey : invCollectModel.getExtIdList()) {
            // The meIp key takes the NE's manage IP, not a value from the row.
            if ("meIp".equals(extIdKey)) {
                extIdMap.put(extIdKey, commPara.getManageIp());
                continue;
            }

            if (extIdKey.contains(".")) {
                String invModelName = extIdKey.split("\\.")[0];
                String dstPropName = extIdKey.split("\\.")[1];
                // The join key is the part of the row's ifIndex before the first dot, matched
                // against the referenced model's uifIndex column. For example, ifIndex 12.3 looks
                // for a row with uifIndex 12. A missing ifIndex searches for an empty uifIndex.
                String ifIndex = rowDataMap.get("ifIndex");
                Object obj = ifIndex == null ? null : ifIndex.split("\\.")[0];

                String value = obj == null ? "" : obj.toString();
                String dstPropValue = findPropByKey(relInvDataMap.get(invModelName), dstPropName, "uifIndex", value);
                // An empty or missing result marks the row invalid, but the empty value still goes
                // into the map so the uuid request keeps one entry per row.
                if (StringUtils.isEmpty(dstPropValue)) {
                    inValidExtIdIndexes.add(index);
                }
                extIdMap.put(extIdKey, dstPropValue);
                continue;
            }

            // Any other key copies the row's own column, and a missing column gives an empty
            // string.
            Object obj = rowDataMap.get(extIdKey);
            String value = Objects.toString(obj, "");
            extIdMap.put(extIdKey, value);
        }

        return extIdMap;
    }

    /**
     * Linear scan that returns dstPropName from the first row whose keyName column equals
     * keyValue; that value is null when the row lacks the column, and the scan returns an empty
     * string when no row matches.
     */
    private String findPropByKey(List<Map<String, String>> invDataList, String dstPropName, String keyName,
                                 String keyValue) {
        for (Map<String, String> data : invDataList) {
            if (data.get(keyName) == null) {
                continue;
            }

            if (data.get(keyName).equals(keyValue)) {
                return data.get(dstPropName);
            }
        }

        return "";
    }

    /**
     * The path is parentFolder/model name/NE uuid.csv; a missing file gives an empty list and
     * leaves headers unchanged.
     */
    private List<Map<String, String>> getInvData(String dstInvModelName, String parentFolder) throws CompException {
        List<Map<String, String>> invData = new ArrayList<>();
        String dstFilePath = parentFolder + File.separator + dstInvModelName + File.separator + commPara.getUUid()
                + ".csv";
        File dstFile = new File(dstFilePath);

        if (!dstFile.exists()) {
            LOGGER.warn("invFile {} is not exists.", dstFilePath);
            return invData;
        }
        CSVReaderEx csvReaderEx = new CSVReaderEx(dstFile);

        invData = csvReaderEx.readAllCsv2Map();
        headers = CompFileUtil.getFileHeadersForCsvFile(dstFile);
        return invData;
    }

    private boolean updateResId(List<String> resIdList, List<Map<String, String>> invDataList) throws IOException {
        if (invDataList.size() != resIdList.size()) {
            LOGGER.error("NE {} InvModel {} resId size: {}, data size: {}, fillResId failed.",
                    commPara.getUUid(), invCollectModel.getName(), resIdList.size(), invDataList.size());
            return false;
        }

        List<Map<String, String>> inValidInvDataList = new ArrayList<>();
        List<Map<String, String>> newInvDataList = new ArrayList<>();

        // pos walks the rows and the uuids together, and invalid rows use up their uuid slot so
        // later rows stay aligned. For example, with rows r0, r1, r2 and r1 invalid, r0 gets uuid
        // 0, r1 is cached and r2 gets uuid 2.
        int pos = 0;
        for (Map<String, String> data : invDataList) {
            if (inValidExtIdIndexes.contains(pos)) {
                inValidInvDataList.add(data);
                pos++;
                continue;
            }

            String resId = resIdList.get(pos++);
            if (!StringUtils.isEmpty(resId)) {
                data.put("resId", resId);
                newInvDataList.add(data);
            } else {
                LOGGER.error("found one empty resId, data: {}", data);
            }
        }

        // Rows that got a resId are written even when other rows are invalid; in that case the
        // method still returns false afterwards.
        if (CollectionUtils.isNotEmpty(newInvDataList)) {
            writeFile(newInvDataList, isAppend, COL_FOLDER + File.separator + invCollectModel.getName() + File.separator
                    + commPara.getUUid() + ".csv", headers);
        }

        if (CollectionUtils.isNotEmpty(inValidInvDataList)) {
            String folderPath = CACHE_FOLDER + File.separator + invCollectModel.getName();
            File folderFile = new File(folderPath);
            if (!folderFile.exists() && !folderFile.mkdirs()) {
                LOGGER.error("[NeTask] NE: {} invModel: {} mk cache folder failed.", commPara.getManageIp(),
                        invCollectModel.getName());
                return false;
            }
            // Appending is off here, so the cache file holds only this run's invalid rows.
            writeFile(inValidInvDataList, false, folderPath + File.separator + commPara.getUUid() + ".csv", headers);
            LOGGER.error("[NeTask] NE: {} invModel: {} depend res has not ready, invalid size: {}.",
                    commPara.getManageIp(), invCollectModel.getName(), inValidInvDataList.size());
            return false;
        }

        return true;
    }

    private void writeFile(List<Map<String, String>> dataList, boolean isNeedAppend, String path, String[] header)
            throws IOException {
        File file = new File(path);
        // Append is on only when the caller asked for it and the file already exists.
        boolean append = file.exists() && isNeedAppend;
        CSVWriteEx csvWriteEx = new CSVWriteEx(file);
        csvWriteEx.writeHeader(header);
        csvWriteEx.writeAllMap(dataList, append, BATCH_WRITE_SIZE);
    }
}
