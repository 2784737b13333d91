/*
 * JAXB root for an XmlCmdFileMapSet document that holds a list of CmdFileMap entries. After
 * unmarshalling, init indexes the entries by command so getByCmd can do direct lookups.
 */
package com.huawei.nce.unic.output.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;

/**
 * <p>
 * Description: CmdFileMappingCollection
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlRootElement(name = "XmlCmdFileMapSet")
public class CmdFileMappingCollection
{
    /**
     * Filled from each CmdFileMap child element; it stays null when the document has none.
     */
    @XmlElement(name = "CmdFileMap")
    private List<CmdFileMappingObject> cmdFileMappingList;
    
    /**
     * Not bound to XML; it is populated only by init.
     */
    @XmlTransient
    private final Map<String, CmdFileMappingObject> cmdFileMappingMap = new HashMap<>();
    
    /**
     * Must be called after unmarshalling. With a null list the map stays empty, and when two
     * entries share a cmd the later one wins.
     */
    public void init()
    {
        if (null == cmdFileMappingList)
        {
            return;
        }
        
        for (CmdFileMappingObject object : cmdFileMappingList)
        {
            cmdFileMappingMap.put(object.getCmd(), object);
        }
    }
    
    /**
     * Exact, case-sensitive match; returns null for unknown commands or when init has not run.
     */
    public CmdFileMappingObject getByCmd(String cmd)
    {
        return cmdFileMappingMap.get(cmd);
    }
    
    public List<CmdFileMappingObject> getCmdFileMappingList()
    {
        return cmdFileMappingList;
    }
    
    public void setCmdFileMappingList(List<CmdFileMappingObject> cmdFileMappingList)
    {
        this.cmdFileMappingList = cmdFileMappingList;
    }
}
