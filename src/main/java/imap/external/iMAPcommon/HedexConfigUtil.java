/*
 * Publishes the Hedex web address, port and protocol as JVM system properties, built from a
 * three-part setting, through one eagerly created shared instance. Port and protocol follow the
 * imap.enableSSL property. The configured address is replaced by the login IP only when CommonTool
 * allows all IPs and a connection test to that IP on the chosen port succeeds.
 */
package imap.external.iMAPcommon;

import imap.iMAPcommon.CommonTool;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class HedexConfigUtil {

    private static HedexConfigUtil instance = new HedexConfigUtil();

    private final String hedexIpProp = "hedexWebIP";

    private final String hedexPortProp = "hedexWebPort";

    private final String hedexWebProtocal = "hedexWebProtocol";

    private static final Log LOGGER = LogFactory.getLog(HedexConfigUtil.class);

    /**
     * 获得HedexConfigUtil实例
     * 
     * @return HedexConfigUtil实例
     */
    public static HedexConfigUtil getInstance() {
        return instance;
    }

    /**
     * 设置Hedex IP、端口和协议
     * 
     * @param loginIP 用户登录IP
     * @param infos Hedex配置信息的字符串数组。格式为：地址,非SSL端口,SSL端口。
     */
    public void setHedexIpAndPort(String loginIP, String[] infos) {
        // With fewer than three entries none of the three properties is set, so any earlier values
        // remain.
        if (infos.length < 3) {
            LOGGER.error("Hedex setting information error.The length of infos<3");
            return;
        }
        String hedexPort = infos[1];
        // 启用SSL时使用https协议和SSL端口
        String webProtocal = "http";
        // An absent or non-"true" property parses as false, keeping http with infos[1].
        if (Boolean.parseBoolean(System.getProperty("imap.enableSSL"))) {
            webProtocal = "https";
            hedexPort = infos[2];
        }
        System.setProperty(hedexPortProp, hedexPort);
        System.setProperty(hedexWebProtocal, webProtocal);
        // 登录IP连接测试
        String hedexWebIP = infos[0];
        boolean useAllIp = CommonTool.isUseAllIP();
        if (useAllIp) {
            int timeout = CommonTool.getTimeOutTime();
            int times = CommonTool.getTryToConnectTimes();
            // A non-numeric port throws NumberFormatException here, after port and protocol are
            // already set but before the IP.
            boolean connectResult = CommonTool.tryToConnect(loginIP, Integer.parseInt(hedexPort),
                timeout, times);
            if (connectResult) {
                hedexWebIP = loginIP;
            }
        }
        System.setProperty(hedexIpProp, hedexWebIP);
        if (LOGGER.isInfoEnabled()) {
            LOGGER.info("Hedex set port:" + hedexPort + " ip|hostName :" + hedexWebIP
                + " webProtocal:" + webProtocal);
        }
    }
}
