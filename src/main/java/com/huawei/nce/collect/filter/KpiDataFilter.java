/*
 * Expands one KPI event into many: the first event of a batch carries a module ID, module name and
 * Base64 data in its headers, which are decoded into KpiData records, with one new event built per
 * record. Each new event copies source IP, port, sensor path, period, timestamp, extend data and
 * transport protocol from the original and takes its headers from the record. The single-event
 * doFilter rejects every event, so only the list form does the work.
 */
package com.huawei.nce.collect.filter;

import com.huawei.nce.collect.filter.util.FilterConstants;
import com.huawei.nce.collect.filter.util.kpidata.KpiData;
import com.huawei.nce.collect.filter.util.kpidata.KpiDataParser;
import com.huawei.nce.collector.BasicEvent;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.filter.AbstractFilter;
import com.huawei.nce.collector.source.ResourceIDMgr;

import java.io.IOException;
import java.util.Base64;
import java.util.List;
import java.util.Map;

public class KpiDataFilter extends AbstractFilter {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(KpiDataFilter.class);
    /**
     * 是否采用配置方式，true:读取块长度和块结构的配置 ,false：读取内嵌块长度和结构
     */
    private static final boolean USE_CONFIG_FLAG = true;

    @Override
    public boolean doFilter(BasicEvent<?> event) {
        // 单个事件不处理，由批量doFilter处理
        return false;
    }

    @Override
    public boolean doFilter(List<BasicEvent<?>> events) {
        // Only the first event is read; the list must not be empty, or get(0) throws
        // IndexOutOfBoundsException.
        BasicEvent<?> event = events.get(0);
        // Clearing before any check means other input events are discarded and a false return
        // leaves the list empty.
        events.clear();
        Map<String, String> eventHeaders = event.getHeaders();
        String moudleId = eventHeaders.get(FilterConstants.MOUDLE_ID);
        if (moudleId == null) {
            return false;
        }
        // A non-numeric module ID throws NumberFormatException out of this method.
        int moduleId = Integer.parseInt(moudleId);
        // For example, a module ID of 5 gives the alias parameter "[moduleId=5]".
        String aliasParam = "[" + FilterConstants.MOUDLE_ID + "=" + moduleId + "]";
        String deviceIp = event.getSourceIP();
        int port = event.getPort();
        String sensorPath = event.getSensorPath();
        Map<String, String> extendDataMap = event.getExtendDataMap();
        BasicEvent.ProtocolEnum transportProtocol = event.getTransportProtocol();
        int period = event.getPeriod();
        long timestamp = event.getTimestamp();

        Map<String, String> aliasParamMap =
                ResourceIDMgr.getInstance().getAliasParam(deviceIp, FilterConstants.IP_ADDRESS, deviceIp, aliasParam);

        String data = eventHeaders.get(FilterConstants.DATA);
        String moduleName = eventHeaders.get(FilterConstants.MOUDLE_NAME);
        // Data is parsed only when the device's alias parameters contain this exact string;
        // otherwise the list stays empty and true is still returned.
        if (aliasParamMap.containsValue(aliasParam)) {
            // Invalid Base64 or missing data throws here, outside the try block.
            byte[] dataByteArray = Base64.getDecoder().decode(data);
            try {
                List<KpiData> kpiDatas = new KpiDataParser(USE_CONFIG_FLAG).parseKpiDataBytes(dataByteArray, moduleId,
                        moduleName);
                for (KpiData kpiData : kpiDatas) {
                    BasicEvent<?> basicEvent = new BasicEvent<>();
                    basicEvent.setSourceIP(deviceIp);
                    basicEvent.setHeaders(kpiData.toMetaDataMap());
                    basicEvent.setTimestamp(timestamp);
                    basicEvent.setSensorPath(sensorPath);
                    basicEvent.setPeriod(period);
                    basicEvent.setPort(port);
                    basicEvent.setExtendDataMap(extendDataMap);
                    basicEvent.setTransportProtocol(transportProtocol);
                    events.add(basicEvent);
                }
            } catch (CloneNotSupportedException | IOException e) {
                // Events added before a parse failure stay in the list, and true is still
                // returned.
                LOGGER.error("parse kpi failed: {}", e);
            }
        }
        return true;
    }

}
