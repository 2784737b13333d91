/*
 * Keeps a static map from error code to NBIExceptionInfo and fills it lazily on the first lookup.
 * Filling first adds one entry per NBIExceptionTypeEnum constant. It then parses each file in the
 * app root's pub/nbierrorcode directory whose name matches the errorinfo pattern as an
 * NBIExceptionInfos JSON document and puts those entries over the built-in ones. A file entry with
 * an existing code therefore replaces the built-in info. Files that cannot be read or parsed are
 * logged and skipped.
 */
package com.huawei.nce.nbiapisdk.exception;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.roa.util.clientsdk.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * ְ Description 异常信息管理类
 */
public final class NBIExceptionInfoMgr {
    private static final OssLog LOGGER = OssLogFactory.getLogger(NBIExceptionInfoMgr.class);

    /**
     * 错误信息存储集合
     */
    private static Map<String, NBIExceptionInfo> nbiExceptionMap = new HashMap<>();

    private NBIExceptionInfoMgr() {
        initErrorInfos();
    }

    /**
     * 初始化异常信息
     */
    private static void initErrorInfos() {
        LOGGER.info("start to init error infos.");
        // The enum entries are added before any file is read, so they stay available even when the
        // directory is missing or holds no valid file and the method returns early.
        for (NBIExceptionTypeEnum typeEnum : NBIExceptionTypeEnum.values()) {
            NBIExceptionInfo temp = new NBIExceptionInfo();
            temp.setErrorCode(typeEnum.getErrorCode());
            temp.setErrorTag(typeEnum.getErrorTag());
            temp.setStatusCode(typeEnum.getStatusCode());
            nbiExceptionMap.put(typeEnum.getErrorCode(), temp);
        }

        NBIExceptionInfos nbiExceptionInfos = loadExErrorInfo();
        if (nbiExceptionInfos == null || nbiExceptionInfos.getNbiExceptionInfo() == null
                || nbiExceptionInfos.getNbiExceptionInfo().isEmpty()) {
            LOGGER.error("load custom extended exception info failed, nbiExceptionInfos is invalid.");
            return;
        }
        for (NBIExceptionInfo nbiExceptionInfo : nbiExceptionInfos.getNbiExceptionInfo()) {
            // Because file entries are put after the enum entries, they override built-in codes.
            // Between files, the order returned by listFiles decides which entry wins, and Java
            // does not specify that order.
            nbiExceptionMap.put(nbiExceptionInfo.getErrorCode(), nbiExceptionInfo);
        }
        LOGGER.info("init error infos finished.");
    }

    /**
     * 加载扩展的异常信息
     *
     * @return NBIExceptionInfos对象
     */
    private static NBIExceptionInfos loadExErrorInfo() {
        File directory = new File(DefaultEnvUtil.getAppRoot() + "/pub/nbierrorcode/");
        File[] files = directory.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read, and an empty
        // array when the directory holds no files.
        if (files == null) {
            LOGGER.error("There is no error info file in the directory,please check.");
            return null;

        }
        NBIExceptionInfos nbiExceptionInfos = new NBIExceptionInfos();
        for (File f : files) {

            if (isErrorInfoFilename(f.getName())) {
                NBIExceptionInfos temp = getErrorInfoDes(f);
                if (temp != null) {
                    List<NBIExceptionInfo> tempInfoList = temp.getNbiExceptionInfo();
                    List<NBIExceptionInfo> exceptionInfoList = nbiExceptionInfos.getNbiExceptionInfo();
                    // The getter returns the live list, so addAll already grows the accumulated
                    // list, and setting it back stores the same reference.
                    exceptionInfoList.addAll(tempInfoList);
                    nbiExceptionInfos.setNbiExceptionInfo(exceptionInfoList);
                }
            }

        }
        return nbiExceptionInfos;
    }

    /**
     * 读取文件内容转换成异常信息对象
     *
     * @param file file
     * @return NBIExceptionInfos
     */
    private static NBIExceptionInfos getErrorInfoDes(File file) {
        if (file == null) {
            LOGGER.error("convert file to object failed,input param [file] is null.");
            return null;
        }
        NBIExceptionInfos nbiExceptionInfos;
        String content = null;
        try {
            // The whole file is read as UTF-8 text before parsing.
            content = FileUtils.readFileToString(file, "UTF-8");
        } catch (IOException ioException) {
            LOGGER.error("read file content failed,please check the file,[filename]:{}", file.getName());
            return null;
        }
        try {
            // Expects a JSON object whose "nbiExceptionInfo" array holds the entries; unknown
            // properties are ignored by the class annotations.
            nbiExceptionInfos = JsonUtil.unMarshal(content, NBIExceptionInfos.class);
        } catch ( IOException e ) {
            LOGGER.error("failed to unMarshal NBIExceptionInfos.");
            return null;
        }
        return nbiExceptionInfos;
    }

    /**
     * 根据错误码获取错误信息
     *
     * @param errorCode 错误码
     * @return NBIExceptionInfo
     */
    public static NBIExceptionInfo getNbiExceptionType(String errorCode) {
        // After the first call, the enum entries keep the map non-empty, so later calls do not
        // reread the directory. An unknown code returns null, and the callers in NBIException then
        // fall back to INTERNAL_ERR.
        if (nbiExceptionMap == null || nbiExceptionMap.isEmpty()) {
            initErrorInfos();
        }
        return nbiExceptionMap.get(errorCode);
    }

    /**
     * 校验扩展的异常信息文件名格式是否正确
     *
     * @param filename 异常文件名
     * @return boolean
     */
    private static boolean isErrorInfoFilename(String filename) {
        if (StringUtils.isEmpty(filename)) {
            return false;
        }
        // find() looks for the pattern anywhere in the name, and (.+) needs at least one character
        // before "_nbi_errorinfo". So "vpn_nbi_errorinfo.json" matches, while
        // "_nbi_errorinfo.json" does not.
        String regex = "(.+)_nbi_errorinfo.json";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(filename);
        return matcher.find();
    }
}
