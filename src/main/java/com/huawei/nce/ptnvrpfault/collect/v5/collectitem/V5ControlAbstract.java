/*
 * Runs one collection item against a network element. run takes the message store kept for the
 * NE's uuid, rejects product types that do not contain "6900", sends "return" to the device CLI
 * and then calls the subclass's trueRun. The command echoes and file records that the
 * V5CommandUtil helpers add to that store are serialized to JSON and returned as the script's echo
 * info.
 */
package com.huawei.nce.ptnvrpfault.collect.v5.collectitem;

import com.alibaba.fastjson.JSON;
import com.huawei.nce.collector.common.model.ne.NeBaseInfo;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.ptnvrpfault.collect.v5.bean.V5ErrorCodeEnum;
import com.huawei.nce.ptnvrpfault.collect.v5.bean.V5ExecuteException;
import com.huawei.nce.ptnvrpfault.collect.v5.util.ComCmd;
import com.huawei.nce.ptnvrpfault.collect.v5.util.V5CommandUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.ICollectScript;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IContext;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.INeAgent;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.api.IUtil;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.model.ScriptResponse;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.InteractionServiceInstance;
import com.huawei.ncetools.netdata.ndipluginsdk.unicollect.msgdata.MsgDataMgr;

/**
 * run and stop are final, so subclasses supply only trueRun, and the type check and the return
 * command come before any subclass collection.
 */
public abstract class V5ControlAbstract implements ICollectScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(V5ControlAbstract.class);

    @Override
    public final ScriptResponse run(IContext iContext, INeAgent iNeAgent, IUtil iUtil) {
        NeBaseInfo neBaseInfo = iContext.getNeInfo();
        LOGGER.info("CollectItemName: {}, Taskid: {}, NeUuid: {}, NeIp: {}, ProductType:{}",
                iContext.getCollectItemName(), iContext.getTaskId(), neBaseInfo.getUuid(),
                neBaseInfo.getIp(),
                neBaseInfo.getProductType());

        //2、采集数据存储对象
        MsgDataMgr msgDataMgr = InteractionServiceInstance.getInstance().getMsgDataMgr(neBaseInfo.getUuid());
        // Only V5ExecuteException is turned into an error response. It comes from checkType, from
        // a false command status or from a download failure. Any other runtime exception leaves
        // run uncaught.
        try {
            //3、对设备类型进行校验
            checkType(iContext.getNeInfo());
            //发送return命令
            V5CommandUtil.sendSSH(msgDataMgr, ComCmd.RETURN, iNeAgent);

            //4、开始采集数据
            trueRun(msgDataMgr, iContext, iNeAgent, iUtil);
            //5、向插件返回执行状态
            ScriptResponse scriptResponse = new ScriptResponse();
            // The message list is serialized only on success; on the exception path, records added
            // before the failure are not in the response.
            scriptResponse.setCmdEchoInfo(JSON.toJSONString(msgDataMgr.getMsgDatas()));
            return scriptResponse;
        } catch (V5ExecuteException e) {
            LOGGER.error("{} SendFailException", iContext.getNeInfo().getIp(), e);
            // The error response carries the fixed code SCRIPT_INTERNAL_EXCEPTION and the enum's
            // string form, such as the unsupported-type code from checkType.
            return new ScriptResponse("SCRIPT_INTERNAL_EXCEPTION",
                    e.getErrorCode().toString());
        }
    }

    @Override
    public final ScriptResponse stop(IContext iContext) {
        return new ScriptResponse();
    }

    private void checkType(NeBaseInfo neBaseInfo) {
        // This is a substring test, so a product type with "6900" anywhere in it passes.
        if (!neBaseInfo.getProductType().contains("6900")) {
            LOGGER.error("{} The device type is not supported.===>>>{}", neBaseInfo.getIp(),
                    neBaseInfo.getProductType());
            throw new V5ExecuteException(V5ErrorCodeEnum.PTN_V5_UNSUPPORTED_ERR);
        }
    }

    /**
     * Collects the item's data through the given store; anything recorded there is returned by
     * run.
     */
    public abstract void trueRun(MsgDataMgr msgDataMgr, IContext iContext, INeAgent iNeAgent, IUtil iUtil);
}
