/*
 * Base SNMP channel that checks communication parameters and issues batch MIB reads through a REST
 * SNMP proxy, reshaping the reply into ordered nested maps. The proxy field is never assigned
 * here. The version subclasses build it in their create overrides, after this class's create has
 * recorded the object UUID. So send and dispose only do work on a subclass instance whose create
 * succeeded.
 */
package com.huawei.nce.anly.collector.interaction.protocols.snmp;

import com.huawei.nce.anly.collector.interaction.inf.CommParam;
import com.huawei.nce.anly.collector.interaction.protocols.ProtChannel;
import com.puer.col.cbb.protocol.bigdata.BigDataIteration;
import com.puer.col.cbb.protocol.exception.CommException;
import com.puer.col.cbb.protocol.restproxy.snmp.RestSnmpProxy;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SnmpChannel implements ProtChannel
{
    private static final Logger LOGGER = LoggerFactory.getLogger(SnmpChannel.class);
    /**
     * Null until a subclass create succeeds; while it is null, the map-returning send returns null
     * and dispose does nothing.
     */
    protected RestSnmpProxy snmpProxy;
    protected String coluuid;

    public SnmpChannel()
    {
    }

    /**
     * Only validates the parameters and records the UUID used in log messages; it returns 4100002
     * for a null parameter or a null or empty protocol map, and 0 otherwise.
     */
    public int create(CommParam commPara)
    {
        if (null == commPara)
        {
            return 4100002;
        }

        // commPara不能为空，提前过滤了
        if (null == commPara.getProtocolMap() || commPara.getProtocolMap().isEmpty())
        {
            LOGGER.error("col object {} comm param is empty", commPara.getUUid());
            return 4100002;
        }

        coluuid = commPara.getUUid();
        return 0;
    }

    /**
     * Returns null on every failure path (no proxy, empty command set, proxy exception, null
     * reply), so callers cannot tell these failures apart from the return value.
     */
    public Map<String, Map<String, String>> send(Set<String> cmds)
    {
        if (null == snmpProxy)
        {
            return null;
        }
        String mibs[] = cmds.toArray(new String[cmds.size()]);
        if (0 == mibs.length)
        {
            LOGGER.error("col object {} send no mib", coluuid);
            return null;
        }
        Map<String, LinkedHashMap<String, String>> batchPropValues = null;
        try
        {
            batchPropValues = snmpProxy.getBatchMibValue(mibs);
        }
        catch (CommException e)
        {
            LOGGER.error("col object {} send mibs in snmp exception {}", coluuid, e);
            return null;
        }
        if (null == batchPropValues)
        {
            LOGGER.error("col object {} send mibs but response is null", coluuid);
            return null;
        }

        // Copies each row's map into a fresh LinkedHashMap, keeping the proxy's row and column
        // order; for example, rows r1 then r2 come out in that same order.
        Map<String, Map<String, String>> result = new LinkedHashMap<String, Map<String, String>>();
        Iterator<Entry<String, LinkedHashMap<String, String>>> iter = batchPropValues.entrySet().iterator();
        while (iter.hasNext())
        {
            Map.Entry<String, LinkedHashMap<String, String>> eachRow = (Map.Entry<String, LinkedHashMap<String, String>>)iter.next();
            Map<String, String> resultMap = new LinkedHashMap<String, String>();
            Iterator<Entry<String, String>> iterEach = eachRow.getValue().entrySet().iterator();
            while (iterEach.hasNext())
            {
                Map.Entry<String, String> eachMibs = (Map.Entry<String, String>)iterEach.next();
                resultMap.put(eachMibs.getKey(), eachMibs.getValue());
            }
            result.put(eachRow.getKey(), resultMap);
        }
        return result;
    }

    /**
     * Streams results straight into the iteration; the header map is ignored, and a CommException
     * is logged and turned into an IllegalStateException with no message.
     */
    public void send(Set<String> cmds, Map<String, String> headerMap,
            BigDataIteration<Map<String, String>> result)
    {
        try
        {
            snmpProxy.getBatchMibValue(cmds.toArray(new String[]{}), result);
        }
        catch (CommException e)
        {
            LOGGER.error("col object {} send mibs in snmp exception {}", coluuid, e);
            throw new IllegalStateException();
        }
    }

    public void dispose()
    {
        if (null == snmpProxy)
        {
            return;
        }
        snmpProxy.release();
    }

    /**
     * For example, errcode 10 yields 4100002, while errcode 19 or any other value yields 4100001.
     */
    protected int getNewOrConnectErrCode(int errcode)
    {
        // 错误码10映射为参数错误，其余映射为创建或连接错误
        return 10 == errcode ? 4100002 : 4100001;
    }
}
