/*
 * Stores the script's raw result list as the SNMP message of a single MsgData, without conversion.
 */
package com.huawei.nce.saver;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.persitent.CIPersistentData;

import java.util.List;

/**
 *<p>
 * Class: com.huawei.nce.saver.NULLScriptSaver. <br>
 * Description: 将脚本结果原样存入MsgData，仅在msgDataMgr中尚无数据时保存 <br>
 *</p>
 */
public class NULLScriptSaver implements IScriptSave {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NULLScriptSaver.class);

    @Override
    public void saveResult(CIPersistentData ciPersistentData, PipelinePluginContext pipelinePluginContext, MsgDataMgr msgDataMgr) {
        LOGGER.info("NULLScriptSaver start");
        // 这里保存所有类型的snmp协议的请求数据，有且只有一个对象
        if (!msgDataMgr.getMsgDatas().isEmpty()) {
            return;
        }
        MsgData msgData = new MsgData();
        msgDataMgr.addMsgData(msgData);
        List<Object> resultList = ciPersistentData.getResult();
        msgData.setSnmpMsg(resultList);
       
    }
}
