/*
 * Carries the settings for one SBS connection: primary host, backup host list, port, NE id, mode,
 * connected host and SSL certificate path, all set and read through plain accessors. verify is the
 * only validation. It needs a host or a backup list, a well-formed host when one is given, and a
 * port in 0..65535.
 */
package com.huawei.nce.collector.protocol.eqx.ext.optixsbs;

import com.huawei.nce.collector.protocol.IProtocolParam;

import java.util.Locale;

/**
 * sbs协议参数
 * 
 */
public class OptixSBSParam implements IProtocolParam
{
    /**
     * A dotted host of 4 parts must have each part within 0 to 0xFF.
     */
    private static final int DEF_LENGTH = 4;
    
    private static final int MAX_NUM = 0xFF;
    
    private static final int MAX_PORT = 65535;
    
    private String host;
    
    private String backHostList;
    
    private int port;
    
    private int ne;
    
    private int mode;
    
    private String connectedHost;
    
    private String sslCertPath;
    
    /**
     * 验证协议参数，主要验证参数范围，比如端口等。
     * 
     * @return true：表示参数正确
     */
    public boolean verify()
    {
        // Fails only when both host and backHostList are null or empty. The backup list's entries
        // are never examined, so a missing host with any non-empty list passes this step.
        if ((host == null || host.isEmpty()) && (backHostList == null || backHostList.isEmpty()))
        {
            return false;
        }
        
        if (!checkHost())
        {
            return false;
        }
        // 0 is accepted, so an unset port (default 0) passes.
        return port >= 0 && port <= MAX_PORT;
    }
    
    private boolean checkHost()
    {
        // A null host passes here because verify has already required a backup list in that case.
        if (host != null)
        {
            // Dots at either end are rejected before splitting: split drops trailing empty
            // strings, so "1.2.3.4." would otherwise give 4 valid parts.
            if (host.startsWith(".") || host.endsWith("."))
            {
                return false;
            }
            String[] hostArray = host.split("\\.");
            if (hostArray.length != 1 && hostArray.length != DEF_LENGTH)
            {
                return false;
            }
            if (hostArray.length == DEF_LENGTH)
            {
                for (String item : hostArray)
                {
                    int number = Integer.parseInt(item);
                    if (number < 0 || number > MAX_NUM)
                    {
                        return false;
                    }
                }
            }
        }
        return true;
    }
    
    /**
     * 仅输出主机、端口和网元
     */
    @Override
    public String toString()
    {
        // Leaves out the backup list, mode, connected host and certificate path.
        return String.format(Locale.ENGLISH, "[Param: host=%s, port=%d, ne=%d]", host, port, ne);
    }
    
    /**
     * @return the host
     */
    public String getHost()
    {
        return host;
    }
    
    /**
     * @return the backHostList
     */
    public String getBackHostList()
    {
        return backHostList;
    }
    
    /**
     * @return the port
     */
    public int getPort()
    {
        return port;
    }
    
    /**
     * @return the ne
     */
    public int getNe()
    {
        return ne;
    }
    
    /**
     * @return the mode
     */
    public int getMode()
    {
        return mode;
    }
    
    /**
     * @return the connectedHost
     */
    public String getConnectedHost()
    {
        return connectedHost;
    }
    
    /**
     * @return the sslCertPath
     */
    public String getSslCertPath()
    {
        return sslCertPath;
    }
    
    /**
     * @param host
     *            the host to set
     */
    public void setHost(String host)
    {
        this.host = host;
    }
    
    /**
     * @param backHostList
     *            the backHostList to set
     */
    public void setBackHostList(String backHostList)
    {
        this.backHostList = backHostList;
    }
    
    /**
     * @param port
     *            the port to set
     */
    public void setPort(int port)
    {
        this.port = port;
    }
    
    /**
     * @param ne
     *            the ne to set
     */
    public void setNe(int ne)
    {
        this.ne = ne;
    }
    
    /**
     * @param mode
     *            the mode to set
     */
    public void setMode(int mode)
    {
        this.mode = mode;
    }
    
    /**
     * @param connectedHost
     *            the connectedHost to set
     */
    public void setConnectedHost(String connectedHost)
    {
        this.connectedHost = connectedHost;
    }
    
    /**
     * @param sslCertPath
     *            the sslCertPath to set
     */
    public void setSslCertPath(String sslCertPath)
    {
        this.sslCertPath = sslCertPath;
    }
}
