/*
 * Fills the GPON port type, operational state and speed of the Port entities already in the result
 * map, using CLI output. collect walks the item OID for interface names containing "gpon-uni" and
 * enters config mode. For each resulting frame/slot/port it finds the matching Port, enters that
 * port's GPON interface view, runs display port state and parses the reply. collect stores the
 * agent in a field, so the private helpers work only after collect has set it.
 */
package com.huawei.nce.anscript.collectitem.port;

import com.huawei.nce.anscript.collectitem.frame.CommonConfigCollectScript;
import com.huawei.nce.anscript.model.entity.Port;
import com.huawei.nce.anscript.util.StringUtil;
import com.huawei.nce.cimgr.PortStatus;
import com.huawei.nce.cimgr.item.Mib;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * GetGponPortInfo
 *
 */
public class GetGponPortInfo extends CommonConfigCollectScript
{
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(GetGponPortInfo.class);
    
    /**
     * Marker in walked interface names; its length is also the number of leading characters
     * stripped to leave the frame/slot/port.
     */
    private static final String GPON_UNI = "gpon-uni";
    
    /**
     * Column separator in the display port state output: the split uses exactly three spaces, and
     * the last column is taken as the value.
     */
    private static final String CMD_LINE_GAP = "   ";
    
    private static final String DISPLAY_PORTSTATE = "display port state ";
    
    private static final String INTERFACE_GPON = "interface gpon ";
    
    /**
     * Set on each collect call and read by sendCliAndUpdate and queryGponPortFSP.
     */
    private DeviceAgent deviceAgent;
    
    /**
     * 执行采集
     * 
     * @param devAgent 设备代理
     * @param neUtil 网元持久化工具类
     * @param parameter 脚本参数
     * @param enviroment 采集周期环境变量
     */
    @Override
    public void collect(DeviceAgent devAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
        ITaskEnviroment enviroment)
    {
        if (devAgent == null)
        {
            LOGGER.info(String.format(Locale.ENGLISH, "devAgent is null"));
            return;
        }
        deviceAgent = devAgent;
        Map<Object, Object> resultMap = getResultMap(neUtil);
        
        Map<String, Port> portObjs = new HashMap<String, Port>();
        for (Map.Entry<Object, Object> entry : resultMap.entrySet())
        {
            Object resultMapKey = entry.getKey();
            Object resultMapValue = entry.getValue();
            // Any entry that is not a String key with a Port value ends the whole run with no
            // updates, even for the ports copied so far.
            if (resultMapKey instanceof String && resultMapValue instanceof Port)
            {
                String portObjsKey = (String) resultMapKey;
                Port portObjsValue = (Port) resultMapValue;
                portObjs.put(portObjsKey, portObjsValue);
            }
            else
            {
                return;
            }
        }
        
        if (resultMap.size() == portObjs.size())
        {
            List<String> gponFsps = queryGponPortFSP();
            
            if (!gponFsps.isEmpty())
            {
                // Config mode is entered once before the loop, and each port's interface view is
                // entered from it and left back to it.
                deviceAgent.send("config", 3);
                for (String gponfsp : gponFsps)
                {
                    Port port = findPortObj(portObjs, gponfsp);
                    
                    // GPON interfaces with no matching Port entity are skipped without sending any
                    // command.
                    if (port != null)
                    {
                        sendCliAndUpdate(gponfsp, port);
                    }
                }
            }
        }
    }
    
    private void sendCliAndUpdate(String portFsp, Port port)
    {
        // Example: "0/1/3" splits at the last slash into frame/slot "0/1" for the interface
        // command and port "3" for display port state.
        int lastSlash = portFsp.lastIndexOf('/');
        String frameSlot = portFsp.substring(0, lastSlash);
        String cmdResponse = deviceAgent.send(INTERFACE_GPON + frameSlot, 3);
        // The reply must show the interface view prompt; otherwise no display or quit is sent, and
        // this port's fields stay as they were.
        if (cmdResponse.contains("config-if-gpon"))
        {
            String portIdx = portFsp.substring(lastSlash + 1);
            cmdResponse = deviceAgent.send(DISPLAY_PORTSTATE + portIdx, 3);
            
            String[] cmdResponseLines = StringUtil.makeResponse2Lines(cmdResponse);
            
            updatePortInfo(port, cmdResponseLines);
            
            // Leaving the interface view returns to config mode, so the next port's interface
            // command is accepted.
            deviceAgent.send("quit", 3);
        }
    }
    
    private void updatePortInfo(Port port, String[] cmdResponseLines)
    {
        port.setPortType("GPON");
        boolean isStateOk = false;
        boolean isSpeedOk = false;
        
        for (String line : cmdResponseLines)
        {
            if (line.contains("Port state"))
            {
                String[] cols = line.trim().split(CMD_LINE_GAP);
                String portState = cols[cols.length - 1].trim();
                // Any state text that contains "on" after lowercasing counts as online, so
                // "Online" maps to ONLINE and "Offline" maps to OFFLINE.
                port.setOperStatus(portState.toLowerCase(Locale.ENGLISH).contains("on") ? PortStatus.ONLINE
                    : PortStatus.OFFLINE);
                isStateOk = true;
            }
            else if (line.contains("Max rate(Kbps)"))
            {
                String[] cols = line.trim().split(CMD_LINE_GAP);
                String portSpeed = cols[cols.length - 1].trim();
                try
                {
                    // Max rate is in Kbps and is divided by 1000, so "1244160" becomes 1244.16.
                    port.setPortSpeed(Double.valueOf(portSpeed) / 1000);
                    isSpeedOk = true;
                }
                catch (NumberFormatException e)
                {
                    LOGGER.info(String.format(Locale.ENGLISH, "port speed is not a number: %s", portSpeed));
                }
            }
            
            // Scanning stops once both values are read, so a later duplicate line is ignored.
            if (isStateOk && isSpeedOk)
            {
                break;
            }
        }
    }
    
    private Port findPortObj(Map<String, Port> portObjs, String gponfsp)
    {
        for (Port prt : portObjs.values())
        {
            // The match is by substring: 0/1/3 becomes 0_1_3, and the first port whose index it
            // contains, not adjoined by further digits, wins, in map iteration order.
            if (containsWholeIndex(gponfsp.replaceAll("/", "_"), prt.getPortIndex()))
            {
                return prt;
            }
        }
        return null;
    }
    
    private boolean containsWholeIndex(String fsp, String portIndex)
    {
        // Every occurrence is tried, so a rejected match such as "1_1" inside "0_1_13", which is
        // followed by the digit 3, does not hide a later valid one.
        int from = fsp.indexOf(portIndex);
        while (from >= 0)
        {
            int end = from + portIndex.length();
            boolean startOk = from == 0 || !Character.isDigit(fsp.charAt(from - 1));
            boolean endOk = end == fsp.length() || !Character.isDigit(fsp.charAt(end));
            if (startOk && endOk)
            {
                return true;
            }
            from = fsp.indexOf(portIndex, from + 1);
        }
        return false;
    }
    
    private List<String> queryGponPortFSP()
    {
        List<String> gponFsp = new ArrayList<String>();
        
        Mib queryOID = getOid();
        
        Map<String, String> ifNames = deviceAgent.walkOidInfo(queryOID.getValue());
        
        for (Map.Entry<String, String> item : ifNames.entrySet())
        {
            String itemVal = item.getValue();
            // Values without the marker are skipped; the substring assumes the marker starts the
            // value, so for example "gpon-uni0/1/3" would yield "0/1/3".
            if (itemVal.contains(GPON_UNI))
            {
                gponFsp.add(itemVal.substring(GPON_UNI.length()));
            }
        }
        return gponFsp;
    }
}
