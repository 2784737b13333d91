/*
 * Describes a sync-increment request from a source set ID to a target set ID, with an optional
 * filter. Both constructors check the IDs. capable applies the same mask checks as SyncFullArg and
 * logs its steps at debug level. toCommand writes both IDs as flow-id elements and adds the filter
 * from the inherited content.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

/**
 * <br> SyncIncrement 操作命令类
 */
public class SyncIncrementArg extends OperationArg
{
    private static final Logger DUPLICATE_LOG =
        UniCollectLogFactory.getLogger(SyncIncrementArg.class);
    
    /**
     * Null when built with the int constructor, in which case toCommand adds no filter.
     */
    private FilterType filter;
    
    private long sourceSetId;
    
    private long targetSetId;
    
    /**
     * Base Constructor
     * 
     * @param filter 过滤类型
     * @param sourceSetId sourceSetId
     * @param targetSetId targetSetId
     * @throws NetconfException if targetSetId is not positive or not greater than sourceSetId
     */
    public SyncIncrementArg(FilterType filter, long sourceSetId,
        long targetSetId)
        throws NetconfException
    {
        // The target must be positive and strictly above the source, but a negative source passes.
        // (-5, 3) is accepted and the source is stored as 0, while (5, 5) and (2, 0) throw
        // NetconfException(-1).
        if(targetSetId <= sourceSetId || targetSetId <= 0)
        {
            throw new NetconfException(-1);
        }
        this.filter = filter;
        this.sourceSetId = sourceSetId;
        if(this.sourceSetId < 0)
        {
            this.sourceSetId = 0;
        }
        this.targetSetId = targetSetId;
    }
    
    /**
     * Constructor
     * 
     * @param sourceSetId sourceSetId
     * @param targetSetId targetSetId
     * @throws NetconfException if a set id is not positive or targetSetId is less than sourceSetId
     */
    public SyncIncrementArg(int sourceSetId, int targetSetId)
        throws NetconfException
    {
        // Stricter on sign and looser on order than the other constructor: both IDs must be
        // positive, and equal IDs such as (4, 4) are accepted. (0, 3) and (5, 2) throw, and no
        // filter is set.
        if(targetSetId < sourceSetId || sourceSetId <= 0 || targetSetId <= 0)
        {
            throw new NetconfException(-1);
        }
        this.sourceSetId = sourceSetId;
        this.targetSetId = targetSetId;
    }
    
    /**
     * 获取过滤类型
     * 
     * @return 过滤类型
     */
    public FilterType getFilterType()
    {
        return filter;
    }
    
    /**
     * 设置过滤类型
     * 
     * @param filtertype 过滤类型
     */
    public void setFilterType(FilterType filtertype)
    {
        filter = filtertype;
    }
    
    /**
     * 设置目的SetId
     * 
     * @param targetSetId targetSetId
     */
    public void setTargetSetId(int targetSetId)
    {
        // Takes an int although the field is long; like setSourceSetId, it does not repeat the
        // constructor checks.
        this.targetSetId = targetSetId;
    }
    
    /**
     * 验证设备能力集
     * 
     * @param deviceCapability 设备能力
     */
    @Override
    public boolean capable(int deviceCapability)
    {
        DUPLICATE_LOG.debug("capable start");
        if(!super.capable(deviceCapability))
        {
            DUPLICATE_LOG.debug("deviceCapability is not capable");
            return false;
        }
        if((deviceCapability
            & 0x2004) == 0)
        {
            return false;
        }
        
        // Only XPath filtering needs bit 0x100: for 0x2004 with XPATH, 0x2004 & 0x100 is 0, so the
        // result is false.
        if(filter == FilterType.XPATH
            && (deviceCapability & 0x100) == 0)
        {
            DUPLICATE_LOG.debug("filter is xpath");
            return false;
        }
        return true;
    }
    
    /**
     * 转换为命令行语句
     */
    @Override
    public String toCommand()
        throws NetconfException
    {
        StringBuilder buf =
            new StringBuilder("<sync-increment xmlns=\"");
        buf.append("http://www.huawei.com/netconf/capability/base/1.0")
            .append("\">");
        // The target is written first, then the source, each in a flow-id element. Source 0 and
        // target 7 give
        // <target><flow-id>7</flow-id></target><source><flow-id>0</flow-id></source>.
        buf.append("<target><flow-id>")
            .append(targetSetId)
            .append("</flow-id></target>");
        buf.append("<source><flow-id>")
            .append(sourceSetId)
            .append("</flow-id></source>");
        // Follows the same filter rules as sync-full: subtree content goes in as child XML, XPath
        // content goes in select, and any other filter adds nothing.
        if(filter == FilterType.SUBTREE)
        {
            buf.append("<filter type=\"subtree\">")
                .append(getContent())
                .append("</filter>");
        }
        else if(filter == FilterType.XPATH)
        {
            buf.append("<filter type=\"xpath\" select=\"")
                .append(getContent())
                .append("\"/>");
        }
        buf.append("</sync-increment>");
        return buf.toString();
    }
    
    /**
     * 获取源SetId
     * 
     * @return sourceSetId
     */
    public long getSourceSetId()
    {
        return sourceSetId;
    }
    
    /**
     * 设置源SetId
     * 
     * @param sourceSetId sourceSetId
     */
    public void setSourceSetId(long sourceSetId)
    {
        this.sourceSetId = sourceSetId;
    }
    
    /**
     * 获取目的SetId
     * 
     * @return targetSetId
     */
    public long getTargetSetId()
    {
        return targetSetId;
    }
}
