/*
 * Turns a telemetry collection request into one NetconfReqParam per device. generateRequestList
 * checks the protocol and dispatches on the operation. Enable validates the resource type and
 * collector address, then fills the telemetry-create.xml template for each device, while disable
 * fills telemetry-delete.xml. Template supplies the template text, XmlContentBuild fills its
 * placeholders from a per-device map, and genSingleNetconfReq wraps the resulting XML with the
 * device's connection details. Values taken from the input are XML-escaped before they enter the
 * map, while constant protocol and namespace strings go in as they are.
 */
package com.huawei.nce.collector.common.netconf.xmldef;

import com.huawei.nce.collector.common.netconf.entity.NetconfReqParam;
import com.huawei.nce.collector.common.netconf.model.NEParamCbb;
import com.huawei.nce.collector.common.netconf.model.NcfInputSensorGroupCbb;
import com.huawei.nce.collector.common.netconf.model.NetconfInputCbb;
import com.huawei.nce.collector.common.netconf.model.NetconfInputNeInfoCbb;
import com.huawei.nce.collector.common.netconf.model.NetconfInputResourceInfoCbb;
import com.huawei.nce.collector.common.netconf.model.NetconfParamCbb;
import com.huawei.nce.collector.common.util.StringUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds NETCONF request parameters from telemetry collection input.
 */
public final class NetconfInputSolver {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(NetconfInputSolver.class);

    private NetconfInputSolver() {

    }

    /**
     * Input model build output model
     *
     * @param netconfInputCbb input model
     * @return output model
     * @throws InvalidParamException invalid params exception
     */
    public static List<NetconfReqParam> generateRequestList(NetconfInputCbb netconfInputCbb)
            throws InvalidParamException {
        final String colProtocol = netconfInputCbb.getColprotocol();

        // The check ignores case, so "Telemetry" passes, while null or any other protocol is
        // rejected before any template is read.
        if (colProtocol == null || !colProtocol.equalsIgnoreCase("telemetry")) {
            LOGGER.error("The collect protocol is invalid, {}", colProtocol);
            throw new InvalidParamException("invalid protocol type: " + colProtocol);
        }
        List<NetconfReqParam> requestList;

        // Any operation other than ENABLE or DISABLE, null included, ends in
        // InvalidParamException.
        if (NetconfInputCbb.OperateEnum.ENABLE == netconfInputCbb.getOperate()) {
            requestList = genEnableReqList(netconfInputCbb);
        } else if (NetconfInputCbb.OperateEnum.DISABLE == netconfInputCbb.getOperate()) {
            requestList = genDisableReqList(netconfInputCbb);
        } else {
            LOGGER.error("Unsupported operation: {}", netconfInputCbb.getOperate());
            throw new InvalidParamException("Unsupported operation: " + netconfInputCbb.getOperate());
        }

        return requestList;
    }

    private static List<NetconfReqParam> genEnableReqList(NetconfInputCbb netconfInputCbb)
            throws InvalidParamException {
        XpathInfo xpathInfo = new XpathInfo();
        // Loaded once per call, this XpathInfo serves both the resource-type check and the
        // sensor-group and profile text for every device.
        xpathInfo.buildXpathInfo();
        checkNetconfParam(netconfInputCbb, xpathInfo);
        List<NetconfInputNeInfoCbb> devices = netconfInputCbb.getDevices();
        Iterator<NetconfInputNeInfoCbb> deviceIterator = devices.iterator();
        List<NetconfReqParam> requestList = new ArrayList<>(10);
        while (deviceIterator.hasNext()) {
            NetconfInputNeInfoCbb current = deviceIterator.next();
            // A fresh map for each device, so a key set for one device, such as
            // local-source-address, never reaches the next device's XML.
            Map<String, String> map = new HashMap<>();
            map.put("address", escapeXml(netconfInputCbb.getDstIP()));
            map.put("port", escapeXml(netconfInputCbb.getDstport()));
            // Only STREAM_UDP and STREAM_GRPC set protocol and xmlns. For any other transport
            // those placeholders resolve to empty strings, which makes XmlContentBuild strip
            // tagged content from the output.
            if ("STREAM_UDP".equals(netconfInputCbb.getTraprotocol())) {
                // UDP needs a source address on every device; one null address aborts the whole
                // call, and requests already built for earlier devices are discarded.
                if (null == current.getSourceIp()) {
                    LOGGER.error("source ip is null with udp");
                    throw new InvalidParamException("source ip is null with udp");
                }
                map.put("protocol", "hw-telemetry-ext:STREAM_UDP");
                map.put("xmlns", "hw-telemetry-ext=\"urn:huawei:yang:huawei-openconfig-telemetry-ext\"");
                map.put("local-source-address", escapeXml(current.getSourceIp()));
            }
            if ("STREAM_GRPC".equals(netconfInputCbb.getTraprotocol())) {
                map.put("protocol", "oc-telemetry-types:STREAM_GRPC");
                map.put("xmlns", "oc-telemetry-types=\"http://openconfig.net/yang/telemetry-types\"");
            }
            // Only the first resource of each device and that resource's first sensor group are
            // used; an empty resource or sensor-group list throws IndexOutOfBoundsException.
            String sensorGroup = ((NcfInputSensorGroupCbb) ((NetconfInputResourceInfoCbb) current.getResource().get(0))
                    .getSensorGroups().get(0)).getSensorGroup();
            int sampInterval = ((NcfInputSensorGroupCbb) ((NetconfInputResourceInfoCbb) current.getResource().get(0))
                    .getSensorGroups().get(0)).getSampleInterval();
            // These two values come from XpathInfo and go into the map without escaping here.
            map.put("sensor-group", xpathInfo.writeSensorGroup(sensorGroup, netconfInputCbb.getRestypeid()));
            map.put("sensor-profiles", xpathInfo.writeSensorProfiles(sensorGroup, sampInterval));
            map.put("subscripitorName",
                    escapeXml(((NetconfInputResourceInfoCbb) current.getResource().get(0)).getSubscripitorName()));

            // The template is read from disk again for every device.
            final String strXmlTmpl = Template.getTemplate("telemetry-create.xml");
            final String xml = buildXml(strXmlTmpl, map);
            requestList.add(genSingleNetconfReq(current, xml, netconfInputCbb.getOperHandles()));
        }
        return requestList;
    }

    private static void checkNetconfParam(NetconfInputCbb netconfInputCbb,
                                          XpathInfo xpathInfo) throws InvalidParamException {
        // A resource type that has no entry in the XpathInfo map is rejected before any device is
        // processed.
        String resTypeId = netconfInputCbb.getRestypeid();
        Map<String, List<String>> idxpaths = xpathInfo.getXpathInfo();
        if (null == idxpaths.get(resTypeId)) {
            LOGGER.error("Invalid resTypeId: {}", resTypeId);
            throw new InvalidParamException("Invalid resTypeId: " + resTypeId);
        }

        // Only null is rejected for address and port; empty strings pass and later fill their
        // placeholders with nothing.
        String dstIP = netconfInputCbb.getDstIP();
        if (null == dstIP) {
            LOGGER.error("destination ip is null.");
            throw new InvalidParamException("destination ip is null.");
        }

        String collectorPort = netconfInputCbb.getDstport();
        if (null == collectorPort) {
            LOGGER.error("destination port is null.");
            throw new InvalidParamException("destination port is null.");
        }
    }

    /**
     * Unlike enable, no resource-type, address or port check runs here; only the sensor group and
     * subscriber name are filled, both escaped.
     */
    private static List<NetconfReqParam> genDisableReqList(NetconfInputCbb netconfInputCbb)
            throws InvalidParamException {
        List<NetconfReqParam> requestList = new ArrayList<>(10);
        List<NetconfInputNeInfoCbb> devices = netconfInputCbb.getDevices();
        Iterator<NetconfInputNeInfoCbb> deviceIterator = devices.iterator();
        while (deviceIterator.hasNext()) {
            NetconfInputNeInfoCbb current = deviceIterator.next();
            Map<String, String> map = new HashMap<>();
            String sensorGroup = ((NcfInputSensorGroupCbb) ((NetconfInputResourceInfoCbb) current.getResource().get(0))
                    .getSensorGroups().get(0)).getSensorGroup();
            map.put("sensor-group", escapeXml(sensorGroup));
            map.put("subscripitorName",
                    escapeXml(((NetconfInputResourceInfoCbb) current.getResource().get(0)).getSubscripitorName()));

            final String strXmlTmpl = Template.getTemplate("telemetry-delete.xml");
            final String xml = buildXml(strXmlTmpl, map);
            requestList.add(genSingleNetconfReq(current, xml, netconfInputCbb.getOperHandles()));
        }
        return requestList;
    }

    /**
     * Escapes the five XML special characters, e.g. a<b&c becomes a&lt;b&amp;c. Null stays null
     * and later fills its placeholder with an empty string.
     */
    private static String escapeXml(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char ch = value.charAt(i);
            switch (ch) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&apos;");
                    break;
                default:
                    sb.append(ch);
            }
        }
        return sb.toString();
    }

    private static String buildXml(String strXmlTmpl, Map<String, String> netconfConfig)
            throws InvalidParamException {
        final XmlContentBuild xmlContentBuild = new XmlContentBuild(strXmlTmpl, netconfConfig);
        final String xml = xmlContentBuild.buildXmlString();
        // The CR/LF replacement only shapes the log line; the returned XML keeps its original line
        // breaks.
        final String strTmp = xml.replaceAll("\r|\n", "@@@");
        LOGGER.info("Generate Disable XML:\n{}", StringUtil.formatStr2Line(strTmp));
        return xml;
    }

    private static NetconfReqParam genSingleNetconfReq(NetconfInputNeInfoCbb neInfo, String xml,
                                                       List<String> hdls) {
        final int confirmTimeout = 1000;
        final String connectionName = neInfo.getIp() + System.currentTimeMillis();
        NetconfParamCbb netconfParams = new NetconfParamCbb();
        netconfParams.setNeDn("neDn" + connectionName);
        netconfParams.setPsKey(neInfo.getPsKey());
        netconfParams.setUserName(neInfo.getUsername());
        netconfParams.setProtoPort(neInfo.getPort());

        NEParamCbb neparam = new NEParamCbb();
        neparam.setDn("Dn" + connectionName);
        neparam.setIp(neInfo.getIp());
        neparam.setNetconfParams(netconfParams);
        neparam.setType("test");
        neparam.setVersion("nccv1.0");

        NetconfReqParam netconfReqPara = new NetconfReqParam();
        netconfReqPara.setConfirmTimeout(confirmTimeout);
        netconfReqPara.setErrorOperationType(
                NetconfReqParam.ErrorOperationTypeEnum.ROLLBACK_ON_ERROR);
        netconfReqPara.setNeparam(neparam);
        netconfReqPara.setOperationType(NetconfReqParam.OperationTypeEnum.MERGE);
        netconfReqPara.setOperType(NetconfReqParam.OperTypeEnum.MERGE);
        netconfReqPara.setFunction(connectionName);
        netconfReqPara.setXmlContent(xml);
        netconfReqPara.setTargetSetType(NetconfReqParam.TargetSetTypeEnum.RDB);
        netconfReqPara.setParseMode(NetconfReqParam.ParseModeEnum.XML_ROOT);
        // The same operHandles list from the input is passed to every request built in one call.
        netconfReqPara.setOperationIds(hdls);
        return netconfReqPara;
    }
}
