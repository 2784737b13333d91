/*
 * Keeps the shared, reference-counted list of IPs to ping, stored as long values and guarded by
 * one static lock. Callers register an IP with addIPTask and release it with delIPTask. Each extra
 * registration of the same IP raises its counter, and the entry leaves the list only when the last
 * registration is released. setPingStatus records when a ping started and whether it finished, and
 * MonitorThread reads these to decide what to schedule next.
 */
package com.huawei.puer.svc.l2linkdiscoveryservice.ping.ipmgrt;

import com.huawei.puer.svc.l2linkdiscoveryservice.ping.pojo.IPObj;
import com.huawei.puer.svc.l2linkdiscoveryservice.ping.util.IPUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集任务列表管理
 * 
 */
public class IPCacheMgrt
{
    /**
     * IP每次请求需要增加的计数值
     */
    private static final int DEFAULT_COUNTER = 1;
    
    //实例对象
    private static final IPCacheMgrt INSTANCE = new IPCacheMgrt();
    
    // 锁对象
    private static final Object LOCK = new Object();
    
    // IP缓存列表
    private static final List<IPObj> IP_LIST = new ArrayList<IPObj>();
    
    public static IPCacheMgrt getInstance()
    {
        return INSTANCE;
    }
    
    public List<IPObj> getIpList()
    {
        synchronized (LOCK)
        {
            // The lock covers only fetching the reference: the caller gets the live list, not a
            // copy.
            return IP_LIST;
        }
    }
    
    /**
     * 在IP缓存列表中以原子方式创建一条新IP任务。
     * 如果已经存在，计数器加一。
     * 
     * @param ip
     *            IP值
     */
    public void addIPTask(final String ip)
    {
        synchronized (LOCK)
        {
            long longIP = IPUtil.ipToLong(ip);
            IPObj ipObj = new IPObj(longIP);
            
            // Both branches end the same way. On a match, the existing entry's counter rises and
            // the new IPObj is discarded. Example: adding one IP twice gives one entry with
            // counter 2.
            if (!IP_LIST.isEmpty())
            {
                boolean isIPExist = false;
                
                for (IPObj value : IP_LIST)
                {
                    IPObj obj = value;
                    
                    if (obj.getIp() == longIP)
                    {
                        int old = value.getCounter();
                        ++old;
                        value.setCounter(old);
                        isIPExist = true;
                        break;
                    }
                }
                
                if (!isIPExist)
                {
                    IP_LIST.add(ipObj);
                }
            } 
            else
            {
                IP_LIST.add(ipObj);
            }
        }
    }
    
    /**
     * 设置IP的Ping状态
     * 
     * @param ip IP
     * @param startTime 开始时间
     * @param isFinished 是否结束
     */
    public void setPingStatus(final String ip, final long startTime, boolean isFinished)
    {
        synchronized (LOCK)
        {
            long tmpIP = IPUtil.ipToLong(ip);
            
            // Only the first entry with this IP is updated. An IP not in the list is ignored, so
            // status calls for unregistered IPs have no effect.
            for (IPObj obj : IP_LIST)
            {
                if (tmpIP != obj.getIp())
                {
                    continue;
                }
                
                obj.setStartTime(startTime);
                obj.setFinished(isFinished);
                
                break;
            }
        }
    }
    
    /**
     * 删除一个IP任务。
     * 如果存在多个相同的IP请求，先减1，等计数器为1时再删除。
     * 
     * @param tmpIp IP
     */
    public void delIPTask(final String tmpIp)
    {
        synchronized (LOCK)
        {
            long ip = IPUtil.ipToLong(tmpIp);
            if (!IP_LIST.isEmpty())
            {
                int len = IP_LIST.size();
                
                for (int i = 0; i < len; i++)
                {
                    IPObj obj = IP_LIST.get(i);
                    
                    if (obj.getIp() == ip)
                    {
                        int old = IP_LIST.get(i).getCounter();
                        
                        // A counter above 1 is decremented, and at 1 the entry is removed.
                        // Example: counter 2 becomes 1 on the first call, and the entry goes on
                        // the second. The break after remove stops the loop from indexing past the
                        // shortened list.
                        if (old > DEFAULT_COUNTER)
                        {
                            IP_LIST.get(i).setCounter(--old);
                        } 
                        else
                        {
                            IP_LIST.remove(i);
                        }
                        break;
                    }
                }
            }
        }
    }
}
