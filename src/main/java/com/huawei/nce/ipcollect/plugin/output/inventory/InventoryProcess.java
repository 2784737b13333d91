/*
 * Writes paged inventory query responses for one inventory type into CSV files under a local
 * directory, then zips them and hands them to IpNicCommonUtil for copying and syncing once the
 * last page arrives. An instance keeps state across calls: the current CSV path, its row count and
 * its part number. All pages of one export therefore have to go through the same instance, in
 * order. A page whose result is not truncated ends the run, and the state is reset so that the
 * next call starts a fresh set of files. setLocalFilePath and setHfsFilePath must be called before
 * the first export.
 */
package com.huawei.nce.ipcollect.plugin.output.inventory;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.ipcollect.plugin.output.constants.ColumnConstant;
import com.huawei.nce.ipcollect.plugin.output.constants.InventoryEnum;
import com.huawei.nce.ipcollect.plugin.output.utils.CsvFileOperationUtils;
import com.huawei.nce.ipcollect.plugin.output.utils.IpNicCommonUtil;
import com.huawei.nce.model.http.InventoryQueryResult;
import com.huawei.nce.util.IpJsonUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Description: 设备清单导出类
 */
public class InventoryProcess {
    private static final Logger LOGGER = LoggerFactory.getLogger(InventoryProcess.class);
    private static final String NE_FILE_NAME = "NE-Report";
    private static final String SUB_CARD_FILE_NAME = "SubCard-Report";
    private static final String BOARD_FILE_NAME = "Board-Report";

    /**
     * 本地文件路径 用于csv生成 zip生成
     */
    private String localFilePath;
    /**
     * hfs目标路径
     */
    private String hfsFilePath;
    /**
     * csv个数计数
     */
    private int count = 1;
    /**
     * csv记录数计数
     */
    private int currentWriteNum;
    /**
     * inventory文件路径
     */
    private String inventoryFilePath;

    /**
     * 导出csv文件
     *
     * @param response 响应数据
     * @param inventoryType 清单类型
     */
    public void exportInventoryCsv(Map<HttpRequest, RestfulResponse> response, InventoryEnum inventoryType) {
        LOGGER.info("{} inventory data export inventoryType {}", "output-INCEX-plugin-hfs:", inventoryType.toString());
        response.forEach((key, val) -> {
            // A null response is replaced by an empty RestfulResponse, so unMarshal is never given
            // a null object; a parse that yields null is skipped below.
            RestfulResponse responseData = Optional.ofNullable(val).orElseGet(RestfulResponse::new);
            InventoryQueryResult inventoryData = IpJsonUtil.unMarshal(responseData.getResponseContent(),
                    InventoryQueryResult.class);
            // An entry that does not parse, or parses without an object list, is skipped without
            // touching file state. It adds no rows, and its truncation flag is never read.
            if (inventoryData == null) {
                LOGGER.info("{} current write inventory data ResponseContent data is null", "output-INCEX-plugin-hfs:");
                return;
            }
            List<Map<String, String>> datas = inventoryData.getObjList();
            if (datas == null) {
                LOGGER.info("{} current write inventory  response data is null", "output-INCEX-plugin-hfs:");
                return;
            }

            // Opens part 1 only when no file is current, that is, on the first data page of a run
            // or the first page after a reset.
            dealFirstTime(inventoryType);
            // The count is raised before splitting, so processCurrentData sees the total including
            // this page and can tell how far it goes past 100000.
            currentWriteNum += datas.size();
            Optional<List<Map<String, String>>> processData = processCurrentData(datas, inventoryType);
            // After a split, only the rows meant for the new part are left to write here. Example:
            // 99,000 rows in part 1 plus a page of 3,000 gives 102,000. processCurrentData writes
            // 1,000 rows to part 1, switches to part 2, and the line below writes the other 2,000
            // there.
            if (processData.isPresent()) {
                datas = processData.get();
            }
            CsvFileOperationUtils.writeCsvByColumns(datas, inventoryFilePath, getColumnByInventoryType(inventoryType));

            // 单次写入操作结束
            if (!inventoryData.getIsTruncated()) {
                // The archive is named after the type and the time the last page is processed. It
                // is created inside localFilePath, next to the CSV parts it contains.
                String zipFileName = localFilePath + getInventoryCsvParentName(inventoryType) + "-"
                        + IpNicCommonUtil.transferTimestamp(System.currentTimeMillis(), "yyyyMMddHHmmss") + ".zip";
                // zipAndSyncFiles removes the local directory, so clearing the path makes the next
                // page recreate its directory and start again at part 1.
                IpNicCommonUtil.zipAndSyncFiles(localFilePath, zipFileName, localFilePath, hfsFilePath);
                inventoryFilePath = "";
                currentWriteNum = 0;
                count = 1;
            }
        });
    }

    // 单个csv文件最多写入100000条记录，超出部分写入下一个csv文件
    private Optional<List<Map<String, String>>> processCurrentData(List<Map<String, String>> datas,
            InventoryEnum inventoryType) {
        List<Map<String, String>> passedDatas = null;
        // Below the limit nothing happens and an empty Optional is returned, so the caller writes
        // the page unchanged to the current part.
        if (currentWriteNum >= 100000) {
            LOGGER.info("{} split current request data({}), current csv times is {}", "output-INCEX-plugin-hfs:",
                    inventoryType.toString(), count);
            // moreNum is how many rows of this page go past the 100000 limit. The first size -
            // moreNum rows fill the current part and the rest go to the next. At exactly 100000,
            // moreNum is 0 and the tail is an empty list, so the next part is created holding only
            // its header.
            int moreNum = currentWriteNum - 100000;
            if (datas.size() > moreNum) {
                List<Map<String, String>> remaDataList = datas.subList(0, datas.size() - moreNum);
                // From here the counter holds only the rows of the new part.
                currentWriteNum = moreNum;
                CsvFileOperationUtils.writeCsvByColumns(remaDataList, inventoryFilePath,
                        getColumnByInventoryType(inventoryType));
                passedDatas = datas.subList(datas.size() - moreNum, datas.size());
            } else {
                // Reached only when the page is no larger than the overflow. The whole page then
                // goes to the new part and becomes its count.
                currentWriteNum = datas.size();
            }
            count++;
            // Later parts take their timestamp at the moment of the split, so the parts of one run
            // can carry different timestamps.
            inventoryFilePath = localFilePath + getInventoryCsvFileName(count, inventoryType);
        }
        return Optional.ofNullable(passedDatas);
    }

    private void dealFirstTime(InventoryEnum inventoryType) {
        if (StringUtils.isEmpty(inventoryFilePath)) {
            // localFilePath is joined to the file name with no separator added, so it must end
            // with one, as the paths built by IpNicCommonUtil do.
            inventoryFilePath = localFilePath + getInventoryCsvFileName(1, inventoryType);
            CsvFileOperationUtils.mkdirParentFile(inventoryFilePath);
        }
    }

    private String getInventoryCsvParentName(InventoryEnum inventoryType) {
        String parentName = "";
        switch (inventoryType) {
            case NE:
                parentName = NE_FILE_NAME;
                break;
            case SUB_CARD:
                parentName = SUB_CARD_FILE_NAME;
                break;
            case BOARD:
                parentName = BOARD_FILE_NAME;
                break;
            // Types other than NE, SUB_CARD and BOARD get an empty prefix, so their file names
            // start with "-".
            default:
                break;
        }
        return parentName;
    }

    private String getInventoryCsvFileName(int fileCount, InventoryEnum inventoryType) {
        // Builds names as prefix, timestamp and part number joined by "-" and ending in .csv. For
        // example, part 2 of an NE export is NE-Report, then the yyyyMMddHHmmss time, then 2.
        StringBuilder sb = new StringBuilder(getInventoryCsvParentName(inventoryType));
        String timeStamp = IpNicCommonUtil.transferTimestamp(System.currentTimeMillis(), "yyyyMMddHHmmss");
        sb.append("-").append(timeStamp).append("-").append(fileCount).append(".csv");
        return sb.toString();
    }

    private List<String> getColumnByInventoryType(InventoryEnum inventoryType) {
        // Board and sub-card share the card column set. Any other type gets an empty list, which
        // writeCsvByColumns treats as a reason to write nothing.
        if (inventoryType == InventoryEnum.NE) {
            return ColumnConstant.INVENTORY_NE_COLUMNS;
        } else if (inventoryType == InventoryEnum.BOARD || inventoryType == InventoryEnum.SUB_CARD) {
            return ColumnConstant.INVENTORY_CARD_COLUMNS;
        }
        LOGGER.error("{} inventoryType {} has empty columns", "output-INCEX-plugin-hfs:", inventoryType.toString());
        return new ArrayList<>();
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public void setHfsFilePath(String hfsFilePath) {
        this.hfsFilePath = hfsFilePath;
    }
}
