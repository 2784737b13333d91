/*
 * SSH v2 channel that opens a REST SSH proxy only when the device's key fingerprint matches the
 * one the user confirmed, then runs commands one at a time. Both send methods use the proxy built
 * by create. The map form returns each command's output under the single row key "0", and the
 * streaming form calls it and appends that row. dispose releases and clears the proxy, so a later
 * create can build a new one.
 */
package com.huawei.nce.anly.collector.interaction.protocols.ssh;

import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.interaction.protocols.ProtChannel;
import com.huawei.nce.anly.collector.modelsupt.model.ProtocolType;
import com.puer.col.cbb.protocol.bigdata.BigDataIteration;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.ssh.RestSSHProxy;
import com.puer.col.cbb.protocol.restproxy.ssh.model.SSHParam;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SSHV2Channel implements ProtChannel
{
    private static final Logger LOGGER = LoggerFactory.getLogger(SSHV2Channel.class);

    private RestSSHProxy sshv2Proxy = null;

    /**
     * Set only when the fingerprints do not match; nothing here resets it, so it stays true after
     * a later successful create.
     */
    private boolean isSshFailed;
    private String coluuid;
    ProtocolType protocol = ProtocolType.SSHV2;
    SSHParam sshParam;

    public boolean isSshFailed()
    {
        return isSshFailed;
    }

    public SSHV2Channel()
    {
    }

    @Override
    public int create(CommParam commPara)
    {
        if (null == commPara)
        {
            return 4100002;
        }
        
        // 已经创建成功后再次调用此接口时，直接返回创建成功的状态码 
        if (null != sshv2Proxy)
        {
            return 0;
        }

        // commPara不能为空，提前过滤了
        if (null == commPara.getProtocolMap() || commPara.getProtocolMap().isEmpty())
        {
            // Reached only when no proxy exists yet, so an already-created channel returns 0 even
            // if this map is empty.
            LOGGER.error("col object {} comm param is empty", commPara.getUUid());
            return 4100002;
        }
        coluuid = commPara.getUUid();
        if (!commPara.getProtocolMap().containsKey(protocol))
        {
            LOGGER.error("col object {} does not define {} protocol param", coluuid, protocol.toString());
            return 4100002;
        }

        sshParam = (SSHParam)commPara.getProtocolMap().get(protocol);
        
        // 设备指纹须与用户确认的指纹一致
        String neSshKey = sshParam.getNeSshKey();
        String userSshKey = sshParam.getUserSshKey();
        // Both fingerprints must be equal, and a null or empty device fingerprint always counts as
        // a mismatch and leads to 5000112.
        if (null != neSshKey && !neSshKey.isEmpty() && neSshKey.equals(userSshKey))
        {
            try
            {
                sshv2Proxy = new RestSSHProxy(sshParam);
            }
            catch (CommException e)
            {
                LOGGER.error("init SSH proxy exception :  ip {} , messege {} ，errorCode is {}",
                        new Object[] { sshParam.getHostIp(), e.getMessage(), e.getErrorCode() });
                //创建SSH连接失败后返回错误码之前调用释放资源的函数
                dispose();
                // Code 19 maps to 4100002, and any other code to 4100001.
                return e.getErrorCode() == 19 ? 4100002
                        : 4100001;
            }
        }
        else
        {
            isSshFailed = true;
            LOGGER.error("User confirmed sshkey fingerprint is not match the ne sshkey fingerprint.");
            // 5000112 keeps a fingerprint mismatch apart from parameter (4100002) and connection
            // (4100001) failures; no proxy is created.
            return 5000112;
        }

        return 0;
    }

    @Override
    public Map<String, Map<String, String>> send(Set<String> cmds)
    {
        if (null == sshv2Proxy)
        {
            return null;
        }
        // 发送命令组成命令结果map
        LinkedHashMap<String, String> cmdResultMap = new LinkedHashMap<String, String>();
        for (String cmd : cmds)
        {
            // Putting an empty string first keeps a command whose send throws in the map, with
            // empty output, in the original iteration order.
            cmdResultMap.put(cmd, "");
            try
            {
                cmdResultMap.put(cmd, sshv2Proxy.send(cmd, true));
            }
            catch (CommException e)
            {
                LOGGER.error("col object {} send cmd {} in sshv2 protocol exception {}", coluuid, cmd, e);
            }
        }

        Map<String, Map<String, String>> result = new LinkedHashMap<String, Map<String, String>>();
        // SSH协议用0作为标识
        result.put("0", cmdResultMap);
        return result;
    }

    @Override
    public void dispose()
    {
        if (null != sshv2Proxy)
        {
            sshv2Proxy.release();
            sshv2Proxy = null;
        }
    }

    /**
     * 发送命令并将结果追加到result中。
     * @param cmds 命令
     * @param headerMap 未使用
     * @param result BigDataIteration<Map<String,String>> 
     * @see com.huawei.nce.anly.collector.interaction.protocols.ProtChannel#send(java.util.Set, java.util.Map, com.puer.col.cbb.protocol.bigdata.BigDataIteration) 
     */
    @Override
    public void send(Set<String> cmds, Map<String, String> headerMap,
            BigDataIteration<Map<String, String>> result)
    {
        // The map form returns null only when no proxy exists, and then nothing is appended;
        // otherwise the "0" row is appended even if some commands failed.
        Map<String, Map<String, String>> dataMap = this.send(cmds);
        if (null != dataMap)
        {
            // SSH协议用0作为标识    
            result.append(dataMap.get("0"));
        }
    }
}
