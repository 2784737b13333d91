/*
 * Static helpers for collecting data from an NMS over the plugin's HTTP model, and for storing the
 * results in HFS. Request builders splice JSON bodies as text: network elements, cards, trails,
 * script export, alarms and events. Paging uses a marker or iterator, getPfmMonModels splits work
 * into batches of 200, and getHttpRequestInMap picks the next request whose task is NEW. Parse
 * helpers fill a caller-owned nativeId map and list from one response, and later read them back
 * when card responses arrive. File helpers write CSV-style UTF-8 rows, copy exported files into an
 * HFS directory, zip that directory, delete the copy and sync the parent back to the server.
 */
package com.huawei.nce.tools.tncommoncbb.collect.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.AlarmSeverityEnum;
import com.huawei.nce.tools.tncommoncbb.collect.enumeration.EnumInitializerState;
import com.huawei.nce.tools.tncommoncbb.collect.model.PfmMonModel;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.HttpRequest;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.Param;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.RequestBody;
import com.huawei.ncetools.netdata.ndipluginsdk.http.model.ResponseEvent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 提供NMS采集方法
 */
public final class NmsCollectUtil {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NmsCollectUtil.class);

    /**
     * Prefix written at the very start of every file that saveInfoToFile creates, before the title
     * and the rows.
     */
    private static final byte[] BOM_TITLE = new byte[]{(byte) 0xEF, (byte) 0xBB, (byte) 0xBF};

    /**
     * 构造函数
     */
    private NmsCollectUtil() {
        // do nothing
    }

    /**
     * 拼接body字符串
     *
     * @param logOp 逻辑运算符
     * @param name 参数查询关键字
     * @param value 参数值
     * @param marker 游标id
     * @return body字符串
     */
    public static String splicingBody(String logOp, String name, String value, String marker) {
        // Only value is inserted unquoted, so it must already be JSON array text such as
        // JSON.toJSONString output; logOp, name and marker are wrapped in quotes without escaping.
        // For example, logOp "and", name "nativeId", value ["a"] and marker "m1" give a filter of
        // nativeId in ["a"] with marker "m1".
        return "{\"condition\": "
            + "{\"filter\": "
            + "{\"logOp\": \"" + logOp + "\","
            + "\"simple\": "
            + "[{\"name\": \"" + name + "\","
            + "\"operator\": \"in\","
            + "\"value\": " + value + "}]}},"
            + "\"marker\":\"" + marker + "\"}";
    }

    /**
     * 字符串分割，获取特定字符
     *
     * @param param 参数
     * @param regex 正则表达式
     * @return 特定字符
     */
    public static String matchRegex(String param, String regex) {
        // Stays empty when nothing matches, so callers get "" rather than null.
        String matchStr = "";
        Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        // The input is trimmed first and matched case-insensitively, and only capture group 1 of
        // the first match is returned, so regex must contain at least one group. For example,
        // "NE=1,FR=2,S=5" with "FR=([0-9]+)\\s*" yields "2".
        Matcher matcher = pattern.matcher(param.trim());
        if (matcher.find()) {
            matchStr = matcher.group(1);
        }
        return matchStr;
    }

    /**
     * 获取网元文件nativeIdList
     *
     * @param phyNeIdList 网元ID
     * @param fileList 文件列表
     * @param exportFilePath 备份文件路径
     * @return List<String> 网元nativeList
     * @throws IOException IOException
     */
    public static List<String> getNewPhyNeIdList(List<String> phyNeIdList, List<String> fileList, String exportFilePath)
        throws IOException {
        // With no export path, the input list is returned as is and fileList is left untouched.
        if (StringUtils.isEmpty(exportFilePath)) {
            return phyNeIdList;
        }
        // Every .txt file under hfs_public/script/<exportFilePath> is listed recursively.
        String hfsFilePath = "hfs_public/script" + File.separatorChar + exportFilePath;
        Collection<File> files = getFileCollection(hfsFilePath, "txt");
        List<String> newPhyNeIdList = new ArrayList<>();
        boolean filesAdded = false;
        for (String phyNeId : phyNeIdList) {
            boolean fileStatus = false;
            for (File file : files) {
                // An id counts as covered if any file name contains it, ignoring case; only ids
                // with no such file go into the returned list.
                if (StringUtils.containsIgnoreCase(file.getName(), phyNeId)) {
                    fileStatus = true;
                }
                // File paths are added to fileList only during the first outer pass, so each file
                // appears once. If phyNeIdList is empty, nothing is added.
                if (!filesAdded) {
                    // Every occurrence of the /opt/backup/ftpboot prefix is stripped from the
                    // canonical path.
                    fileList.add(StringUtils.remove(file.getCanonicalPath(), "/opt/backup/ftpboot"));
                }
            }
            filesAdded = true;
            if (!fileStatus) {
                newPhyNeIdList.add(phyNeId);
            }
        }
        return newPhyNeIdList;
    }

    /**
     * 获取文件集合
     *
     * @param dirPath 文件路径
     * @param fileType 文件类型
     * @return 文件集合
     * @throws IOException IOException
     */
    public static Collection<File> getFileCollection(String dirPath, String fileType) throws IOException {
        Collection<File> fileCollection = new ArrayList<>();
        HFSFile hfsFile = new HFSFile(dirPath);
        // 查询已导出NMS全量配置文件
        // 文件夹存在时从服务端同步文件
        if (hfsFile.exists()) {
            // Files are pulled from the server only when the HFS directory already exists;
            // otherwise the local check below decides.
            HFSUtil.syncFromServer(dirPath, true);
        }
        File file = new File(hfsFile.getCanonicalPath());
        // 获取全量数据文件集合
        if (file.exists()) {
            // The extension is given without a dot, and subdirectories are searched. If the local
            // directory is missing, the empty list from above is returned.
            fileCollection = FileUtils.listFiles(file, new String[]{fileType}, true);
        }
        return fileCollection;
    }

    /**
     * 获取GET请求
     *
     * @param url url
     * @param params params
     * @return httpRequest
     */
    public static HttpRequest getHttpRequestGet(String url, List<Param> params) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setMethod("GET");
        httpRequest.setName(url);
        // Params are set only when non-empty, so an empty list leaves the request's params unset.
        if (CollectionUtils.isNotEmpty(params)) {
            httpRequest.setParams(params);
        }
        return httpRequest;
    }

    /**
     * 获取POST请求
     *
     * @param url url
     * @param body body
     * @return httpRequest
     */
    public static HttpRequest getHttpRequestPost(String url, String body) {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setMethod("POST");
        httpRequest.setName(url);
        RequestBody requestBody = new RequestBody();
        requestBody.setValue(body);
        httpRequest.setRequestBody(requestBody);
        return httpRequest;
    }

    /**
     * 获取继续请求事件
     *
     * @param httpRequest httpRequest
     * @return ResponseEvent
     */
    public static ResponseEvent getContinueEvent(HttpRequest httpRequest) {
        // Tells the caller to send httpRequest next, marking the current step as succeeded.
        ResponseEvent responseEvent = new ResponseEvent();
        // 执行下一个请求
        responseEvent.setContinue(true);
        // true表示成功，false失败
        responseEvent.setResult(true);
        responseEvent.setNextHttpRequest(httpRequest);
        return responseEvent;
    }

    /**
     * 获取结果
     *
     * @param result result
     * @param isContinue isContinue
     * @return ResponseEvent
     */
    public static ResponseEvent getResponseEvent(boolean result, boolean isContinue) {
        ResponseEvent responseEvent = new ResponseEvent();
        // The error code and message are set even when result is true; failure paths such as
        // saveFile overwrite the message with a more specific one.
        responseEvent.setErrorCode("512");
        responseEvent.setErrorMsg("WDM_NMS_COLLECT_FAILED");
        responseEvent.setResult(result);
        responseEvent.setContinue(isContinue);
        return responseEvent;
    }

    /**
     * 批量导出脚本任务请求体
     *
     * @param phyIDList phyIDList
     * @param parentSubnetIDList parentSubnetIDList
     * @param userID userID
     * @return body
     */
    public static String getScriptExportTaskBody(List<Integer> phyIDList, List<String> parentSubnetIDList,
        String userID) {
        // userID is inserted without quotes, so it appears in the body as a raw JSON token and
        // should be numeric text.
        return "{\"phyIDList\":" + JSON.toJSONString(phyIDList) + "," + "\"parentSubnetIDList\":" + JSON.toJSONString(
            parentSubnetIDList) + "," + "\"userID\":" + userID + "}";
    }

    /**
     * 批量查询NBI批量导出脚本任务进度请求体
     *
     * @param taskId taskId
     * @param misId misId
     * @return body
     */
    public static String getTaskPercentBody(int taskId, int misId) {
        return "{\"taskID\":" + taskId + "," + "\"misID\":" + misId + "}";
    }

    /**
     * 远程查询单板以及单板类型请求体
     *
     * @param userId userId
     * @param pfmMonModelList pfmMonModelList
     * @param custompath custompath
     * @return body
     */
    public static String getQueryBody(String userId, List<PfmMonModel> pfmMonModelList, String custompath) {
        // cpList is serialized from the models; the other fields are fixed literals except userId
        // (unquoted) and custompath (quoted, not escaped).
        return "{\"userID\":" + userId + "," + "\"cpList\":" + JSON.toJSONString(pfmMonModelList) + "," + "\"parentSubnetIDList\":"
            + "[],\"periodType\":1,\"period\":16,\"mainTypeList\":[10,11,16,18,34],\"customPath\":\"" + custompath + "\"}";
    }

    /**
     * 获取网元
     *
     * @param neUuidList neUuidList
     * @param conditionParam conditionParam
     * @param marker marker
     * @return httpRequest
     */
    public static HttpRequest getNeInfos(List<String> neUuidList, String conditionParam, String marker) {
        // An empty id list yields a blank HttpRequest with no method or URL set, rather than null.
        if (CollectionUtils.isEmpty(neUuidList)) {
            LOGGER.info("neUuidList is empty");
            return new HttpRequest();
        }

        // 构造body
        String body = splicingBody("and", conditionParam, JSON.toJSONString(neUuidList), marker);

        // 拼接http请求
        return getHttpRequestPost("/rest/resource/v3/instances/objects/FixedNetworkElement/actions/query",
            body);
    }

    /**
     * 根据trailId列表获取路径信息请求
     *
     * @param tableName tableName
     * @param trailidList trailidList
     * @param marker marker
     * @return httpRequest
     */
    public static HttpRequest getTrailInfo(String tableName, List<String> trailidList, String marker) {
        // tableName becomes a path segment. Trail ids are combined with "or", unlike the "and"
        // used for elements and cards.
        String url = "/rest/resource/v3/instances/objects/" + tableName + "/actions/query";

        // 拼装请求体
        String body = splicingBody("or", "trailId", JSON.toJSONString(trailidList), marker);

        return getHttpRequestPost(url, body);
    }

    /**
     * 保存nms导出文件
     *
     * @param filePathList filePathList
     * @param hfsRemoteDir hfsFilePath
     * @param dirName dirName
     * @return ResponseEvent
     */
    public static ResponseEvent saveFile(List<String> filePathList, String hfsRemoteDir, String dirName) {
        // Starts as a failure event; each early return only changes its message, and success
        // returns a fresh event.
        ResponseEvent responseEvent = getResponseEvent(false, false);

        // 判空处理
        if (CollectionUtils.isEmpty(filePathList)) {
            LOGGER.info("fileList is empty to save dirName {}", dirName);
            responseEvent.setErrorMsg("WDM_NMS_COLLECT_FILES_NULL");
            return responseEvent;
        }

        // 创建nms配置文件hfs保存路径
        String targetRemoteDir = hfsRemoteDir + File.separator + dirName;
        // The target is hfsRemoteDir/dirName. An existing directory counts as created.
        if (!createHfsFile(targetRemoteDir)) {
            LOGGER.info("hfsFile {} create failed", targetRemoteDir);
            responseEvent.setErrorMsg("WDM_NMS_HFSFILE_CREAT_FAILE");
            return responseEvent;
        }

        // 复制文件至上述创建文件夹
        try {
            // Order matters: copy into the directory, zip it to a sibling "<dir>.zip", delete the
            // unzipped directory, then sync the parent so only the zip remains.
            saveLogFileToDir(filePathList, targetRemoteDir);
            // 本地目录全路径
            String fullDirPath = HFSUtil.getAbsolutePath(targetRemoteDir);
            // 压缩文件
            ZipCompressorUtil zipCompressorUtil = new ZipCompressorUtil(fullDirPath + ".zip");
            if (!zipCompressorUtil.compressZip(fullDirPath)) {
                LOGGER.info("dir {} Compressor Zip failed", fullDirPath);
                responseEvent.setErrorMsg("WDM_NMS_COMPRESS_FILE_FAILE");
                return responseEvent;
            }

            // 删除hfs文件
            HFSFile hfsFile = new HFSFile(targetRemoteDir);
            // The delete and sync results are only logged and do not change the returned result.
            boolean delFalg = hfsFile.delTree();

            // 同步至服务端
            int syncFlag = HFSUtil.syncToServer(hfsRemoteDir, true);
            LOGGER.info("targetRemoteDir {} delFalg {} syncFlag {}", targetRemoteDir, delFalg, syncFlag);
        } catch (IOException e) {
            // An IOException from copying at any point leaves files already copied in place and
            // reports WDM_NMS_SAVE_FILE_FAILE.
            LOGGER.info("hfsRemoteDir {} dirName {} save failed", hfsRemoteDir, dirName);
            responseEvent.setErrorMsg("WDM_NMS_SAVE_FILE_FAILE");
            return responseEvent;
        }
        LOGGER.info("hfsRemoteDir {} dirName {} save sucess", hfsRemoteDir, dirName);
        return getResponseEvent(true, false);
    }

    /**
     * 创建hfs文件保存路径
     *
     * @param targetRemoteDir targetRemoteDir
     * @return boolean
     */
    public static boolean createHfsFile(String targetRemoteDir) {
        // 本地创建文件夹
        String fullDirPath = HFSUtil.getAbsolutePath(targetRemoteDir);
        File file = new File(fullDirPath);
        // An existing directory returns true without syncing.
        if (file.exists()) {
            return true;
        }
        // A new directory counts only if the follow-up sync returns 0; a failed mkdirs returns
        // false.
        if (file.mkdirs()) {
            // 若创建成功，同步至服务端
            return HFSUtil.syncToServer(targetRemoteDir, true) == 0;
        }
        return false;
    }

    /**
     * 复制日志文件至保存目录
     *
     * @param needSyncFileList needSyncFileList
     * @param targetSaveRemoteDir targetSaveRemoteDir
     * @throws IOException 复制文件异常
     */
    public static void saveLogFileToDir(List<String> needSyncFileList, String targetSaveRemoteDir) throws IOException {
        // 获取目标文件夹，hfs文件
        HFSFile hfsDirFile = new HFSFile(targetSaveRemoteDir);
        // Copies go into the local path that HFS maps the target directory to, so saveFile must
        // sync afterwards for them to reach the server.
        File localDirFile = new File(hfsDirFile.getCanonicalPath());

        // 逐个复制文件到目标文件夹
        for (String hfsFilePathStr : needSyncFileList) {
            HFSFile hfsFile = new HFSFile(hfsFilePathStr);
            // The first failing copy throws and stops the loop, leaving the earlier copies in
            // place.
            FileUtils.copyFileToDirectory(hfsFile, localDirFile);
        }
    }

    /**
     * 删除文件
     *
     * @param needDelFileList needDelFileList
     * @throws IOException 删除文件异常
     */
    public static void delFiles(List<String> needDelFileList) throws IOException {
        for (String hfsFilePathStr : needDelFileList) {
            HFSFile hfsFile = new HFSFile(hfsFilePathStr);
            // The delTree result is ignored, so a path that could not be deleted is skipped
            // silently.
            hfsFile.delTree();
        }
    }

    /**
     * 工具类休眠
     *
     * @param time time
     */
    public static void sleepTime(int time) {
        try {
            // The time is in seconds. An interruption ends the wait early and is only logged, not
            // rethrown.
            TimeUnit.SECONDS.sleep(time);
        } catch (InterruptedException e) {
            LOGGER.info("Waiting for time was interrupted");
        }
    }

    /**
     * 保存到文件
     *
     * @param hfsFileFullPath hfsFileFullPath
     * @param infoList infoList
     * @param title title
     * @throws IOException IO异常
     */
    public static void saveInfoToFile(String hfsFileFullPath, List<String> infoList, String title) throws IOException {
        // The file is opened through BucketWriter and closed at the end of this method.
        BucketWriter bucketWriter = new BucketWriter(hfsFileFullPath, true);
        bucketWriter.write(BOM_TITLE);

        // 写title
        if (StringUtils.isNotEmpty(title)) {
            StringBuilder builder = new StringBuilder();
            // Only the title gets a CRLF appended. Info strings are written byte for byte, so each
            // must carry its own line ending.
            builder.append(title).append("\r\n");
            bucketWriter.write(builder.toString().getBytes(StandardCharsets.UTF_8));
        }

        // 写内容
        for (String infoStr : infoList) {
            bucketWriter.write(infoStr.getBytes(StandardCharsets.UTF_8));
        }
        bucketWriter.close();
    }

    /**
     * 将时间格式化
     *
     * @param timeStamp 时间戳
     * @return 时间
     */
    public static String timeFormate(String timeStamp) {
        // Only 10-digit (seconds) and 13-digit (milliseconds) strings are converted; null, empty
        // or other lengths are returned unchanged. Non-digit text of those lengths makes parseLong
        // throw.
        if (StringUtils.isEmpty(timeStamp) || (timeStamp.length() != 13 && timeStamp.length() != 10)) {
            return timeStamp;
        }
        // The output is rendered in the JVM's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

        if (timeStamp.length() == 10) {
            // For example, "1700000000" becomes 1700000000000 ms before formatting.
            return sdf.format(new Date(Long.parseLong(timeStamp) * 1000L));
        } else {
            return sdf.format(new Date(Long.parseLong(timeStamp)));
        }
    }

    /**
     * 过滤回车换行符
     *
     * @param srcStr 原始字符串
     * @return 替换后字符串
     */
    public static String replaceWrap(String srcStr) {
        // 判空
        if (StringUtils.isEmpty(srcStr)) {
            return srcStr;
        }
        // 正则表达式替换回车换行符
        return srcStr.replaceAll("(\r\n)|(\n\r)|(\n)|(\r)|(\\\\r)|(\\\\n)", "");
    }

    /**
     * 根据网元信息构造网元单板信息
     *
     * @param jsonArray jsonArray
     * @param pfmMonModelMap pfmMonModelMap
     * @param nativeIdList nativeIdList
     */
    public static void parseNeInfo(JSONArray jsonArray, Map<String, PfmMonModel> pfmMonModelMap,
        List<String> nativeIdList) {
        // A null or empty array leaves the map and list unchanged.
        if (jsonArray == null || jsonArray.size() <= 0) {
            return;
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            PfmMonModel pfmMonModel = new PfmMonModel();
            // Each element becomes a model holding only the physical id. It is keyed by nativeId
            // so parseNeCardInfo can attach cards to it later.
            pfmMonModel.setPhyID(object.getInteger("Qx.physicalId"));
            String nativeId = object.getString("nativeId");
            // A repeated nativeId replaces the map entry but is appended to the list again.
            pfmMonModelMap.put(nativeId, pfmMonModel);
            nativeIdList.add(nativeId);
        }
    }

    /**
     * 获取网元下的所有单板
     *
     * @param nativeIdList nativeIdList
     * @param conditionParam conditionParam
     * @param marker marker
     * @return httpRequest
     */
    public static HttpRequest getNeCardInfo(List<String> nativeIdList, String conditionParam, String marker) {
        // Same contract as getNeInfos, but queries the cards of the given element native ids.
        if (CollectionUtils.isEmpty(nativeIdList)) {
            LOGGER.info("nativeIdList is empty");
            return new HttpRequest();
        }

        // 构造body
        String body = splicingBody("and", conditionParam, JSON.toJSONString(nativeIdList), marker);

        // 拼接http请求
        return getHttpRequestPost("/rest/resource/v3/instances/objects/FixedNetworkCard/actions/query",
            body);
    }

    /**
     * 从map中获取需要发送的http
     *
     * @param taskStatusMap taskStatusMap
     * @param httpRequestMap httpRequestMap
     * @return httpRequest
     */
    public static HttpRequest getHttpRequestInMap(Map<String, EnumInitializerState> taskStatusMap,
        Map<String, HttpRequest> httpRequestMap) {
        HttpRequest httpRequest = new HttpRequest();
        // Returns the first entry, in httpRequestMap's iteration order, whose status is NEW. Keys
        // missing from taskStatusMap give null and are skipped; if none match, a blank request is
        // returned.
        for (Map.Entry<String, HttpRequest> requestMap : httpRequestMap.entrySet()) {
            String requestKey = requestMap.getKey();
            EnumInitializerState mapStatus = taskStatusMap.get(requestKey);
            if (mapStatus == EnumInitializerState.NEW) {
                httpRequest = requestMap.getValue();
                LOGGER.info("httpRequest {} postResponse", requestKey);
                break;
            }
        }
        return httpRequest;
    }

    /**
     * 解析网元单板信息
     *
     * @param responseJsonObject responseJsonObject
     * @param pfmMonModelMap pfmMonModelMap
     * @param pfmMonModelList pfmMonModelList
     */
    public static void parseNeCardInfo(JSONObject responseJsonObject, Map<String, PfmMonModel> pfmMonModelMap,
        List<PfmMonModel> pfmMonModelList) {
        JSONArray jsonArray = responseJsonObject.getJSONArray("objList");
        // A missing or empty objList adds nothing.
        if (jsonArray == null || jsonArray.size() <= 0) {
            return;
        }
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            String neNativeId = object.getString("neNativeId");
            PfmMonModel pfmMonModel = pfmMonModelMap.get(neNativeId);
            // Cards whose owning element was not recorded by parseNeInfo are skipped.
            if (pfmMonModel == null) {
                continue;
            }
            // 还原单板信息
            PfmMonModel pfmMonModelNew = new PfmMonModel();
            pfmMonModelNew.setPhyID(pfmMonModel.getPhyID());
            String nativeId = object.getString("nativeId");
            // Frame and slot are read from the card's nativeId. If either is absent, matchRegex
            // returns "" and parseInt throws NumberFormatException.
            String frameId = matchRegex(nativeId, "FR=([0-9]+)\\s*");
            String slotId = matchRegex(nativeId, "S=([0-9]+)\\s*");
            // The frame goes into the upper 16 bits. For example, FR=2 and S=5 give 2*65536+5 =
            // 131077.
            pfmMonModelNew.setSlotID(Integer.parseInt(frameId) * 65536 + Integer.parseInt(slotId));
            pfmMonModelNew.setCpType(object.getInteger("cardType"));
            pfmMonModelList.add(pfmMonModelNew);
        }
    }

    /**
     * 获取单板
     *
     * @param pfmMonModelList pfmMonModelList
     * @return pfmMonModels
     */
    public static List<PfmMonModel> getPfmMonModels(List<PfmMonModel> pfmMonModelList) {
        List<PfmMonModel> pfmMonModels = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(pfmMonModelList)) {
            // Takes at most the first 200 entries and removes them from the input list, so
            // repeated calls page through it. For example, 450 entries give batches of 200, 200
            // and 50, then an empty list.
            for (int i = 0; i < pfmMonModelList.size() && i < 200; i++) {
                pfmMonModels.add(pfmMonModelList.get(i));
            }
            pfmMonModelList.removeAll(pfmMonModels);
        }
        return pfmMonModels;
    }

    /**
     * 根据meDnList获取告警或历史告警的POST请求体
     *
     * @param requestType 请求类型 Alarms EvtLogs
     * @param meDnList 网元网管唯一标识列表
     * @param iterator 查询定位器
     * @return POST请求
     */
    public static HttpRequest getAlarmAndEventsPost(String requestType, List<String> meDnList, String iterator) {
        // requestType is a URL segment, for example Alarms or EvtLogs as the Javadoc lists, and
        // the body filters on the given MEDN values.
        return getHttpRequestPost("/rest/fault/v1/" + requestType + "/scroll",
            alarmsOrEventsBody(JSON.toJSONString(meDnList), iterator));
    }

    /**
     * alarms/EvtLogs请求体
     *
     * @param value 网元网管唯一标识列表
     * @param iterator 查询定位器
     * @return body
     */
    public static String alarmsOrEventsBody(String value, String iterator) {
        // value must be JSON array text and is inserted unquoted. iterator is quoted, and each
        // page requests 200 records.
        return "{\"query\": {"
            + "\"filters\": [{"
            + "\"name\": \"MEDN\","
            + "\"field\": \"MEDN\","
            + "\"operator\": \"in\","
            + "\"values\": " + value + "}]},"
            + "\"iterator\":\"" + iterator + "\","
            + "\"size\": 200}";
    }

    /**
     * GET请求
     *
     * @param csns csns
     * @param taskKey 任务key
     * @return GET请求
     */
    public static HttpRequest getAlarmAndEventsGet(List<Integer> csns, String taskKey) {
        // The ids become repeated query parameters; for example, csns [1,2,3] gives
        // "/rest/fault/v1/<taskKey>?csns=1&csns=2&csns=3".
        String reqUrl = String.format(Locale.ENGLISH, "/rest/fault/v1/" + taskKey + "?csns=%s", StringUtils.join(csns,
            "&csns="));
        // The empty list means getHttpRequestGet leaves params unset, because the ids are already
        // in the URL.
        return getHttpRequestGet(reqUrl, new ArrayList<>());
    }

    /**
     * 获取信息写入文件
     *
     * @param bucketWriter 文件
     * @param jsonArray 告警信息
     * @param keys keys
     * @throws IOException IO异常
     */
    public static void writeInfoToFile(BucketWriter bucketWriter, JSONArray jsonArray, List<String> keys)
        throws IOException {

        // Each JSON object becomes one CSV row, with the columns in the order of keys.
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject object = jsonArray.getJSONObject(i);
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : keys) {
                // A missing key gives null, which passes the checks below unchanged (unless the
                // key is severity) and is written as the text "null".
                String value = object.getString(key);
                // 时间资源格式化
                if (StringUtils.containsIgnoreCase(key, "utc") || StringUtils.containsIgnoreCase(key, "time")) {
                    // Any key containing utc or time, ignoring case, goes through timeFormate, so
                    // only 10- or 13-character values are converted.
                    value = NmsCollectUtil.timeFormate(value);
                }
                // 告警级别特殊处理
                if (StringUtils.equalsIgnoreCase(key, "severity")) {
                    AlarmSeverityEnum alarmSeverityEnum = AlarmSeverityEnum.getEmuByNum(value);
                    value = alarmSeverityEnum.getSeverityName();
                }
                // 用双引号来表示这个字段，并且""表示字段内有双引号
                if (StringUtils.containsIgnoreCase(value, "\"")) {
                    // Inner quotes are doubled so the value stays one quoted CSV field; for
                    // example, a"b is written as "a""b".
                    value = StringUtils.replace(value, "\"", "\"\"");
                }
                stringBuilder.append("\"").append(value).append("\"").append(",");
            }
            String infos = stringBuilder.toString();
            // Drops the trailing comma and ends the row with CRLF. keys must be non-empty,
            // otherwise this substring call throws.
            infos = infos.substring(0, infos.length() - 1) + "\r\n";
            bucketWriter.write(infos.getBytes(StandardCharsets.UTF_8));
        }
    }
}
