/*
 * Compares a newly collected inventory CSV with the previous one for the same object and publishes
 * the differences through MsgProducer. compareAndSendResult handles two cases. With no previous
 * file it sends every new row as an add. Otherwise it runs an IBL comparison keyed on the resId
 * column and sends the modified rows (read from JSON output), then the deleted and added rows
 * (read from CSV output). getCompSrcFile finds the previous file under a folder per model and per
 * object. The two error-code helpers classify numeric codes and normalize them.
 */
package com.huawei.nce.anly.collector.run.util.coltask;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.anly.collector.common.CollectException;
import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.modelsupt.model.InvCollectModel;
import com.huawei.nce.anly.collector.run.msg.MsgProducer;
import com.huawei.nce.anly.comparator.cbb.before.DataIBLComp;
import com.huawei.nce.anly.comparator.cbb.before.IDataIBLComp;
import com.huawei.nce.anly.comparator.cbb.common.CompException;
import com.huawei.nce.anly.comparator.cbb.common.CompFileUtil;
import com.huawei.nce.anly.comparator.cbb.common.CompResult;
import com.huawei.nce.anly.inv.cbb.csv.CSVReaderEx;
import com.misara.cbb.common.util.JsonUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;

public final class HandleResult {
    private static final Logger LOGGER = OssLogFactory.getLogger(HandleResult.class);

    private HandleResult() {

    }


    /**
     * Compare and send result
     *
     * @param taskId          the taskId
     * @param invCollectModel the invColModel
     * @param srcFileList     srcFileList
     * @param dstFileList     dstFileList
     * @throws IOException   the IOException
     * @throws CompException the compException
     */
    public static void compareAndSendResult(String taskId, InvCollectModel invCollectModel, List<File> srcFileList,
                                            List<File> dstFileList) throws IOException, CompException {
        String invColModelName = invCollectModel.getName();

        // With no previous file there is nothing to compare against, so every row of the new file
        // is published as an add; only dstFileList.get(0) is read, so any further new files are
        // not published here.
        if (CollectionUtils.isEmpty(srcFileList)) {
            File addFile = dstFileList.get(0);
            CSVReaderEx csvReaderEx = new CSVReaderEx(addFile);
            List<Map<String, String>> addList = csvReaderEx.readAllCsv2Map();
            MsgProducer.INSTANCE.notifyScanInvChange(taskId, invColModelName, addList, "add");
            LOGGER.warn("compareSrc file is null, add invColModel:{} size:{}", invColModelName, addList.size());
            return;
        }

        IDataIBLComp compare = new DataIBLComp();
        // The key column position comes from the header of the first previous file; if that header
        // has no resId column, indexOf yields -1 and that value is passed to the comparer as is.
        String[] header = CompFileUtil.getFileHeadersForCsvFile(srcFileList.get(0));
        int index = Arrays.asList(header).indexOf("resId");
        LOGGER.info("the index to compare is {}", index);
        CompResult compResult = compare.compareResourceByIblForCsv(srcFileList, dstFileList, index);
        // A failed comparison publishes nothing, not even the change kinds that might have been
        // found.
        if (!compResult.isSuccess()) {
            LOGGER.error("[HandleResult] compare failed.");
            return;
        }

        // Each change kind goes out as its own message, in the fixed order modify, delete, add,
        // and a kind is skipped when the comparer returned no files for it.
        if (!CollectionUtils.isEmpty(compResult.getMdfFileList())) {
            List<Map<String, String>> dataList = readDataFromJson(compResult.getMdfFileList());
            MsgProducer.INSTANCE.notifyScanInvChange(taskId, invColModelName, dataList, "modify");
        }

        if (!CollectionUtils.isEmpty(compResult.getDeleteFlieList())) {
            List<Map<String, String>> dataList = readDataFromCsv(compResult.getDeleteFlieList());
            MsgProducer.INSTANCE.notifyScanInvChange(taskId, invColModelName, dataList, "delete");
        }

        if (!CollectionUtils.isEmpty(compResult.getAddFileList())) {
            List<Map<String, String>> dataList = readDataFromCsv(compResult.getAddFileList());
            MsgProducer.INSTANCE.notifyScanInvChange(taskId, invColModelName, dataList, "add");
        }


    }

    /**
     * Joins the lines of every file, in list order and with no separator between lines or files,
     * into one string and parses the whole string as a single JSON list of row maps.
     */
    private static List<Map<String, String>> readDataFromJson(List<File> fileList) {
        StringBuffer jsonBuffer = new StringBuffer();
        for (File file : fileList) {
            try (
                    InputStream fis = Files.newInputStream(file.toPath());
                    InputStreamReader isr = new InputStreamReader(fis, "UTF-8");
                    BufferedReader br = new BufferedReader(isr);
            ) {
                String line;
                while ((line = br.readLine()) != null) {
                    jsonBuffer.append(line);
                }
            } catch (IOException e) {
                // A file that cannot be read is logged and adds nothing to the buffer; the
                // remaining files are still read.
                LOGGER.error("[HandleResult] read json file failed.");
            }
        }

        return JsonUtil.fromJson(jsonBuffer.toString(), List.class);
    }


    /**
     * Reads each CSV into header-keyed row maps and joins them in file order; unlike the JSON
     * reader, a read failure here propagates to the caller.
     */
    private static List<Map<String, String>> readDataFromCsv(List<File> fileList) throws IOException {
        List<Map<String, String>> dataList = new ArrayList<>();

        for (File file : fileList) {
            CSVReaderEx csvReaderEx = new CSVReaderEx(file);
            List<Map<String, String>> allData = csvReaderEx.readAllCsv2Map();
            dataList.addAll(allData);
        }

        return dataList;
    }

    /**
     * Returns the canonical path, or an empty string after logging when it cannot be resolved.
     */
    static String getCanonicalPath(File file) {
        String path = "";
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            LOGGER.error("failed to get Canonical Path");
        }
        return path;
    }

    /**
     * get invColModel compare source file(s)
     *
     * @param invColModelName the invColModelName
     * @param comparePath     the comparaPath
     * @param invObjectId     the invObjectId
     * @param commPara        the commPara
     * @return the compare src file list
     * @throws CollectException the collectException
     */
    public static List<File> getCompSrcFile(String invColModelName, String comparePath, String invObjectId,
                                            CommParam commPara) throws CollectException {
        // The folder is comparePath/model name; it is created when absent, so a first run finds an
        // empty folder and returns no source file instead of failing.
        File compareFolder = new File(comparePath + File.separator + invColModelName);
        if (!compareFolder.exists() && !compareFolder.mkdirs()) {
            String msg = invColModelName + "compareFolder is not exists, mkdir failed!";
            LOGGER.error(msg);
            throw new CollectException(msg);
        }

        List<File> srcFileList = new ArrayList<>();

        // list() returns null when the path is not a readable directory; null and no entries both
        // give an empty list, which compareAndSendResult treats as having no previous data.
        if (compareFolder.list() == null || compareFolder.list().length == 0) {
            LOGGER.error("compareFolder is empty!");
            return srcFileList;
        }

        // each sub folder of the compare folder is named after an object id
        List<String> meIdList = Arrays.asList(compareFolder.list());

        if (!meIdList.contains(invObjectId)) {
            LOGGER.error("invColModel {} does not contain object {}!", invColModelName, commPara.getManageIp());
            return srcFileList;
        }

        // Expected layout, for example object id ne1 in model folder cmp/port:
        // cmp/port/ne1/ne1.csv, where the folder part is resolved to its canonical path.
        File scrFile = new File(
                getCanonicalPath(compareFolder) + File.separator + invObjectId + File.separator + invObjectId + ".csv");
        if (!scrFile.exists()) {
            LOGGER.error("object {} compareFolder has no compare src file!", commPara.getManageIp());
            return srcFileList;
        }

        // Arrays.asList gives a fixed-size list holding the one source file.
        srcFileList = Arrays.asList(scrFile);
        LOGGER.warn("object {} invColModel {} match compareSrc file success!", commPara.getManageIp(), invColModelName);
        return srcFileList;
    }


    /**
     * Checks whether the error code belongs to the filtered error codes.
     */
    public static boolean filterErrorCode(int errCode) {
        // Returns true for the single codes 4100005, 4100002, 4100001, 5000112 and 4000013 and for
        // the inclusive range 4000008 to 4000011; for example 4000010 is filtered while 4000012 is
        // not.
        if (errCode == 4100005
                || errCode == 4100002
                || errCode == 4100001) {
            return true;
        }

        if (errCode == 5000112) {
            return true;
        }

        if (errCode >= 4000008 && errCode <= 4000011) {
            return true;
        }

        return errCode == 4000013;
    }

    /**
     * Standardize the error code.
     * 1. Map the error codes 4000008 to 4000023 to 4100004.
     * 2. Keep any other error code unchanged
     */
    public static int formatErrCode(int errCode) {
        if (errCode == 4100002 || errCode == 4100001) {
            return errCode;
        }

        // Inclusive range: 4000015 becomes 4100004, while 4000024 is returned unchanged.
        if (errCode >= 4000008 && errCode <= 4000023) {
            return 4100004;
        }

        return errCode;
    }
}
