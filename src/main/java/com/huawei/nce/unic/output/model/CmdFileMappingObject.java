/*
 * Holds one command-to-file mapping bound from the XML attributes cmd, dir and postfix.
 * CrystalFileInterceptor uses dir as a directory name and postfix as the file extension after a
 * dot.
 */
package com.huawei.nce.unic.output.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * <p>
 * Description: CmdFileMappingObject
 * </p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class CmdFileMappingObject
{
    @XmlAttribute(name = "cmd")
    private String cmd;
    
    /**
     * The XML attribute is named dir, but the value is stored in dirname.
     */
    @XmlAttribute(name = "dir")
    private String dirname;
    
    @XmlAttribute(name = "postfix")
    private String postfix;
    
    public String getCmd()
    {
        return cmd;
    }
    
    public void setCmd(String cmd)
    {
        this.cmd = cmd;
    }
    
    public String getDirname()
    {
        return dirname;
    }
    
    public void setDirname(String dirname)
    {
        this.dirname = dirname;
    }
    
    public String getPostfix()
    {
        return postfix;
    }
    
    public void setPostfix(String postfix)
    {
        this.postfix = postfix;
    }
}
