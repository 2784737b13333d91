/*
 * Entry point the collection platform calls to run one collect item on one network element. run
 * resolves the product type and VRP version, optionally refines the version from live "display
 * version" output, and looks up the collect function BaseCollectSrv holds for that item, type and
 * version. For supported items it turns off paging on the device, runs the item's command list,
 * and attaches the echoed messages MsgDataMgr holds for the element to the response. An unknown
 * product type fails before any command is sent, and send failures map to SEND_COMMAND_FAIL.
 */
package com.huawei.nce.ptnvrpfault.collect.vrp.controller;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.exception.IngestConnectionException;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.AcousticHornException;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CmdVo;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CollectItemDetail;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.CollectItemKey;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.ErrorKey;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.ProductType;
import com.huawei.nce.ptnvrpfault.collect.vrp.bean.VrpVersionSeries;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.CmdUtil;
import com.huawei.nce.ptnvrpfault.collect.vrp.common.util.TableAnalyze;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.BaseCollectSrv;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.CollectFunction;
import com.huawei.nce.ptnvrpfault.collect.vrp.service.NotSupportCollectFunction;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.EnumScriptErrorCode;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.security.auth.login.AccountException;

/**
 * VRP 采集脚本入口
 *
 */
public class CmdController implements ICollectScript {
    /**
     * 日志实例
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CmdController.class);

    /**
     * 毫秒转为秒参数
     */
    private static final int MILLISECONDS_SECOND = 1000;

    /**
     * 采集入口
     *
     * @param iContext 采集上下文
     * @param iNeAgent 设备登录操作
     * @param iUtil    工具类
     * @return ScriptResponse
     */
    @Override
    public ScriptResponse run(IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        final long start = System.currentTimeMillis();
        LOGGER.info("Start time: {}", start);

        // 获取网元信息，如果是未知型号，直接返回失败
        NeBaseInfo neInfo = iContext.getNeInfo();
        ProductType productType = ProductType.getTypeByName(neInfo.getProductType());
        // An unrecognized product type maps to OTHERS. No function is looked up for it, and the
        // run fails at once with OTHER_FAIL.
        if (productType == ProductType.OTHERS) {
            LOGGER.error("ProductType is unknown");
            return new ScriptResponse(EnumScriptErrorCode.OTHER_FAIL.name(),
                    ErrorKey.PTN_VRP_COLLECT_SCRIPT_ERROR.toString());
        }

        // 获取网元版本
        VrpVersionSeries version = VrpVersionSeries.getVersion(neInfo.getProductVersion());
        String collectItemName = iContext.getCollectItemName();

        // 是否需要根据采集版本号选择不同的采集命令
        if (BaseCollectSrv.isRelateVersion(collectItemName, productType)) {
            try {
                String realVersion = getRealVersion(iContext, iNeAgent);
                neInfo.setProductVersion(realVersion);
                version = VrpVersionSeries.getVersion(realVersion);
            } catch (AcousticHornException | IngestConnectionException e) {
                LOGGER.error("Call platform send command error, ", e);
                return new ScriptResponse(EnumScriptErrorCode.SEND_COMMAND_FAIL.name(),
                        ErrorKey.PTN_VRP_SEND_COMMAND_ERROR.toString());
            }
        }

        LOGGER.info("CollectItemName: {}, Taskid: {}, NeUuid: {}, NeIp: {}, Version:{}, ProductType:{}", collectItemName,
                iContext.getTaskId(), neInfo.getUuid(), neInfo.getIp(), version, productType);
        // The key holds exactly one product type and one version, so the lookup targets this exact
        // combination.
        CollectItemKey collectItemKey = new CollectItemKey(collectItemName, Collections.singletonList(productType),
                Collections.singletonList(version));
        CollectItemDetail collectItemDetail = BaseCollectSrv.getFunction(collectItemKey);

        ScriptResponse scriptResponse = new ScriptResponse();
        try {
            CollectFunction<IContext, INeAgent, List<CmdVo>, ScriptResponse> collectFunction =
                    collectItemDetail.getCollectFunction();

            // 不支持的采集项走到这里
            if (collectFunction instanceof NotSupportCollectFunction) {
                return collectFunction.apply(iContext, iNeAgent, collectItemDetail.getCmdVoList());
            }

            // 设置回显长度
            setScreeLength(iContext, iNeAgent);

            // 执行采集命令
            scriptResponse = collectFunction.apply(iContext, iNeAgent, collectItemDetail.getCmdVoList());
        } catch (AccountException | IngestConnectionException e) {
            LOGGER.error("Call platform send command error, ", e);
            scriptResponse.setErrorCode(EnumScriptErrorCode.SEND_COMMAND_FAIL);
            scriptResponse.setErrorMsg(ErrorKey.PTN_VRP_SEND_COMMAND_ERROR.toString());
        }

        final long end = System.currentTimeMillis();
        LOGGER.info("End time: {}", end);
        // Integer division truncates, so 2,500 ms becomes 2 s.
        final long costTime = (end - start) / MILLISECONDS_SECOND;
        LOGGER.warn("CollectItemName: {}, CollectTime: {}s", collectItemName, costTime);
        // 采集项执行完毕后，将回显取回写入response中
        MsgDataMgr msgDataMgr =
                InteractionServiceInstance.getInstance().getMsgDataMgr(iContext.getNeInfo().getUuid());
        scriptResponse.setCmdEchoInfo(JSON.toJSONString(msgDataMgr.getMsgDatas()));
        return scriptResponse;
    }

    /**
     * Sends "return" first so the device is in user view whatever view it was left in. It then
     * sends "screen-length 0 temporary" to turn off paging.
     */
    private void setScreeLength(IContext iContext, INeAgent iNeAgent) {
        // 返回用户视图
        CmdUtil.sendCmdOnVrpNotRecord(iContext, iNeAgent, "return");

        // 设置回屏长度
        CmdUtil.sendCmdOnVrpNotRecord(iContext, iNeAgent, "screen-length 0 temporary");
    }

    /**
     * <p>
     * 在采集项超时后，脚本被停止
     * <p>
     *
     * @param iContext 采集上下文
     * @return 固定的ScriptResponse，此脚本无需停止
     */
    @Override
    public ScriptResponse stop(IContext iContext) {
        // Nothing here keeps running after a call, so a blank response is returned.
        return new ScriptResponse();
    }

    /**
     * 获取设备真实版本号
     *
     * @param iContext 上下文
     * @param iNeAgent socket
     * @return 版本号
     */
    private String getRealVersion(IContext iContext, INeAgent iNeAgent) {
        // 返回用户视图
        CmdUtil.sendCmdOnVrpNotRecord(iContext, iNeAgent, "return");

        // 发送命令
        String result = CmdUtil.sendCmdOnVrpNotRecord(iContext, iNeAgent, "display version").getResult();
        // Matches a line such as "VRP (R) software, Version 5.160 (ABC V100R001)". Group 1
        // captures the text inside the final parentheses.
        Pattern pattern = Pattern.compile("^VRP\\s+\\(R\\)\\s+software,\\s+Version\\s+\\d+.\\d+\\s+\\((.*)\\)$");
        String line = TableAnalyze.filterLineData(result).stream()
                .filter(item -> pattern.matcher(item).find()).findAny().orElse("");
        // If no output line matches, an empty string is returned, and run still stores it as the
        // product version.
        String version = "";
        if (line.isEmpty()) {
            return version;
        }
        Matcher matcher = pattern.matcher(line);
        if (matcher.find()) {
            // Group 1 is split on blanks and its last token is kept, so "ABC V100R001" yields
            // "V100R001".
            String[] split = TableAnalyze.getColumnBySplitBlank(matcher.group(1));
            version = split[split.length - 1];
        }
        return version;
    }
}
