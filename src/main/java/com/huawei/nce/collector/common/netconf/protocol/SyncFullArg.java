/*
 * Describes a sync-full request: FTP target credentials, address and directory, a file name prefix
 * and an optional subtree or XPath filter. capable applies the OperationArg rules, then the 0x2004
 * mask, and checks bit 0x100 for XPath only. toCommand writes all fields into one sync-full
 * element and takes the filter body from the inherited content.
 */
package com.huawei.nce.collector.common.netconf.protocol;

import com.huawei.nce.collector.common.netconf.exception.NetconfException;
import com.huawei.nce.collector.common.netconf.util.VTDNavAdapter;

/**
 * <br> SyncFull 操作命令类
 */
public class SyncFullArg extends OperationArg
{
    /**
     * FTP登录用户名
     */
    private final String user;
    
    /**
     * FTP登录密码
     */
    private final String psKey;
    
    /**
     * FTP服务器IP地址
     */
    private final String ftpIp;
    
    /**
     * FTP服务器Port
     */
    private final int port;
    
    /**
     * FTP服务器目录
     */
    private final String path;
    
    /**
     * filter and fileName can change after construction, while the FTP fields are fixed.
     */
    private FilterType filter;
    
    private String fileName;
    
    /**
     * Base Constructor
     * 
     * @param filter 过滤类型
     * @param fileName 文件名
     * @param user FTP登录用户名
     * @param psKey FTP登录密码
     * @param ftpIp FTP服务器IP地址
     * @param port FTP服务器Port
     * @param path FTP服务器目录
     */
    public SyncFullArg(FilterType filter, String fileName, String user,
        String psKey, String ftpIp, int port, String path)
    {
        this.filter = filter;
        this.fileName = fileName;
        this.user = user;
        this.psKey = psKey;
        this.ftpIp = ftpIp;
        this.port = port;
        this.path = path;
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
     * 验证设备能力集
     * 
     * @param deviceCapability 设备能力
     */
    @Override
    public boolean capable(int deviceCapability)
    {
        if(!super.capable(deviceCapability))
        {
            return false;
        }
        // Any bit of 0x2004 passes this check. For 0x2000 with a subtree filter the result is
        // true; with XPATH, 0x2000 & 0x100 is 0, so false.
        if((deviceCapability
            & 0x2004) == 0)
        {
            return false;
        }
        // No filter, or a subtree filter, needs no further bit.
        if(filter == FilterType.XPATH)
        {
            return (deviceCapability
                & 0x100) != 0;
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
            new StringBuilder("<sync-full xmlns=\"");
        // user and psKey pass through encodeXmlText, while the address, port, path and prefix are
        // written as given. Host h and port 21 become <target-addr>h:21</target-addr>.
        buf.append("http://www.huawei.com/netconf/capability/base/1.0")
            .append("\"><target><user-name>")
            .append(VTDNavAdapter.encodeXmlText(user))
            .append("</user-name><password>")
            .append(VTDNavAdapter.encodeXmlText(psKey))
            .append("</password><target-addr>")
            .append(ftpIp)
            .append(':')
            .append(port)
            .append("</target-addr><path>")
            .append(path)
            .append("</path>")
            .append("</target><filename-prefix>")
            .append(fileName)
            .append("</filename-prefix>");
        
        // A subtree filter wraps the content as child XML and an XPath filter puts it in the
        // select attribute. A null or other filter adds no filter element.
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
        buf.append("</sync-full>");
        return buf.toString();
    }
    
    /**
     * 获取文件名
     * 
     * @return 文件名
     */
    public String getFileName()
    {
        return fileName;
    }
    
    /**
     * 设置文件名
     * 
     * @param fileName 文件名
     */
    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }
}
