/*
 * Generic collect entry point. For the collect item named in the context it looks up a
 * ScriptItemBean from ParseUniqueCfgSrv, then runs the configured command file through
 * ScriptConfigFileParser and/or a PersonaliseCollect class loaded by name. run builds the
 * SendCmdSrv and NeInfoBean first, because both later steps and the final response read these two
 * fields. A ScriptExecuteException becomes a SCRIPT_INTERNAL_EXCEPTION response carrying its error
 * code; otherwise the echo is the JSON of every message queued in the element's MsgDataMgr.
 */
package com.huawei.nce.ptnuspfault.collect.collectscript;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnuspfault.collect.bean.ErrorCodeEnum;
import com.huawei.nce.ptnuspfault.collect.bean.NeInfoBean;
import com.huawei.nce.ptnuspfault.collect.bean.ScriptItemBean;
import com.huawei.nce.ptnuspfault.collect.exception.ScriptExecuteException;
import com.huawei.nce.ptnuspfault.collect.parser.ScriptConfigFileParser;
import com.huawei.nce.ptnuspfault.collect.service.ParseUniqueCfgSrv;
import com.huawei.nce.ptnuspfault.collect.service.SendCmdSrv;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class CollectEntrance implements ICollectScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CollectEntrance.class);
    /**
     * Both fields are assigned only in initScriptParameter, so doSimilarCollect and
     * doPersonaliseCollect depend on run having initialised them first.
     */
    private NeInfoBean neInfoBean;
    private SendCmdSrv sendCmdSrv;

    @Override
    public ScriptResponse run(IContext context, INeAgent neAgent, IUtil util) {
        // 记录基础信息
        LOGGER.info("taskId: {}, collectItemName: {}, neUuid: {}, neIp: {}, neType: {}, neVer: {}",
                context.getTaskId(),
                context.getCollectItemName(),
                context.getNeInfo().getUuid(),
                context.getNeInfo().getIp(),
                context.getNeInfo().getProductType(),
                context.getNeInfo().getProductVersion());

        try {
            //前置加载
            initScriptParameter(context, neAgent);

            // 根据采集项名称获取相关的脚本配置
            Map<String, ScriptItemBean> itemMap = ParseUniqueCfgSrv.getInstance().getScriptItemMap();
            ScriptItemBean cib = itemMap.get(context.getCollectItemName());
            // A collect item name with no configuration entry is reported as a script load error.
            if (cib == null) {
                LOGGER.error("CollectItemName does not exist.===>>>{}", context.getCollectItemName());
                throw new ScriptExecuteException(ErrorCodeEnum.PTN_USP_LOAD_SCRIPT_ERR);
            }


            // 相似命令处理
            String collectScriptFileName = cib.getScriptConfigFile();
            // The two steps are independent: an item may configure either one or both, and when
            // both are set the command file runs before the personalised class.
            if (StringUtils.isNotEmpty(collectScriptFileName)) {
                LOGGER.info("{} ===>>> {} ===>>> doSimilarCollect", neInfoBean.getLogTag(), collectScriptFileName);
                doSimilarCollect(collectScriptFileName);
            }

            // 个性化命令处理
            String personaliseClassName = cib.getPersonaliseCollect();
            if (StringUtils.isNotEmpty(personaliseClassName)) {
                LOGGER.info("{} ===>>> {} ===>>> doPersonaliseCollect", neInfoBean.getLogTag(), personaliseClassName);
                doPersonaliseCollect(personaliseClassName);
            }
        } catch (ScriptExecuteException e) {
            //捕捉到异常信息
            LOGGER.error("{} ScriptExecuteException", context.getNeInfo().getIp(), e);
            // Only ScriptExecuteException is turned into a response here; its error code becomes
            // the message text.
            return new ScriptResponse("SCRIPT_INTERNAL_EXCEPTION", e.getErrorCode().toString());
        }

        // 处理结果上报
        ScriptResponse scriptResponse = new ScriptResponse();
        // The echo reads from the same MsgDataMgr the SendCmdSrv was built with, so it holds
        // everything queued by both steps.
        scriptResponse.setCmdEchoInfo(JSON.toJSONString(sendCmdSrv.getMsgDataMgr().getMsgDatas()));

        // 在日志中打印上报信息
        LOGGER.error("pipeline-plugin-input-ptnuspfault END ===>>> {}"
                , JSON.toJSONString(sendCmdSrv.getMsgDataMgr().getMsgDatas()));
        return scriptResponse;
    }

    @Override
    public ScriptResponse stop(IContext context) {
        LOGGER.error("Manually stop a task.");
        return new ScriptResponse();
    }

    /**
     * 前置参数加载
     */
    private void initScriptParameter(IContext context, INeAgent neAgent) {
        // The message manager is looked up per element UUID, so results accumulate in that
        // element's queue.
        MsgDataMgr msgDataMgr = InteractionServiceInstance.getInstance()
                .getMsgDataMgr(context.getNeInfo().getUuid());
        this.sendCmdSrv = new SendCmdSrv(msgDataMgr, neAgent, context);
        // NeInfoBean takes the command service to fetch patch and board data, so sendCmdSrv has to
        // be created first.
        this.neInfoBean = new NeInfoBean(context, sendCmdSrv);
        LOGGER.info("NeInfoBean loaded successfully.{}", neInfoBean.toString());
    }

    /**
     * 解析相似命令配置文件，并逐条处理发送命令
     */
    public void doSimilarCollect(String cmdListFileName) {

        // Each map in the list describes one command from the file, with the element's info passed
        // in for parsing; the commands are sent one at a time in list order.
        List<Map<String, String>> sendCmdList = ScriptConfigFileParser.parseAsList(neInfoBean, cmdListFileName);
        for (Map<String, String> cmdMap : sendCmdList) {
            ScriptConfigFileParser.parseAndSendCmd(cmdMap, neInfoBean, sendCmdSrv);
        }
    }

    /**
     * 通过反射加载个性化采集类并执行
     */
    public void doPersonaliseCollect(String className) {
        try {
            // The name must be a fully qualified class with an accessible no-argument constructor;
            // a loaded class that does not implement PersonaliseCollect is skipped without error.
            Class<?> cls = Class.forName(className);
            Object perCollectObj = cls.newInstance();
            if (perCollectObj instanceof PersonaliseCollect) {
                PersonaliseCollect personaliseCollect = (PersonaliseCollect) perCollectObj;
                personaliseCollect.run(neInfoBean, sendCmdSrv);
            }
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
            LOGGER.error("{} ===>>> Java script run exception", neInfoBean.getLogTag(), e);
            throw new ScriptExecuteException(ErrorCodeEnum.PTN_USP_LOAD_SCRIPT_ERR);
        }
    }
}
