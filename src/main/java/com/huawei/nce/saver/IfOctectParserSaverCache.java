/*
 * Packs interface data cached for the current network element into a single MsgData for the
 * manager. It adds an empty MsgData first, then sets on it a two-element list. Position 0 holds
 * the interface-name map, replaced by an empty map when the cache has none, and position 1 holds
 * the interface-data map as cast from the cache. The interface-name entry is then removed from the
 * cache only when that map was non-empty.
 */
package com.huawei.nce.saver;

import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.model.EnumShareObject;
import com.huawei.nce.msgdata.MsgData;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.persitent.CIPersistentData;
import com.huawei.nce.util.TypeCastTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *<p>
 * Class: com.huawei.nce.saver.IfOctectParserSaverCache. <br>
 * Description: xml脚本解析后返回结果，将缓存中的接口名和接口相关指标存入MsgData <br>
 *</p>
 */
public class IfOctectParserSaverCache implements IScriptSave {
    private static final Logger LOGGER =
        UniCollectLogFactory.getLogger(IfOctectParserSaverCache.class);
    
    
    @Override
    public void saveResult(CIPersistentData ciPersistentData, PipelinePluginContext pipelinePluginContext, MsgDataMgr msgDataMgr) {
        // 转换结果，接口相关数据，加入msgData，获取MsgData对象，并放入msgDataMgr中
        MsgData msgData = new MsgData();
        msgDataMgr.addMsgData(msgData);
        List<Object> resultList = new ArrayList<Object>();
        Object obj = msgDataMgr.getCurNeCache(pipelinePluginContext).get(EnumShareObject.INTERFACE.getKey());
        Map<?, ?> ifNameMap = null;
        if (obj != null) {
            ifNameMap = TypeCastTool.castToMap(obj);
        }
        // Guarantees position 0 is never null, so the isEmpty check below cannot fail.
        if (null == ifNameMap) {
            ifNameMap = new HashMap();
        }
        resultList.add(ifNameMap);
        Map<?, ?> mp =
            TypeCastTool.castToMap(msgDataMgr.getCurNeCache(pipelinePluginContext).get(EnumShareObject.INTERFACEDATA.getKey()));
        resultList.add(mp);
        msgData.setSnmpMsg(resultList);
        // 清理缓存
        if (!ifNameMap.isEmpty()) {
            msgDataMgr.getCurNeCache(pipelinePluginContext).remove(EnumShareObject.INTERFACE.getKey());
        }
        
    }
    
}
