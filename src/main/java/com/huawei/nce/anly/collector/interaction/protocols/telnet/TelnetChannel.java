/*
 * Opens a Telnet session through RestTelnetProxy using the TELNET entry of a CommParam protocol
 * map, runs sets of commands over it, and closes it. create must succeed before either send
 * returns data, because both read the proxy that create stores. Until then the map-returning send
 * gives null and the streaming send appends nothing. dispose disconnects and clears the proxy, so
 * a later create builds a new one instead of returning early.
 */
package com.huawei.nce.anly.collector.interaction.protocols.telnet;

import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.interaction.protocols.ProtChannel;
import com.huawei.nce.anly.collector.modelsupt.model.ProtocolType;
import com.puer.col.cbb.protocol.bigdata.BigDataIteration;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.telnet.RestTelnetProxy;
import com.puer.col.cbb.protocol.restproxy.telnet.model.TelParam;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * telnet协议实现类
 * 
 */
public class TelnetChannel implements ProtChannel {
    /**
     * 日志对象
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(TelnetChannel.class);
    private String coluuid;
    /**
     * Key used to pick this channel's parameters out of the CommParam protocol map.
     */
    ProtocolType protocol = ProtocolType.TELNET;
    /**
     * telnet协议通道
     */
    private RestTelnetProxy telnetProxy;
    TelParam telnetParam;

    /**
     * Returns 0 on success or when a proxy already exists. Returns 4100002 for null or incomplete
     * parameters or a USER_OR_PWD_ERROR failure message, and 4100001 for any other failure while
     * building the proxy.
     */
    @Override
    public int create(CommParam commPara) {
        if (null == commPara) {
            return 4100002;
        }
        if (null != telnetProxy) {
            return 0;
        }
        if (commPara.getProtocolMap() == null || commPara.getProtocolMap().isEmpty()) {
            LOGGER.error("col object {} comm param is empty", commPara.getUUid());
            return 4100002;
        }
        coluuid = commPara.getUUid();
        if (!commPara.getProtocolMap().containsKey(protocol)) {
            LOGGER.error("col object {} does not define {} protocol param", coluuid, protocol.toString());
            return 4100002;
        }
        // The cast expects the map to hold a TelParam under the TELNET key.
        telnetParam = (TelParam)commPara.getProtocolMap().get(protocol);
        try {
            telnetProxy = new RestTelnetProxy(telnetParam);
        } catch (CommException e) {
            LOGGER.error("init telnet proxy exception :  ip{},messege ", telnetParam.getHostIP(), e.getMessage(), e);
            dispose();
            if ("USER_OR_PWD_ERROR".equals(e.getMessage())) {
                return 4100002;
            } else {
                return 4100001;
            }
        }
        return 0;
    }

    /**
     * Runs the commands in iteration order and returns them under the single key 0, mapping each
     * command to its output. A command that throws keeps the empty string put before its try, so
     * every command still appears in the result.
     */
    @Override
    public Map<String, Map<String, String>> send(Set<String> cmds) {
        if (null == telnetProxy) {
            return null;
        }
        LinkedHashMap<String, String> cmdResultMap = new LinkedHashMap<>();
        // The test runs on the set's joined text. When it matches, enable is sent first and left
        // out of the rest, so it runs before the other commands even if the set would iterate it
        // later.
        if (cmds.toString().contains("enable")) {
            List<String> cmdList = new ArrayList<String>();
            cmdList.add("enable");
            for (String param : cmds) {
                if (!"enable".equals(param)) {
                    cmdList.add(param);
                }
            }
            for (String cmd : cmdList) {
                cmdResultMap.put(cmd, "");
                try {
                    cmdResultMap.put(cmd, telnetProxy.execCmdLine(cmd, true));
                } catch (CommException e) {
                    LOGGER.error("col object {} send cmd {} in telnet protocol exception {}", coluuid, cmd, e);
                }
            }
        } else {
            for (String cmd : cmds) {
                cmdResultMap.put(cmd, "");
                try {
                    cmdResultMap.put(cmd, telnetProxy.execCmdLine(cmd, true));
                } catch (CommException e) {
                    LOGGER.error("col object {} send cmd {} in telnet protocol exception {}", coluuid, cmd, e);
                }
            }
        }
        Map<String, Map<String, String>> result = new LinkedHashMap<>();
        result.put("0", cmdResultMap);
        return result;
    }

    @Override
    public void dispose() {
        if (telnetProxy != null) {
            telnetProxy.disconnect();
            telnetProxy = null;
        }
    }

    /**
     * Streaming variant: appends the command-to-output map from the other send to result, or
     * nothing if no proxy exists.
     */
    @Override
    public void send(Set<String> cmds, Map<String, String> headerMap,
        BigDataIteration<Map<String, String>> result) {
        Map<String, Map<String, String>> dataMap =send(cmds);
        if(null!=dataMap){
            result.append(dataMap.get("0"));
        }
        
    }
}
