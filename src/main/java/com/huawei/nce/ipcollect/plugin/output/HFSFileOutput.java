/*
 * Receives each batch of pulled REST responses for a scheduled collection item and writes them as
 * CSV files on local disk, zipping and syncing finished files to an HFS path. process resolves the
 * HFS and local paths from the context and passes the request-to-response map to executeCollect.
 * executeCollect sends history alarms to this class's own paging CSV writer and sends item names
 * containing INVENTORY to InventoryProcess. Alarm state is kept in fields and carries over between
 * process calls on the same instance: the current file path, its sequence number, the rows in that
 * file, the running history total and the paging iterator. Each page therefore extends the file
 * started by earlier pages until the iterator comes back blank and the last file is zipped.
 */
package com.huawei.nce.ipcollect.plugin.output;

import static com.huawei.nce.ipcollect.plugin.output.constants.CommConstant.ALARM_LOG_AUTO;
import static com.huawei.nce.ipcollect.plugin.output.constants.CommConstant.CSV_FILE_SUFFIX;
import static com.huawei.nce.ipcollect.plugin.output.constants.CommConstant.FILE_NAME_SEPARATOR;
import static com.huawei.nce.ipcollect.plugin.output.constants.CommConstant.HISTORY_WRITE_NUM;
import static com.huawei.nce.ipcollect.plugin.output.constants.CommConstant.INCEX_LOG_TAG;
import static com.huawei.nce.ipcollect.plugin.output.constants.CommConstant.PER_CSV_WRITE_NUM;

import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.huawei.nce.ipcollect.plugin.output.constants.InventoryEnum;
import com.huawei.nce.ipcollect.plugin.output.inventory.InventoryProcess;
import com.huawei.nce.ipcollect.plugin.output.utils.CsvFileOperationUtils;
import com.huawei.nce.ipcollect.plugin.output.utils.IpNicCommonUtil;
import com.huawei.nce.model.http.AlarmResponseModel;
import com.huawei.nce.util.IpJsonUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.http.api.INCEXOutputPlugin;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.DataEvent;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.PluginContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * HFS方式上报数据，包括告警、NE清单、单板子卡清单
 */
public class HFSFileOutput implements INCEXOutputPlugin {
    private static final Logger LOGGER = LoggerFactory.getLogger(HFSFileOutput.class);

    // 告警本地存放临时文件后缀递增编号，重新生成一个文件时该值递增
    private int alarmCsvNum = 1;

    // 历史告警写入文件名
    private String alarmFilePath;

    // 文件存放hfs路径
    private String hfsFilePath;

    // 存放数据情况路径
    private String localFilePath;

    // 当前文件已经写入告警条数，限制为5万条
    private int currentWriteNum;

    // 历史已经写入历史告警条数
    private int historyTotalNum;

    // 告警分页迭代标识
    private String alarmIterator;

    // 清单处理类
    private final InventoryProcess invProcess = new InventoryProcess();

    @Override
    public void process(PluginContext pluginContext, DataEvent dataEvent) {
        LOGGER.info("IpAlarmHFSFileOutput process start;itemName: {}", pluginContext.getItemName());
        String hfsPath = pluginContext.getHfsPath();
        // A blank HFS path ends the call before any field is touched, so paths set by an earlier
        // call stay as they were.
        if (StringUtils.isBlank(hfsPath)) {
            LOGGER.error("{} hfsPath is blank!", INCEX_LOG_TAG);
            return;
        }

        // hfs全路径
        this.hfsFilePath = IpNicCommonUtil.getHfsPath(pluginContext);

        // 本地磁盘存放路径
        this.localFilePath = IpNicCommonUtil.getLocalFilePath(pluginContext);

        // 获取拉取的数据，key为请求，value为结果
        Map<HttpRequest, RestfulResponse> response = dataEvent.getHttpRequestResponse();
        executeCollect(pluginContext, response);
        LOGGER.info("IpAlarmHFSFileOutput process end");
    }

    private void executeCollect(PluginContext pluginContext, Map<HttpRequest, RestfulResponse> response) {
        // The exact name IP_HISTORY_ALARMS is checked first; any other name that contains
        // INVENTORY goes to the inventory branch, and everything else is only logged.
        if ("IP_HISTORY_ALARMS".equals(pluginContext.getItemName())) {
            // The cap is checked only before a run, so batches within one run can push
            // historyTotalNum past HISTORY_WRITE_NUM. Later pages are then not written, but their
            // iterator is still read so that the last file is zipped once paging ends.
            if (historyTotalNum >= HISTORY_WRITE_NUM) {
                LOGGER.info("{} current history alarm count is {} over max {}", INCEX_LOG_TAG, historyTotalNum,
                    HISTORY_WRITE_NUM);
                // Only the iterator of each response is read here and its hits are dropped; an
                // unmarshal result of null leaves alarmIterator as it was.
                response.values().forEach(val -> Optional.ofNullable(IpJsonUtil.unMarshal(
                    Optional.ofNullable(val).orElseGet(() -> new RestfulResponse()).getResponseContent(),
                    AlarmResponseModel.class)).ifPresent(alarmData -> alarmIterator = alarmData.getIterator()));
            } else {
                exportAlarmCsv(response, true);
            }

            // A blank iterator marks the end of paging, so the current file is finished and
            // zipped; dealFirstTime makes sure a path exists even if no page carried data.
            if (StringUtils.isBlank(alarmIterator)) {
                dealFirstTime();
                // With no history alarms written at all, writeAlarmByColumns is still called on
                // the file with an empty list before it is zipped.
                if (historyTotalNum == 0) {
                    CsvFileOperationUtils.writeAlarmByColumns(new ArrayList<Map<String, String>>(), alarmFilePath);
                }
                IpNicCommonUtil.zipAndSyncFiles(alarmFilePath, CsvFileOperationUtils.getZipFileName(alarmFilePath),
                    localFilePath,
                    hfsFilePath);
                LOGGER.info("{} last zip end,history alarm log is {}", INCEX_LOG_TAG, historyTotalNum);
            }

        } else if (StringUtils.contains(pluginContext.getItemName(), "INVENTORY")) {
            // The inventory process is given this call's paths before each export; item names
            // other than the three known inventory names map to UNKNOWN.
            this.invProcess.setHfsFilePath(this.hfsFilePath);
            this.invProcess.setLocalFilePath(this.localFilePath);
            this.invProcess.exportInventoryCsv(response, InventoryEnum.getInventoryEnum(pluginContext.getItemName()));
        } else {
            LOGGER.info("{} not support item continue", INCEX_LOG_TAG);
        }
    }

    /**
     * 将告警保存为csv文件
     *
     * @param response 告警数据
     * @param isHistory 是否是历史告警
     */
    private void exportAlarmCsv(Map<HttpRequest, RestfulResponse> response, boolean isHistory) {
        response.forEach((key, val) -> {
            // A null response is replaced by a new RestfulResponse, so getResponseContent is never
            // called on null.
            RestfulResponse responseData = Optional.ofNullable(val).orElseGet(() -> new RestfulResponse());

            // 业务web服务返回的byte数据
            AlarmResponseModel alarmData = IpJsonUtil.unMarshal(responseData.getResponseContent(),
                AlarmResponseModel.class);
            if (alarmData == null) {
                LOGGER.info("{} current write alarm data times {}, ResponseContent data is null",
                    INCEX_LOG_TAG, alarmCsvNum);
                // Returning inside the lambda skips only this response; the remaining entries of
                // the map are still processed.
                return;
            }

            // 设置告警迭代标识，若为空则历史告警rest获取完成
            alarmIterator = alarmData.getIterator();

            // 当次拉取的所有告警
            List<Map<String, String>> datas = alarmData.getHits();

            // This runs before the empty-hits check, so the first file path and its directory are
            // set up even for a page without hits.
            dealFirstTime();

            // 若为空，则上次走分页接口拉取完成
            if (CollectionUtils.isEmpty(datas)) {
                LOGGER.info("{} current write alarm data times {}, response data is null or size is 0",
                    INCEX_LOG_TAG, alarmCsvNum);
                return;
            }

            LOGGER.info("{} current write alarm csv file times is {}; hits size {}", INCEX_LOG_TAG, alarmCsvNum,
                datas.size());
            if (isHistory) {
                // The history total counts every hit in the page, including any that spill into
                // the next file after a split.
                historyTotalNum += datas.size();
            }

            // 若当前csv文件写入告警数达到5万，则需要切换文件
            currentWriteNum += datas.size();
            Optional<List<Map<String, String>>> processData = processCurrentData(datas);

            // 当超过5万时，则获取剩余的数据，需要写入下一个csv文件
            if (processData.isPresent()) {
                // With no split, datas stays the whole page and is written to the current file as
                // usual.
                datas = processData.get();
            }

            // 正式写入告警
            if (datas.size() > 0) {
                CsvFileOperationUtils.writeAlarmByColumns(datas, alarmFilePath);
            }
        });
    }

    /**
     * Splits a page once currentWriteNum, which already includes this page, reaches
     * PER_CSV_WRITE_NUM. The part that fits is written, the file is zipped and synced, and
     * alarmFilePath moves to a new file with the next number and a fresh timestamp. The overflow
     * is returned, or an empty Optional when nothing spills or no split was needed.
     */
    private Optional<List<Map<String, String>>> processCurrentData(List<Map<String, String>> datas) {
        // 超限时需继续写入下一个文件的数据
        List<Map<String, String>> passedDatas = null;

        if (currentWriteNum >= PER_CSV_WRITE_NUM) {
            LOGGER.info("{} split current request data, current csv times is {}", INCEX_LOG_TAG, alarmCsvNum);

            // moreNum is how many rows of this page go past the limit; at exactly 50000 it is 0,
            // so the whole page fits in the current file.
            int moreNum = currentWriteNum - PER_CSV_WRITE_NUM;

            // Otherwise the current file is zipped without this page, no overflow is returned, and
            // the caller writes the whole page to the new file, which then counts datas.size()
            // rows.
            if (datas.size() > moreNum) {
                // 使得当前csv总条数为5万
                List<Map<String, String>> remaDataList = datas.subList(0, datas.size() - moreNum);

                // 剩余需要写入下一个文件的告警数
                currentWriteNum = moreNum;
                CsvFileOperationUtils.writeAlarmByColumns(remaDataList, alarmFilePath);
                passedDatas = datas.subList(datas.size() - moreNum, datas.size());
            } else {
                currentWriteNum = datas.size();
            }

            // 写入完5万时则需要重新生成一个新文件
            IpNicCommonUtil
                .zipAndSyncFiles(alarmFilePath, CsvFileOperationUtils.getZipFileName(alarmFilePath), localFilePath,
                    hfsFilePath);

            // The number is raised before the new name is built, so the file after the first is
            // numbered 2.
            alarmCsvNum++;

            // 创建新的文件
            this.alarmFilePath = localFilePath + getAlarmCsvFileName(this.alarmCsvNum);
        }

        return Optional.ofNullable(passedDatas);
    }

    /**
     * 首次告警csv初始化
     */
    private void dealFirstTime() {
        // 初始时需要创建告警文件
        if (StringUtils.isEmpty(alarmFilePath)) {
            // Only an empty path triggers this, so the first file is numbered 1 and only it gets
            // mkdirParentFile; later files are named in processCurrentData without that call.
            this.alarmFilePath = this.localFilePath + getAlarmCsvFileName(1);
            CsvFileOperationUtils.mkdirParentFile(alarmFilePath);
        }
    }

    private String getAlarmCsvFileName(int fileCount) {
        // A 14-digit timestamp T and count 2 give the name T-alarm-log-auto-2.csv; since the time
        // is read on each call, every file in a series gets its own timestamp.
        String timeStamp = IpNicCommonUtil.transferTimestamp(System.currentTimeMillis(), "yyyyMMddHHmmss");
        return (timeStamp + FILE_NAME_SEPARATOR + ALARM_LOG_AUTO + FILE_NAME_SEPARATOR + fileCount + CSV_FILE_SUFFIX);
    }
}
