/*
 * Stores the MsgData records of a run in arrival order, numbering them from 1 upward. It keeps a
 * separate list of command ids that addMsgData fills and callers can add to or remove from by
 * hand. Records are found by exact command text or by id. The device cache is fetched lazily from
 * the pipeline context through ShareObjectUtil.
 */
package com.huawei.nce.msgdata;

import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.util.ShareObjectUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MsgDataMgr {
    private List<MsgData> msgDatas;
    private Map<String, Object> neCache;
    private final List<Object> cmdIds;
    /**
     * The last id issued. clearMsgDatas does not reset it, so ids keep rising across clears, e.g.
     * 1, 2, clear, then 3.
     */
    private int maxId;
    private boolean isAllSuccess;

    public MsgDataMgr()
    {
        msgDatas = new ArrayList<MsgData>();
        this.cmdIds = new ArrayList<Object>();
        this.maxId = 0;
    }
    
    /**
     * A null record, or a list set to null through setMsgDatas, returns the current maxId
     * unchanged. Otherwise the first two adds return 1 and 2.
     */
    public int addMsgData(MsgData msgData)
    {
        if (null == msgData)
        {
            return this.maxId;
        }
        
        if (null == msgDatas)
        {
            return this.maxId;
        }
        // 命令ID自动递增
        this.maxId++;
        msgData.setCmdId(this.maxId);
        this.msgDatas.add(msgData);
        this.cmdIds.add(maxId);
        return this.maxId;
    }
    
    /**
     * Matches case-sensitively on the full command text; a null cmd gives an empty list, and null
     * records are skipped.
     */
    public List<MsgData> getMsgDatas(String cmd)
    {
        List<MsgData> lstResult = new ArrayList<MsgData>();
        if (cmd == null)
        {
            return lstResult;
        }
        Iterator<MsgData> itor = this.msgDatas.iterator();
        while (itor.hasNext())
        {
            MsgData result = itor.next();
            if (result != null)
            {
                String strCMD = result.getCmd();
                if (cmd.equals(strCMD))
                {
                    lstResult.add(result);
                }
            }
        }
        return lstResult;
    }
    
    /**
     * The loop does not stop on a match, so if setCmdId gave two records the same id, the later
     * one is returned; no match gives null.
     */
    public MsgData getMsgData(int cmdId)
    {
        Iterator<MsgData> itor = this.msgDatas.iterator();
        MsgData result = null;
        while (itor.hasNext())
        {
            MsgData msgData = itor.next();
            if (cmdId == msgData.getCmdId())
            {
                result = msgData;
            }
        }
        return result;
    }
    
    /**
     * Reloads from the context whenever the cached map is null or empty. It falls back to a new
     * empty map, so getCurShareObj never receives null.
     */
    public Map<String, Object> getCurNeCache(
            PipelinePluginContext pipelinePluginContext)
    {
        if (null == neCache || neCache.isEmpty())
        {
            neCache = ShareObjectUtil.getNeCache(pipelinePluginContext);
        }
        if (null == neCache || neCache.isEmpty()){
            neCache = new HashMap<String, Object>();
        }
       
        return ShareObjectUtil.getCurShareObj(pipelinePluginContext, neCache);
    }
    /**
     * 清除msgDatas的数据
     */
    public void clearMsgDatas()
    {
        this.msgDatas.clear();
        this.cmdIds.clear();
    }
    
    public void addCmdID(Integer cmdID)
    {
        this.cmdIds.add(cmdID);
    }
    
    /**
     * The Integer argument selects List.remove(Object), which removes the first equal id rather
     * than the element at that index.
     */
    public void removeCmdID(Integer cmdID)
    {
        this.cmdIds.remove(cmdID);
    }

    public void clearCmdIds()
    {
        this.cmdIds.clear();
    }

    /**
     * @return 返回 cmdIds
     */
    public List<Object> getCmdIds()
    {
        return cmdIds;
    }
    
    public List<MsgData> getMsgDatas()
    {
        return msgDatas;
    }
    
    public void setMsgDatas(List<MsgData> msgDatas)
    {
        this.msgDatas = msgDatas;
    }

    public Map<String, Object> getNeCache()
    {
        return neCache;
    }

    public void setAllSuccess(boolean isAllSuccess)
    {
        this.isAllSuccess = isAllSuccess;
    }

    public boolean isAllSuccess()
    {
        return isAllSuccess;
    }
}
