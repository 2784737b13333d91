/*
 * Root binding for /neTypeLimitSetting.xml, which NeTypeLimitExts reads: each repeated neTypeLimit
 * child of the extension element becomes one NeTypeLimit.
 */
package com.misara.srv.monitorinstance.netype;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * 网元单链性能采集上限配置项
 * 单独建立一个netypeLimitSetting的xml的根节点
 * 
 *
 */
@XmlRootElement(name = "extension")
@XmlAccessorType(XmlAccessType.FIELD)
public class NeTypeLimitInfo
{
    
    /**
     * Starts as an empty list, so a file without neTypeLimit elements gives no entries rather than
     * null.
     */
    @XmlElement(name = "neTypeLimit")
    private List<NeTypeLimit> neTypeLimitList = new ArrayList<NeTypeLimit>();
    
    public List<NeTypeLimit> getNeTypeLimitList()
    {
        return neTypeLimitList;
    }
    
    public void setNeTypeLimitList(List<NeTypeLimit> neTypeLimitList)
    {
        this.neTypeLimitList = neTypeLimitList;
    }
}
