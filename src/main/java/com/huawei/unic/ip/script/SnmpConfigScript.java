/*
 * After the base SNMP collection step has run, takes the first persisted device record and fills
 * it from the pipeline context. If no record exists, it creates one and stores it as the only
 * result. Runtime parameters, NE type, version and vendor come from the context. The platform
 * version is derived from the record's own sysDescr text, and the vendor is normalised against
 * VendorEnum. getIndex returns the last dot-separated segment of an SNMP key.
 */
package com.huawei.unic.ip.script;

import com.huawei.nce.collector.common.model.EnumProtocol;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.pipeline.api.builtin.CommandSender;
import com.huawei.nce.collector.pipeline.exception.PipelineTaskRunException;
import com.huawei.nce.collector.pipeline.model.PipelinePluginContext;
import com.huawei.nce.model.VendorEnum;
import com.huawei.nce.msgdata.MsgDataMgr;
import com.huawei.nce.script.java.AbstractSnmpConfigScript;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.unic.ip.config.model.SnmpDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class SnmpConfigScript extends AbstractSnmpConfigScript {
    private static final Logger LOGGER = UniCollectLogFactory.getLogger(SnmpConfigScript.class);

    /**
     * Tried first; it needs the literal word Quidway and then "Product Version" after the first
     * token, and only group 1 is used.
     */
    private static final String PLATFORM_VERSION_PATTERN1 =
        "Version\\s+(\\S+)\\s+Quidway\\s+(\\S+)\\s+Product Version\\s+(\\S+)";

    /**
     * Looser fallback that accepts any three whitespace-separated tokens after "Version"; again
     * only group 1 is kept.
     */
    private static final String PLATFORM_VERSION_PATTERN2 = "Version\\s+(\\S+)\\s+(\\S+)\\s+(\\S+)";

    private static final String PLATFORM_VERSION_PREFIX = "VRP";

    @Override
    public String getIndex(String key, String deviceType, String deviceVersion) {
        // The key is split on dots and the last segment is taken, e.g. "1.3.6.1.2.1.1.5.0" gives
        // "0"; a key without dots is returned whole.
        String[] temp = key.split("\\.");
        return temp[temp.length - 1];
    }

    @Override
    public void run(ScriptParameter parameter, PipelinePluginContext context,
        Map<EnumProtocol, CommandSender> commandSender, MsgDataMgr msgDataMgr)
        throws IncompatibleClassChangeError, PipelineTaskRunException {
        SnmpDevice snmpDevice = null;

        // Must run before the reads below, since it fills the persistent data that getResult
        // returns.
        super.run(parameter, context, commandSender, msgDataMgr);

        List<Object> devObj = getCiPersistentData().getResult();
        // A null or empty result still gets a record, so the setters below always have a target
        // that is stored as the single result.
        if (null == devObj || devObj.isEmpty()) {
            LOGGER.info("snmp device Object is null. continue to new a snmp file");
            snmpDevice = new SnmpDevice();
            List<Object> resultList = new ArrayList<Object>();
            resultList.add(snmpDevice);
            getCiPersistentData().setResult(resultList);
        } else {
            // Only the first element is used, and it must be an SnmpDevice because the cast is
            // unchecked.
            snmpDevice = (SnmpDevice)devObj.get(0);
        }

        Map<String, String> runtimeParams = context.getRuntimeParams();
        snmpDevice.setSysName(runtimeParams.get("sysName"));
        snmpDevice.setSysIpAddr(runtimeParams.get("neIp"));
        snmpDevice.setDeviceType(context.getNeType());

        snmpDevice.setPatchVersion(getProperty(runtimeParams.get("patchVersion")));
        snmpDevice.setPlatformVersion(getPlatformVersion(snmpDevice.getSysDescr()));
        snmpDevice.setMplsLdpLsrId(runtimeParams.get("mplsLdpLsrId"));
        snmpDevice.setProductVersion(context.getNeVersion());
        snmpDevice.setRoleName(getProperty(runtimeParams.get("roleName")));
        snmpDevice.setVendor(changeVendor(context.getNeVendor()));
        snmpDevice.setSiteName(getProperty(runtimeParams.get("siteName")));

    }

    /**
     * Maps null or empty input to "" and returns anything else unchanged; whitespace-only text is
     * kept because isEmpty does not trim.
     */
    private String getProperty(String property) {
        if (StringUtils.isEmpty(property)) {
            return "";
        } else {
            return property;
        }
    }

    // 获取平台版本号
    private String getPlatformVersion(String sysDes) {
        if (StringUtils.isEmpty(sysDes)) {
            return "";
        }

        // The first pattern that finds a match wins, e.g. "Version 5.130 Quidway S5700 Product
        // Version V200R001" gives "VRP5.130".
        Pattern pattern = Pattern.compile(PLATFORM_VERSION_PATTERN1);
        Matcher matcher = pattern.matcher(sysDes);
        if (matcher.find()) {
            return PLATFORM_VERSION_PREFIX + matcher.group(1);
        }

        pattern = Pattern.compile(PLATFORM_VERSION_PATTERN2);
        matcher = pattern.matcher(sysDes);
        if (matcher.find()) {
            return PLATFORM_VERSION_PREFIX + matcher.group(1);
        }

        return "";
    }

    /**
     * Compares each VendorEnum name to the input ignoring case and returns the constant's own
     * spelling; null or unmatched input falls through to OTHER, because equalsIgnoreCase(null) is
     * false.
     */
    private String changeVendor(String oldVendor) {
        for (VendorEnum vendor : VendorEnum.values()) {
            if (vendor.toString().equalsIgnoreCase(oldVendor)) {
                if ("ALU".equalsIgnoreCase(oldVendor)) {
                    return VendorEnum.ALU.toString();
                }
                return vendor.toString();
            }
        }

        return VendorEnum.OTHER.toString();
    }
}
