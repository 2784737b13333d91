/*
 * Builds the request for a collection job that pulls one device's files over SFTP within a time
 * window. buildUniCollectReq is the only public entry. It looks up the device's extended
 * communication parameters and assembles the EQX or SSH login details and the device identity into
 * one south-bound NE entry. It then pairs an SFTP input plugin, which carries the formatted time
 * range, with a fixed file output plugin. Password char arrays read during the build are
 * overwritten with zero chars once they have been set on the CLI info.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.JsonUtils;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.NeInfoUtil;
import com.huawei.nce.anlydiagnoseservice.common.dependency.nequery.params.NetConfProtocolParam;
import com.huawei.nce.anlydiagnoseservice.common.model.NeInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.ErrorCode;
import com.huawei.nce.anlydiagnoseservice.necollect.model.eqx.ExtendBO;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.BaseInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.CliInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.CollectMetric;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.InputPlugin;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.OutputPlugin;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.PluginConfig;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.ProtocolInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.SouthNeInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.unicollect.UniCollectReq;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * UniCollectRequest util
 *
 */
public final class UniCollectRequestUtil {
    private static final OssLog LOGGER = OssLogFactory.getLogger(UniCollectRequestUtil.class);

    private UniCollectRequestUtil() {
    }

    /**
     * 建立采集请求
     *
     * @param param 设备信息
     * @param neInfo 网元信息
     * @param timeZone 设备时区
     * @param fdn 网元fdn
     * @return UniCollectReq  采集请求
     * @throws AnlyServiceException 场景异常
     */
    public static UniCollectReq buildUniCollectReq(DeviceTaskParam param, NeInfo neInfo,
            String timeZone, String fdn) throws AnlyServiceException {
        LOGGER.info("Begin build UniCollectReq.");
        // Queries extended parameters for the single resource id and uses the first element; an
        // empty result list makes get(0) throw IndexOutOfBoundsException.
        ExtendBO extendBO = NeCommuParamQueryUtil.queryExtendBOs(Collections.singletonList(neInfo.getResId())).get(0);
        SouthNeInfo southNeInfo = buildSouthNeInfo(buildCliInfo(fdn, extendBO),
                buildBaseInfo(neInfo, param.getDeviceId(), extendBO.getPhyNeId()));
        PluginConfig pluginConfig = buildPluginConfig(buildInputPlugin(param.getStartTime(),
                param.getEndTime(),
                timeZone, param.getFileNums()));
        UniCollectReq uniCollectReq = new UniCollectReq();
        uniCollectReq.setAppName("netWorkInsight");
        uniCollectReq.setCollectMetric(buildCollectMetric(param.getTaskName()));
        uniCollectReq.setCollectInterval(0);
        // A request built here always carries exactly one NE entry.
        uniCollectReq.setNeInfos(Collections.singletonList(southNeInfo));
        uniCollectReq.setPluginConfig(pluginConfig);
        return uniCollectReq;
    }

    private static PluginConfig buildPluginConfig(InputPlugin inputPlugin) {
        PluginConfig pluginConfig = new PluginConfig();
        pluginConfig.setInputPlugin(inputPlugin);
        pluginConfig.setOutputPlugin(buildOutputPlugin());
        return pluginConfig;
    }

    private static CollectMetric buildCollectMetric(String taskName) {
        CollectMetric collectMetric = new CollectMetric();
        collectMetric.setResource("kpi");
        // A null task name falls back to "kpiFile" as the single metric name.
        collectMetric.setNames(Collections.singletonList(taskName == null ? "kpiFile" : taskName));
        return collectMetric;
    }

    private static OutputPlugin buildOutputPlugin() {
        OutputPlugin outputPlugin = new OutputPlugin();
        outputPlugin.setId("com.huawei.nce.collector.output.odae.ODAEFileOutput");
        outputPlugin.setParams("");
        return outputPlugin;
    }

    /**
     * Builds the SFTP input plugin. Its params are a JSON map holding the time range and, when
     * set, a file count.
     */
    private static InputPlugin buildInputPlugin(Long startTime, Long endTime, String timeZone,
            int fileNums) {
        InputPlugin inputPlugin = new InputPlugin();
        inputPlugin.setId("com.huawei.nce.collector.sftp.SftpReceiver");
        Map<String, String> timeRangeMap = new HashMap<>(16);
        // The pattern ends in a numeric offset, for example "+0800" for a zone eight hours ahead.
        // TimeZone.getTimeZone returns GMT for an ID it does not recognise.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z",
                Locale.getDefault(Locale.Category.FORMAT));
        sdf.setTimeZone(TimeZone.getTimeZone(timeZone));
        timeRangeMap.put("timeRangeFrom", sdf.format(new Date(startTime)));
        timeRangeMap.put("timeRangeTo", sdf.format(new Date(endTime)));
        // When fileNums is 0, the latestFileNum key is left out of the params.
        if (fileNums != 0) {
            timeRangeMap.put("latestFileNum", String.valueOf(fileNums));
        }
        inputPlugin.setParams(JsonUtils.toJson(timeRangeMap));
        return inputPlugin;
    }

    private static SouthNeInfo buildSouthNeInfo(CliInfo cliInfo, BaseInfo baseInfo) {
        ProtocolInfo protocolInfo = new ProtocolInfo();
        protocolInfo.setCliInfo(cliInfo);
        SouthNeInfo southNeInfo = new SouthNeInfo();
        southNeInfo.setBaseInfo(baseInfo);
        southNeInfo.setProtocolInfo(protocolInfo);
        return southNeInfo;
    }

    /**
     * The EQX branch copies port, key, user and SSL switch from extendBO. The SSH branch reads
     * NetConf parameters by fdn and throws GET_SSH_PARAM_FAIL when checkParamsIsEmpty reports them
     * empty.
     */
    private static CliInfo buildCliInfo(String fdn, ExtendBO extendBO) throws AnlyServiceException {
        CliInfo cliInfo = new CliInfo();
        if (extendBO.useEqx()) {
            cliInfo.setPort(extendBO.getPort());
            cliInfo.setPsKey(extendBO.getPsKey());
            cliInfo.setUsername(extendBO.getUsername());
            cliInfo.setSslSwitch(extendBO.isSslSwitch());
            cliInfo.setType("EQX");
        } else {
            NetConfProtocolParam netConfProtocolParam = NeInfoUtil.getNeComm(fdn);
            if (netConfProtocolParam.checkParamsIsEmpty()) {
                LOGGER.error("Get SSH param failed.");
                throw new AnlyServiceException(ErrorCode.GET_SSH_PARAM_FAIL.getValue());
            }
            cliInfo.setPort(netConfProtocolParam.getPort());
            cliInfo.setPsKey(netConfProtocolParam.getPsKey());
            cliInfo.setUsername(netConfProtocolParam.getUsername());
            cliInfo.setType("SSH");
            // The NetConf key array is zeroed after it has been passed to cliInfo.
            Arrays.fill(netConfProtocolParam.getPsKey(), '\0');
        }
        // extendBO's key array is zeroed in both branches, including SSH, where it was never
        // copied.
        Arrays.fill(extendBO.getPsKey(), '\0');
        return cliInfo;
    }

    private static BaseInfo buildBaseInfo(NeInfo neInfo, String deviceId, String phyNeId) {
        BaseInfo baseInfo = new BaseInfo();
        baseInfo.setPhyNeId(phyNeId);
        baseInfo.setDeviceId(deviceId);
        baseInfo.setGroupId("default");
        baseInfo.setIp(neInfo.getIpAddress());
        baseInfo.setVendor("HUAWEI");
        // All whitespace is stripped from the product name, so "AB 12 C" becomes "AB12C".
        baseInfo.setProductType(neInfo.getProductName().replaceAll("\\s+", ""));
        baseInfo.setProductVersion(neInfo.getProductVersion());
        baseInfo.setSysname(neInfo.getShowName());
        return baseInfo;
    }
}
