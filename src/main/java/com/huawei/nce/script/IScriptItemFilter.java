package com.huawei.nce.script;

import com.huawei.nce.cimgr.item.CollectItem;
import com.huawei.nce.cimgr.item.ScriptItem;

import java.util.List;
import java.util.Map;

/**
 * 脚本过滤器接口
 *
 */
public interface IScriptItemFilter
{
    /**
     * 过滤脚本
     * 
     * @param scriptItem2CollectItem 脚本与采集项对应关系
     * @return 过滤后的脚本与采集项对应关系
     */
    Map<ScriptItem, List<CollectItem>> filter(Map<ScriptItem, List<CollectItem>> scriptItem2CollectItem);
}
