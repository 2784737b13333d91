/*
 * Collects log files from a device according to the entry in config/collect_log.json whose collect
 * name matches the one given to the constructor. The class loads and parses that file once, on
 * class initialization, and precomputes for each entry a map from absolute directory to the files
 * wanted there. apply then sends the entry's information commands, lists the matching file names
 * and downloads them, all through CommonLogFile, and reports success.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.service;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.ErrorCatalog;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.log.CollectFile;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.log.LogCollectConfig;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CommonLogFile;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.SimpleIOUtils;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.security.auth.login.AccountException;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 日志获取功能
 *
 */
public class LogCollectFunction
        implements CollectFunction<IContext, INeAgent, List<CmdVo>, ScriptResponse> {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(LogCollectFunction.class);

    private static final String LOG_CONFIG_PATH = "config/collect_log.json";

    /**
     * Null when loading failed; otherwise shared by every instance and only read after the static
     * block.
     */
    private static List<LogCollectConfig> logCollectConfigs;

    static {
        ClassLoader classLoader = LogCollectFunction.class.getClassLoader();
        // On an IOException while reading, the failure is logged and logCollectConfigs stays null,
        // so findLogCollectConfig, and with it the constructor, throws NullPointerException.
        try (InputStream resourceAsStream = classLoader.getResourceAsStream(LOG_CONFIG_PATH);) {
            String jsonText = SimpleIOUtils.read(resourceAsStream);
            logCollectConfigs = JSON.parseArray(jsonText, LogCollectConfig.class);
            logCollectConfigs.forEach(LogCollectFunction::fillAbsoPathMapCollectFiles);
        } catch (IOException e) {
            LOGGER.error("Load log config path error, path is: {}, error: {}", LOG_CONFIG_PATH, e);
        }
    }

    private final LogCollectConfig logCollectConfig;

    /**
     * 构造函数
     */
    public LogCollectFunction(String collectName) {
        // Null when no entry matches; apply then reports a failure instead of collecting.
        this.logCollectConfig = findLogCollectConfig(collectName);
    }

    /**
     * 根据名称查询匹配采集日志配置
     *
     * @param collectName 采集名称
     * @return 日志采集配置
     */
    public static LogCollectConfig findLogCollectConfig(String collectName) {
        // If the file holds two entries with the same name, the first one wins.
        Objects.requireNonNull(logCollectConfigs);
        return logCollectConfigs
                .stream()
                .filter(logCollectConfig -> collectName.equals(logCollectConfig.getCollectName()))
                .findFirst()
                .orElse(null);
    }

    /**
     * Adds a leading and a trailing slash if missing, e.g. "a/b" becomes "/a/b/" and "/a/b/" stays
     * as is.
     */
    private static String converPath(String path) {
        String converDir = path.startsWith("/") ? path : "/" + path;
        converDir = converDir.endsWith("/") ? converDir : converDir + "/";
        return converDir;
    }

    /**
     * Files with an absolute path go under that path with a trailing slash added; when prefixes
     * are configured, each file with a relative path is also added once per prefix, under the
     * prefix joined to the normalized relative path. Without prefixes, relative-path files are
     * left out of the map.
     */
    private static void fillAbsoPathMapCollectFiles(LogCollectConfig logCollectConfig) {
        List<CollectFile> collectFiles = logCollectConfig.getCollectFiles();

        Map<String, List<CollectFile>> absoPathMap = new HashMap<>();

        collectFiles
                .stream()
                .filter(collectFile -> StringUtils.isNotEmpty(collectFile.getAbsoPath()))
                .forEach(collectFile -> {
                    // Normalizing the key lets "x/logs" and "x/logs/" share one list; the copied
                    // file keeps its own path unchanged.
                    String absoPath = collectFile.getAbsoPath().endsWith("/")
                            ? collectFile.getAbsoPath()
                            : collectFile.getAbsoPath() + "/";
                    absoPathMap.computeIfAbsent(absoPath, key -> new ArrayList<>());
                    absoPathMap.get(absoPath).add(new CollectFile(collectFile));
                });

        List<String> prefixCards = logCollectConfig.getPrefixCards();
        if (CollectionUtils.isEmpty(prefixCards)) {
            logCollectConfig.setAbsoPathMap(absoPathMap);
            return;
        }

        List<CollectFile> relativePathFiles = collectFiles
                .stream()
                .filter(collectFile -> StringUtils.isNotEmpty(collectFile.getRelativePath()))
                .collect(Collectors.toList());

        // Example: prefixes "p1" and "p2" with relative path "logs" give the keys "p1/logs/" and
        // "p2/logs/", each holding a copy whose absolute path is set to that key.
        prefixCards.forEach(prefixCard -> relativePathFiles.forEach(collectFile -> {
            String absoPath = prefixCard + converPath(collectFile.getRelativePath());
            CollectFile cf = new CollectFile(collectFile);
            cf.setAbsoPath(absoPath);
            absoPathMap.computeIfAbsent(absoPath, key -> new ArrayList<>());
            absoPathMap.get(absoPath).add(cf);
        }));

        logCollectConfig.setAbsoPathMap(absoPathMap);
    }

    @Override
    public ScriptResponse apply(IContext iContext, INeAgent iNeAgent, List<CmdVo> cmdVos)
            throws AccountException {
        // With no matching entry, fail with OTHER_FAIL and the unknown-error message without
        // touching the device.
        if (logCollectConfigs == null || logCollectConfig == null) {
            ScriptResponse scriptResponse = new ScriptResponse();
            scriptResponse.setErrorCode(EnumScriptErrorCode.OTHER_FAIL);
            scriptResponse.setErrorMsg(ErrorCatalog.UNKNOW_ERROR.toString());
            return scriptResponse;
        }

        // 1. 获取发送命令
        CommonLogFile.sendInformationCmd(iContext, iNeAgent, logCollectConfig);

        // 2. 获取文件列表
        List<String> fileNames = CommonLogFile.getMatchFileNames(iContext, iNeAgent, logCollectConfig);
        LOGGER.info("Download files: {}", Arrays.toString(fileNames.toArray()));

        // 3. 文件下载
        CommonLogFile.downloadFiles(iContext, iNeAgent, fileNames);

        // Success is reported once all three steps return; an exception thrown by them is not
        // caught here.
        return BaseCollectSrv.buildSuccessResponse(iContext);
    }

}
