/*
 * SNMP form of an XML script item. run builds a MibResultModel table through
 * MibCollectResultFormatter and stores it as the SNMP message of a new MsgData in MsgDataMgr. A
 * StopCollectException raised during the walks leaves run before anything is stored.
 */
package com.huawei.nce.script.xml;

import com.huawei.nce.cimgr.result.csvwriter.MibResultModel;
import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.param.ScriptParameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * XML类型snmp脚本
 * 
 */
public class XmlSnmpScript extends XmlScript {

    // 日志对象实体
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(XmlSnmpScript.class);

    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext pipelinePluginContext,
            Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr)
            throws IncompatibleClassChangeError {
        MibCollectResultFormatter formatter = new MibCollectResultFormatter();
        // formatMibResult returns null when the parameter has no script item, and that null is
        // still wrapped and stored below.
        MibResultModel mibModel = formatter.formatMibResult(parameter, pipelinePluginContext, commandSender, msgDataMgr);
        addMsgData(mibModel, msgDataMgr);
    }

    private void addMsgData(MibResultModel mibModel, MsgDataMgr msgDataMgr) {
        // Each run adds one MsgData holding a single-element list with the whole table.
        List<Object> resultList = new ArrayList<>();
        resultList.add(mibModel);
        MsgData msgData = new MsgData();
        msgData.setSnmpMsg(resultList);
        msgDataMgr.addMsgData(msgData);
    }
}
