/*
 * Builds the save-checkpoint operation body from a checkpoint name and a description, and decides
 * whether a device's capability bits allow the operation. capable first defers to OperationArg,
 * then needs at least one bit of 0x404. toCommand writes the element under the fixed base
 * namespace.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import org.apache.commons.lang3.StringUtils;

/**
 * <br> SaveCheckPoint 操作命令类
 */
public class SaveCheckPointArg extends OperationArg
{
    private static final Logger DUPLICATE_LOG =
        UniCollectLogFactory.getLogger(SaveCheckPointArg.class);
    
    private String checkPointName;
    
    private String description;
    
    /**
     * Base Constructor
     * 
     * @param checkPointName     checkPointName
     * @param description        description
     * @throws NetconfException if checkPointName or description is null
     */
    public SaveCheckPointArg(String checkPointName, String description)
        throws NetconfException
    {
        // Both values must be non-null, but an empty description is accepted and just leaves the
        // description element out.
        if(null == checkPointName || null == description)
        {
            throw new NetconfException(-1);
        }
        this.checkPointName = checkPointName;
        this.description = description;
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
        // One bit of the mask is enough: 0x400 gives 0x400 & 0x404 = 0x400, so true, while 0x001
        // gives 0, so false.
        return (deviceCapability & 0x404) != 0;
        
    }
    
    /**
     * 转换为命令行语句
     */
    @Override
    public String toCommand()
        throws NetconfException
    {
        StringBuilder buf =
            new StringBuilder();
        buf.append("<save-checkpoint xmlns=\"")
            .append("http://www.huawei.com/netconf/capability/base/1.0")
            .append("\">");
        buf.append("<checkpoint>")
            .append(checkPointName)
            .append("</checkpoint>");
        // With name cp1 and an empty or later-nulled description, the result is <save-checkpoint
        // xmlns=...><checkpoint>cp1</checkpoint></save-checkpoint>.
        if(StringUtils.isNotEmpty(description))
        {
            buf.append("<description>")
                .append(description)
                .append("</description>");
        }
        buf.append("</save-checkpoint>");
        return buf.toString();
    }
    
    public String getCheckPointName()
    {
        return checkPointName;
    }
    
    public String getDescription()
    {
        return description;
    }
    
    public void setCheckPointName(String checkPointName)
    {
        this.checkPointName = checkPointName;
    }
    
    public void setDescription(String description)
    {
        this.description = description;
    }
}
