/*
 * Holds the SNMP collector's tuning values as strings, loaded from an XML file of param elements
 * and reloadable at runtime. The single instance is built when the class initializes, and its
 * constructor parses the file under the application root's conf/agentconf folder once. Each parse
 * reads every param element's name attribute and text into a map, then three dispatch methods copy
 * matching entries into fields; unknown names are ignored and absent names keep their current
 * value. The file's modification time decides whether a parse happens, so callers keep the
 * returned time and pass it back on the next check.
 */
package com.huawei.nce.collector.snmp.core;

import com.huawei.nce.collector.common.util.EnvsUtil;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;

import java.io.File;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 解析snmp配置文件功能类
 *
 */
public final class SnmpConfigInfo {
    
    /**
     * SnmpConfigInfo Logger
     */
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SnmpConfigInfo.class);

    /**
     * SnmpConfigInfo单例
     */
    private static final SnmpConfigInfo INSTANCE = new SnmpConfigInfo();

    /**
     * snmp.xml相关属性
     */
    private static final String SNMPBIND_IP = "bind-ip";

    /**
     * Each key constant below is compared with a param element's name attribute using
     * String.equals, so a match must be exact and case-sensitive.
     */
    private static final String SNMPCFGFETCHERINTERVAL_STRING = "cfg-fetcher-interval";

    private static final String SNMPLEVEL_STRING = "level";

    private static final String SNMPPOLLTIMEOUT_STRING = "poll-timeout";

    private static final String SNMPMAXTIMEOUT_STRING = "max-timeout";

    private static final String SNMPMAXREQPERQCONFIG_STRING = "max-req-per-q-config";

    private static final String SNMPMAXREQPERQ_STRING = "max-req-per-q";

    private static final String SNMPMAXREQPERQNODN_STRING = "max-req-per-q-nodn";

    private static final String SNMPDEVPARALLER_STRING = "dev-parallel";

    private static final String SNMPMAXAWARDRETRY_STRING = "max-award-retry";

    private static final String SNMPDEFGETSTRATEGY_STRING = "def-get-strategy";

    private static final String SNMPDEFGETBULK_STRING = "def-get-bulk";

    private static final String SNMPPOLLERINTERVAL_STRING = "poller-interval";

    private static final String SNMPMAXPORTNUM_STRING = "max-port-num";

    private static final String SNMPPORTNUMCONFIG_STRING = "port-num-config";

    private static final String SNMPPORTNUM_STRING = "port-num";

    private static final String SNMPALLDEVPARALLERCONFIG_STRING = "all-dev-parallel-config";

    private static final String SNMPALLDEVPARALLER_STRING = "all-dev-parallel";

    private static final String SNMPENCODEUSEGBK_STRING = "encode-usegbk";

    private static final String DISPATCHING_MAX_THREADS_KEY = "dispatching-max-threads";

    private static final String DISPATCHER_MAX_THREADS_KEY = "dispatcher-max-threads";

    private static final String BROKING_MAX_THREADS_KEY = "broking-max-threads";

    private static final String CON_SEND_MAX_THREADS_KEY = "con-send-max-threads";

    private static final String BROKER_MAX_THREADS_KEY = "broker-max-threads";

    private static final String SCHEDULER_MAX_THREADS_KEY = "scheduler-max-threads";

    private static final String SNMP_MAX_LISTENING_PORT_STRING = "async-max-listening-port";

    private static final String SNMP_MIN_LISTENING_PORT_STRING = "async-min-listening-port";

    /**
     * Serves as the last path segment of the default location and also as the fallback path,
     * resolved against the process working directory, when the default file is missing.
     */
    private static final String FILE_PATH_SNMP = "snmp.xml";

    /**
     * Only direct children of the root element with this tag are read; nested or differently named
     * elements are skipped.
     */
    private static final String FIRST_ELEMENT = "param";
    
    /**
     * This key uses an underscore, unlike the hyphenated keys, and is dispatched in
     * saveSnmpConfigInfoProcess1.
     */
    private static final String RETRY_TIMES = "retry_times";

    /**
     * 周期服务状态
     */
    private boolean running = true;

    /**
     * snmp相关属性值
     */
    private String snmpBindIp;

    /**
     * The initial values below stay in effect whenever the file lacks the matching param. Fields
     * are only overwritten and never reset, so a value read by one parse survives later parses of
     * a file that no longer contains that param.
     */
    private String snmpCfgFetcherStringerval = "5";

    private String snmpLevel = "1";

    private String snmpPollTimeout = "8";

    private String snmpMaxTimeout = "8";

    private String snmpMaxReqPerQConfig = "0";

    private String snmpMaxReqPerQ = "200";

    private String snmpMaxReqPerQNodn = "10000";

    private String snmpDevParallel = "3";

    private String snmpMaxAwardRetry = "16";

    private String snmpDefGetStrategy = "2";

    private String snmpDefGetBulk = "10";

    private String snmpPollerInterval = "1440";

    private String snmpMaxPortNum = "20";

    private String snmpPortNumConfig = "0";

    private String snmpPortNum = "16";

    private String snmpAllDevParallerConfig = "0";

    private String snmpAllDevParallel = "10000";

    private String snmpEncodeUsegbk = "1";

    private String dispatchingMaxThreads = "16";

    private String dispatcherMaxThreads = "4";

    private String brokingMaxThreads = "8";

    private String conSendMaxThreads = "8";

    private String brokerMaxThreads = "8";

    private String schedulerMaxThreads = "4";

    /**
     * Both listening port values start at "0" and are assigned directly in
     * saveSnmpConfigInfoProcess3 rather than through their setters.
     */
    private String maxListeningPort = "0";

    private String minListeningPort = "0";
    
    private String retryTimes="3";

    /**
     * Holds the value returned by the last initSnmpConfigInfo call made by the constructor or
     * reload: a file time after a parse, 0 after an XML error, or the passed-in 0 when the file is
     * missing or has no newer time. Parsing never reads this field.
     */
    private long modified;

    /**
     * Rewritten in NFKC form at every parse, so getAbsoultepath returns the normalized path
     * afterwards.
     */
    private String absoultepath = "";

    /**
     * Field initializers run before the constructor body, so this value is already set when the
     * constructor builds absoultepath from it.
     */
    private String agentConfPath = EnvsUtil.getInstance().getAppRoot() + File.separator + "conf";

    private SnmpConfigInfo() {
        // With an application root of /opt/app on a Unix system, this yields
        // /opt/app/conf/agentconf/snmp.xml. Changing agentConfPath later does not rebuild this
        // path.
        absoultepath = agentConfPath + File.separator + "agentconf" + File.separator + FILE_PATH_SNMP;
        // Passing 0 as the last time means any file with a positive modification time is parsed.
        modified = initSnmpConfigInfo(0);
    }

    /**
     * 获取SnmpConfigInfo的实例
     *
     * @return SnmpConfigInfo
     */
    public static SnmpConfigInfo getInstance() {
        // The instance is created during class initialization, so the first call to this method
        // has already triggered the initial parse.
        return INSTANCE;
    }

    /**
     * snmp配置信息初始化
     * <p>
     * 解析配置文件，设置初始值
     * </p>
     *
     * @param inModified 上次修改时间
     *
     * @return 文件修改时间
     */
    public long initSnmpConfigInfo(long inModified) {
        // Returns inModified unchanged when the file is not newer, the file's modification time
        // after a successful parse, or 0 when the XML cannot be read.
        return parseSnmpFileMap(inModified);
    }

    /**
     * 解析snmp配置文件
     *
     * @param ilastModified 文件修改时间
     *
     * @return long 修改时间
     */
    @SuppressWarnings("unchecked")
    private long parseSnmpFileMap(long ilastModified) {
        Element root;
        Element element;
        long t;
        List<Element> elements;

        Map<String, String> snmpMap = new HashMap<>();
        try {
            // NFKC folds compatibility characters into canonical ones before the path reaches
            // FileUtils.
            absoultepath = Normalizer.normalize(absoultepath, Normalizer.Form.NFKC);
            File snmpCfgFile = FileUtils.getFile(absoultepath);
            // If the default file is missing, a file named snmp.xml relative to the working
            // directory is tried instead.
            if (snmpCfgFile == null || !snmpCfgFile.exists()) {
                LOGGER.warn(FILE_PATH_SNMP + " isn`t existed in default path.");
                snmpCfgFile = new File(FILE_PATH_SNMP);
                // A missing fallback is only logged. java.io.File.lastModified returns 0 for a
                // missing file, so the check below then returns ilastModified without parsing.
                if (!snmpCfgFile.exists()) {
                    LOGGER.error(FILE_PATH_SNMP + " isn`t existed.");
                }
            }
            t = snmpCfgFile.lastModified();
            // The file must be strictly newer. With ilastModified 1000, a file time of 1000
            // returns 1000 and nothing is parsed; a file time of 1500 triggers a parse and returns
            // 1500.
            if (t <= ilastModified) {
                LOGGER.debug(FILE_PATH_SNMP + " no change");
                return ilastModified;
            }

            SAXReader saxReader = new SAXReader();
            try {
                // These features reject DOCTYPE declarations and external entities. If the parser
                // does not support a feature, the error is logged and reading continues with the
                // parser's default settings.
                saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException e) {
                LOGGER.error("get sax error");
            }
            // Malformed XML raises DocumentException here, which the outer catch handles before
            // any field has been changed.
            Document doc = saxReader.read(snmpCfgFile);
            root = doc.getRootElement();
            elements = root.elements(FIRST_ELEMENT);
            for (Element tempElement : elements) {
                element = tempElement;
                // A repeated name keeps the text of the last such element. An element without a
                // name attribute puts a null key into the HashMap, and that key matches no
                // constant. Text is stored as read, without trimming, so surrounding whitespace
                // reaches the fields.
                snmpMap.put(element.attributeValue("name"), element.getText());
            }
            // Fields are written only after the whole document has been read, so a parse failure
            // leaves every field as it was. HashMap iteration order does not matter because each
            // key sets only its own field.
            saveSnmpConfigInfo(snmpMap);
            LOGGER.info("Update snmp config success!");

        } catch (DocumentException e) {
            LOGGER.error("Exception e= {}", e);
            // Returning 0 after an error means a caller that stores this value and passes it back
            // will reparse the file on its next check, as long as the file has a positive time.
            t = 0;
        }
        return t;
    }

    /**
     * 保存snmp配置文件信息
     *
     * @param snmpMap snmp.xml配置信息表
     */
    private void saveSnmpConfigInfo(Map<String, String> snmpMap) {
        // Each entry is offered to all three dispatchers. The key constants are distinct, so at
        // most one field is assigned per entry.
        for (Map.Entry<String, String> entry : snmpMap.entrySet()) {
            saveSnmpConfigInfoProcess1(entry.getKey(), entry.getValue());
            saveSnmpConfigInfoProcess2(entry.getKey(), entry.getValue());
            saveSnmpConfigInfoProcess3(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 保存snmp配置文件信息
     *
     * @param key map表中键值
     *
     * @param value map表中value
     */
    private void saveSnmpConfigInfoProcess1(String key, String value) {
        // The if/else chain has no final else, so a name that matches none of these constants
        // changes nothing.
        if (SNMPBIND_IP.equals(key)) {
            setSnmpBindIp(value);
        } else if (SNMPCFGFETCHERINTERVAL_STRING.equals(key)) {
            setSnmpCfgFetcherStringerval(value);
        } else if (SNMPLEVEL_STRING.equals(key)) {
            setSnmpLevel(value);
        } else if (SNMPPOLLTIMEOUT_STRING.equals(key)) {
            setSnmpPollTimeout(value);
        } else if (SNMPMAXTIMEOUT_STRING.equals(key)) {
            setSnmpMaxTimeout(value);
        } else if (SNMPMAXREQPERQCONFIG_STRING.equals(key)) {
            setSnmpMaxReqPerQConfig(value);
        } else if (SNMPMAXREQPERQ_STRING.equals(key)) {
            setSnmpMaxReqPerQ(value);
        } else if (SNMPMAXREQPERQNODN_STRING.equals(key)) {
            setSnmpMaxReqPerQNodn(value);
        } else if (SNMPDEVPARALLER_STRING.equals(key)) {
            setSnmpDevParallel(value);
        } else if (SNMPMAXAWARDRETRY_STRING.equals(key)) {
            setSnmpMaxAwardRetry(value);
        } else if(RETRY_TIMES.equals(key)){
            setRetryTimes(value);
        }
    }

    /**
     * 保存snmp配置文件信息
     *
     * @param key map表中键值
     *
     * @param value map表中value
     */
    private void saveSnmpConfigInfoProcess2(String key, String value) {
        // Handles the second group of keys in the same way; names handled by the other dispatchers
        // fall through without effect.
        if (SNMPDEFGETSTRATEGY_STRING.equals(key)) {
            setSnmpDefGetStrategy(value);
        } else if (SNMPDEFGETBULK_STRING.equals(key)) {
            setSnmpDefGetBulk(value);
        } else if (SNMPPOLLERINTERVAL_STRING.equals(key)) {
            setSnmpPollerInterval(value);
        } else if (SNMPMAXPORTNUM_STRING.equals(key)) {
            setSnmpMaxPortNum(value);
        } else if (SNMPPORTNUMCONFIG_STRING.equals(key)) {
            setSnmpPortNumConfig(value);
        } else if (SNMPPORTNUM_STRING.equals(key)) {
            setSnmpPortNum(value);
        } else if (SNMPALLDEVPARALLERCONFIG_STRING.equals(key)) {
            setSnmpAllDevParallerConfig(value);
        } else if (SNMPALLDEVPARALLER_STRING.equals(key)) {
            setSnmpAllDevParallel(value);
        } else if (SNMPENCODEUSEGBK_STRING.equals(key)) {
            setSnmpEncodeUsegbk(value);
        }
    }

    /**
     * 保存snmp配置文件信息
     *
     * @param key map表中键值
     *
     * @param value map表中value
     */
    private void saveSnmpConfigInfoProcess3(String key, String value) {
        // Third group of keys. The two listening-port keys at the end write their fields directly
        // instead of using setters.
        if (DISPATCHING_MAX_THREADS_KEY.equals(key)) {
            setDispatchingMaxThreads(value);
        } else if (DISPATCHER_MAX_THREADS_KEY.equals(key)) {
            setDispatcherMaxThreads(value);
        } else if (BROKING_MAX_THREADS_KEY.equals(key)) {
            setBrokingMaxThreads(value);
        } else if (CON_SEND_MAX_THREADS_KEY.equals(key)) {
            setConSendMaxThreads(value);
        } else if (BROKER_MAX_THREADS_KEY.equals(key)) {
            setBrokerMaxThreads(value);
        } else if (SCHEDULER_MAX_THREADS_KEY.equals(key)) {
            setSchedulerMaxThreads(value);
        } else if (SNMP_MAX_LISTENING_PORT_STRING.equals(key)) {
            this.maxListeningPort = value;
        } else if (SNMP_MIN_LISTENING_PORT_STRING.equals(key)) {
            this.minListeningPort = value;
        }
    }

    /**
     * snmp配置文件重读取
     *
     * @param fileName Snmp配置文件全路径
     */
    public void reload(String fileName) {
        // Replaces the configured path with fileName. If fileName does not exist, the parse falls
        // back to snmp.xml in the working directory.
        this.absoultepath = fileName;
        // Passing 0 forces a parse regardless of the stored modified value, as long as the chosen
        // file has a positive modification time.
        this.modified = initSnmpConfigInfo(0);

    }

    /**
     * Within this class, running starts as true and changes only through setRunning; no parsing
     * step reads or writes it.
     */
    public boolean isRunning() {
        return running;
    }

    /**
     * Returns null until a bind-ip param is parsed or setSnmpBindIp is called, because this field
     * has no initial value.
     */
    public String getSnmpBindIp() {
        return snmpBindIp;
    }

    public String getSnmpCfgFetcherStringerval() {
        return snmpCfgFetcherStringerval;
    }

    /**
     * Like every value getter here, this returns the raw string from the file or the default;
     * callers that need a number must convert it themselves.
     */
    public String getSnmpLevel() {
        return snmpLevel;
    }

    public String getSnmpPollTimeout() {
        return snmpPollTimeout;
    }

    public String getSnmpMaxTimeout() {
        return snmpMaxTimeout;
    }

    public String getSnmpMaxReqPerQConfig() {
        return snmpMaxReqPerQConfig;
    }

    public String getSnmpMaxReqPerQ() {
        return snmpMaxReqPerQ;
    }

    public String getSnmpMaxReqPerQNodn() {
        return snmpMaxReqPerQNodn;
    }

    public String getSnmpDevParallel() {
        return snmpDevParallel;
    }

    public String getSnmpMaxAwardRetry() {
        return snmpMaxAwardRetry;
    }

    public String getSnmpDefGetStrategy() {
        return snmpDefGetStrategy;
    }

    public String getSnmpDefGetBulk() {
        return snmpDefGetBulk;
    }

    public String getSnmpPollerInterval() {
        return snmpPollerInterval;
    }

    public String getSnmpMaxPortNum() {
        return snmpMaxPortNum;
    }

    public String getSnmpPortNumConfig() {
        return snmpPortNumConfig;
    }

    public String getSnmpPortNum() {
        return snmpPortNum;
    }

    public String getSnmpAllDevParallerConfig() {
        return snmpAllDevParallerConfig;
    }

    public String getSnmpAllDevParallel() {
        return snmpAllDevParallel;
    }

    public String getSnmpEncodeUsegbk() {
        return snmpEncodeUsegbk;
    }

    public String getDispatchingMaxThreads() {
        return dispatchingMaxThreads;
    }

    public String getDispatcherMaxThreads() {
        return dispatcherMaxThreads;
    }

    public String getBrokingMaxThreads() {
        return brokingMaxThreads;
    }

    public String getConSendMaxThreads() {
        return conSendMaxThreads;
    }

    public String getBrokerMaxThreads() {
        return brokerMaxThreads;
    }

    public String getSchedulerMaxThreads() {
        return schedulerMaxThreads;
    }

    public String getMaxListeningPort() {
        return maxListeningPort;
    }

    public String getMinListeningPort() {
        return minListeningPort;
    }

    public String getRetryTimes() {
        return retryTimes;
    }

    /**
     * Callers can pass this value to initSnmpConfigInfo so that an unchanged file is not parsed
     * again.
     */
    public long getModified() {
        return modified;
    }

    /**
     * Reflects the NFKC-normalized form once any parse has run.
     */
    public String getAbsoultepath() {
        return absoultepath;
    }

    public String getAgentConfPath() {
        return agentConfPath;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Setters store values without validation; a non-numeric string is kept as is and is replaced
     * only by a later setter call or by a parse that contains the same key.
     */
    public void setSnmpBindIp(String snmpBindIp) {
        this.snmpBindIp = snmpBindIp;
    }

    public void setSnmpCfgFetcherStringerval(String snmpCfgFetcherStringerval) {
        this.snmpCfgFetcherStringerval = snmpCfgFetcherStringerval;
    }

    public void setSnmpLevel(String snmpLevel) {
        this.snmpLevel = snmpLevel;
    }

    public void setSnmpPollTimeout(String snmpPollTimeout) {
        this.snmpPollTimeout = snmpPollTimeout;
    }

    public void setSnmpMaxTimeout(String snmpMaxTimeout) {
        this.snmpMaxTimeout = snmpMaxTimeout;
    }

    public void setSnmpMaxReqPerQConfig(String snmpMaxReqPerQConfig) {
        this.snmpMaxReqPerQConfig = snmpMaxReqPerQConfig;
    }

    public void setSnmpMaxReqPerQ(String snmpMaxReqPerQ) {
        this.snmpMaxReqPerQ = snmpMaxReqPerQ;
    }

    public void setSnmpMaxReqPerQNodn(String snmpMaxReqPerQNodn) {
        this.snmpMaxReqPerQNodn = snmpMaxReqPerQNodn;
    }

    public void setSnmpDevParallel(String snmpDevParallel) {
        this.snmpDevParallel = snmpDevParallel;
    }

    public void setSnmpMaxAwardRetry(String snmpMaxAwardRetry) {
        this.snmpMaxAwardRetry = snmpMaxAwardRetry;
    }

    public void setSnmpDefGetStrategy(String snmpDefGetStrategy) {
        this.snmpDefGetStrategy = snmpDefGetStrategy;
    }

    public void setSnmpDefGetBulk(String snmpDefGetBulk) {
        this.snmpDefGetBulk = snmpDefGetBulk;
    }

    public void setSnmpPollerInterval(String snmpPollerInterval) {
        this.snmpPollerInterval = snmpPollerInterval;
    }

    public void setSnmpMaxPortNum(String snmpMaxPortNum) {
        this.snmpMaxPortNum = snmpMaxPortNum;
    }

    public void setSnmpPortNumConfig(String snmpPortNumConfig) {
        this.snmpPortNumConfig = snmpPortNumConfig;
    }

    public void setSnmpPortNum(String snmpPortNum) {
        this.snmpPortNum = snmpPortNum;
    }

    public void setSnmpAllDevParallerConfig(String snmpAllDevParallerConfig) {
        this.snmpAllDevParallerConfig = snmpAllDevParallerConfig;
    }

    public void setSnmpAllDevParallel(String snmpAllDevParallel) {
        this.snmpAllDevParallel = snmpAllDevParallel;
    }

    public void setSnmpEncodeUsegbk(String snmpEncodeUsegbk) {
        this.snmpEncodeUsegbk = snmpEncodeUsegbk;
    }

    public void setDispatchingMaxThreads(String dispatchingMaxThreads) {
        this.dispatchingMaxThreads = dispatchingMaxThreads;
    }

    public void setDispatcherMaxThreads(String dispatcherMaxThreads) {
        this.dispatcherMaxThreads = dispatcherMaxThreads;
    }

    public void setBrokingMaxThreads(String brokingMaxThreads) {
        this.brokingMaxThreads = brokingMaxThreads;
    }

    public void setConSendMaxThreads(String conSendMaxThreads) {
        this.conSendMaxThreads = conSendMaxThreads;
    }

    public void setBrokerMaxThreads(String brokerMaxThreads) {
        this.brokerMaxThreads = brokerMaxThreads;
    }

    public void setSchedulerMaxThreads(String schedulerMaxThreads) {
        this.schedulerMaxThreads = schedulerMaxThreads;
    }

    /**
     * Writes the same field that a parsed async-max-listening-port param writes, so whichever
     * write happens last wins.
     */
    public void setMaxListeningPort(String maxListeningPort) {
        this.maxListeningPort = maxListeningPort;
    }

    public void setMinListeningPort(String minListeningPort) {
        this.minListeningPort = minListeningPort;
    }

    public void setRetryTimes(String retryTimes) {
        this.retryTimes = retryTimes;
    }
    
    

    /**
     * Only the stored value changes here; no parse is triggered. The next check parses only if the
     * caller passes this value to initSnmpConfigInfo and the file is newer.
     */
    public void setModified(long modified) {
        this.modified = modified;
    }

    /**
     * Sets the file used by the next initSnmpConfigInfo call without parsing now; reload does the
     * same and also parses.
     */
    public void setAbsoultepath(String absoultepath) {
        this.absoultepath = absoultepath;
    }

    /**
     * Updating this does not rebuild absoultepath, so the file location stays as it was until
     * setAbsoultepath or reload is called.
     */
    public void setAgentConfPath(String agentConfPath) {
        this.agentConfPath = agentConfPath;
    }

}
