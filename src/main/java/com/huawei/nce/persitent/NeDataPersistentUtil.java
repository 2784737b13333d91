/*
 * Holds one network element's state during a collection run: identifying fields, upper-cased
 * request parameters, results kept as lists per ORM class name, results kept as maps per class
 * name, and per-script stop flags. Scripts get or lazily create a container with getResultByKey or
 * getResultMapByKey and fill it in place. getFianlResult then copies each map's values into the
 * list results. Getters return the live maps rather than copies, so changes made through them act
 * on this object.
 */
package com.huawei.nce.persitent;

import com.huawei.nce.cimgr.PortType;
import com.huawei.nce.collector.pipeline.model.PipelineNeInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * ne 数据持久化辅助类
 *
 */
public class NeDataPersistentUtil
{
    /**
     * 轮询id
     */
    private long rotationId = 1L;
    
    /**
     * 当前任务标识
     */
    private String taskID;
    
    /**
     * 端口类型
     */
    private PortType portType;
    
    /**
     * 请求参数
     */
    private final Map<String, String> params = new HashMap<>();
    
    /**
     * 保存请求结果
     */
    private final Map<String, List<Object>> result = new HashMap<>();
    
    /**
     * 以Map形式保存的请求结果
     */
    private final Map<String, Map<Object, Object>> resultMap = new LinkedHashMap<>();

    /**
     * 端口名称
     */
    private String portID = StringUtils.EMPTY;

    /**
     * 该NE的IP
     */
    private String deviceIP = StringUtils.EMPTY;

    /**
     * 网元ID
     */
    private String neID = StringUtils.EMPTY;

    /**
     * 流水线的执行参数
     */
    private PipelineNeInfo pipelineNeInfo;

    /**
     * 脚本是否停止采集的标志Map
     */
    private Map<String, Boolean> stopMaps = new HashMap<>();

    /**
     * 清理空间
     */
    public void clearSpace()
    {
        // Empties all four collections but keeps the identifying fields and rotationId, so the
        // same object can be reused for another round.
        this.params.clear();
        this.result.clear();
        this.resultMap.clear();
        this.stopMaps.clear();
    }
    
    /**
     * 脚本结束后调用，删除每个ormClass的结果列表
     * 
     * @param ormClaz
     *            Orm类
     */
    public void removeResult(String ormClaz)
    {
        // Null, empty and unknown names are ignored. The list is cleared before it is removed, so
        // a caller still holding it from getResultByKey also sees it empty.
        if (StringUtils.isEmpty(ormClaz))
        {
            return;
        }
        List<Object> objs = this.result.get(ormClaz);
        if (objs == null)
        {
            return;
        }
        objs.clear();
        this.result.remove(ormClaz);
    }

    /**
     * 脚本结束后调用，删除每个ormClass的结果列表
     * 
     * @param ormClaz Orm类
     */
    public void removeResultMap(String ormClaz)
    {
        // Behaves like removeResult for map results: a reference still held elsewhere is emptied
        // too.
        if (StringUtils.isEmpty(ormClaz))
        {
            return;
        }
        Map<Object, Object> objs = this.resultMap.get(ormClaz);
        if (objs == null)
        {
            return;
        }
        objs.clear();
        this.resultMap.remove(ormClaz);
    }

    /**
     * 添加参数
     * 
     * @param key
     *            参数名
     * @param value
     *            参数值
     */
    public void putParam(String key, String value)
    {
        // Keys are upper-cased with the English locale, so "ip" and "IP" share one entry. A null
        // key throws NullPointerException.
        this.params.put(key.toUpperCase(Locale.ENGLISH), value);
    }

    /**
     * 放入查询结果
     * 
     * @param clazzName
     *            Ormclass
     * @param objs
     *            要put的对象
     */
    public void putResult(String clazzName, List<Object> objs)
    {
        // Replaces any list already stored under this name.
        this.result.put(clazzName, objs);
    }

    /**
     * 放入查询结果
     *
     * @param clazzName Ormclass
     * @param objs 要put的对象
     */
    public void putResultMap(String clazzName, Map<Object, Object> objs)
    {
        this.resultMap.put(clazzName, objs);
    }
    
    /**
     * 根据查询的类获取结果对象
     * 
     * @param ormClass
     *            orm类
     * @return 查询结果
     */
    public List<Object> getResultByKey(final String ormClass)
    {
        // A missing name, or a null stored under it, gets a new empty list that is stored before
        // it is returned, so whatever the caller adds ends up in the results.
        List<Object> results = this.result.get(ormClass);
        if (results == null)
        {
            results = new ArrayList<>();
            this.putResult(ormClass, results);
        }
        return results;
    }
    
    /**
     * 根据查询的类获取结果对象
     * 
     * @param ormClass
     *            orm类
     * @return 查询结果
     */
    public Map<Object, Object> getResultMapByKey(final String ormClass)
    {
        // Lazily creates and stores an empty map, just as getResultByKey does for lists.
        Map<Object, Object> results = this.resultMap.get(ormClass);
        if (results == null)
        {
            results = new HashMap<>();
            this.putResultMap(ormClass, results);
        }
        return results;
    }
    
    /**
     * 将resultMap中的结果合并到result后返回
     *
     * @return 合并后的结果
     */
    public Map<String, List<Object>> getFianlResult()
    {
        // Each map's values become a new list that overwrites the list result under the same key.
        // For example, a map {1=a, 2=b} under "X" replaces any "X" list with [a, b], in the map's
        // iteration order. Calling this again repeats the copy, and the live result field is
        // returned.
        for (Map.Entry<String, Map<Object, Object>> entry : resultMap.entrySet())
        {
            List<Object> values = new ArrayList<>(entry.getValue().values());
            this.result.put(entry.getKey(), values);
        }
        return result;
    }

    /**
     * Starts at 1 until setRotationId is called.
     */
    public long getRotationId()
    {
        return rotationId;
    }

    public String getTaskID()
    {
        return this.taskID;
    }
    
    public PortType getPortType()
    {
        return this.portType;
    }

    public Map<String, String> getParams()
    {
        return this.params;
    }

    public Map<String, List<Object>> getResult()
    {
        return this.result;
    }
    
    public Map<String, Map<Object, Object>> getResultMap()
    {
        return this.resultMap;
    }

    public String getPortID()
    {
        return this.portID;
    }

    public String getDeviceIP()
    {
        return this.deviceIP;
    }
    
    public String getNeID()
    {
        return this.neID;
    }

    public PipelineNeInfo getPipelineNeInfo()
    {
        return pipelineNeInfo;
    }

    public Map<String, Boolean> getStopMaps()
    {
        return stopMaps;
    }

    public void setRotationId(long rotationId)
    {
        this.rotationId = rotationId;
    }

    public void setTaskID(String taskID)
    {
        this.taskID = taskID;
    }
    
    public void setPortType(PortType portType)
    {
        this.portType = portType;
    }

    public void setPortID(String portID)
    {
        this.portID = portID;
    }

    public void setDeviceIP(String deviceIP)
    {
        this.deviceIP = deviceIP;
    }

    public void setNeID(String neID)
    {
        this.neID = neID;
    }

    public void setPipelineNeInfo(PipelineNeInfo pipelineNeInfo)
    {
        this.pipelineNeInfo = pipelineNeInfo;
    }

    /**
     * Stores the given map as is, so a later clearSpace empties the caller's map.
     */
    public void setStopMaps(Map<String, Boolean> stopMaps)
    {
        this.stopMaps = stopMaps;
    }
}
