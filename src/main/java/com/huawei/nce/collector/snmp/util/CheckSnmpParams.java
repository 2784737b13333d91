/*
 * Validates SNMP collection requests and ping requests, logging an error and returning false at
 * the first failed check. checkCollectParam walks each operation, then its network-element
 * parameters (type, IPv4 address), then its SNMP settings (version, port, timeout, retries), and
 * finally the credential fields that match the version. checkPingRequest checks each
 * name-to-address pair of a ping request. Field limits come from the three length constants, and
 * the range checks themselves are done by ValidateUtils.
 */
package com.huawei.nce.collector.snmp.util;

import com.huawei.nce.collector.common.util.ValidateUtils;
import com.huawei.nce.collector.common.util.log.Logger;
import com.huawei.nce.collector.common.util.log.UniCollectLogFactory;
import com.huawei.nce.collector.snmp.model.SnmpCommonNEParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonOperParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonParam;
import com.huawei.nce.collector.snmp.model.SnmpCommonPingRequest;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;

/**
 * CheckSnmpParams用于校验用户输入参数
 */
public final class CheckSnmpParams {

    private static final Logger LOGGER = UniCollectLogFactory.getLogger(CheckSnmpParams.class);

    private static final CheckSnmpParams INSTANCE = new CheckSnmpParams();

    /**
     * Upper bounds passed to ValidateUtils: 64 for communities, v3 passwords and user, 200 for env
     * name and engine id, 256 for ping keys.
     */
    private static final int MAX_LENGTH_SMALLER = 64;

    private static final int MAX_LENGTH_MEDIUM = 200;

    private static final int MAX_LENGTH_LARGER = 256;

    private CheckSnmpParams() {
    }

    /**
     * CheckSnmpParams的单例接口
     *
     * @return CheckSnmpParams的单例对象
     */
    public static CheckSnmpParams getInstance() {
        return INSTANCE;
    }

    /**
     * 检查SNMP采集参数
     *
     * @param collectParam 采集命令参数
     * @return 校验是否通过
     */
    public boolean checkCollectParam(List<SnmpCommonOperParam> collectParam) {
        // A null or empty list fails, so an empty batch is not treated as valid.
        if (CollectionUtils.isEmpty(collectParam)) {
            LOGGER.error("List<SnmpCommonOperParam> instance is empty");
            return false;
        }

        // Stops at the first invalid element, so later elements are neither checked nor logged.
        for (SnmpCommonOperParam snmpOperParam : collectParam) {
            if (!checkSnmpOperParam(snmpOperParam)) {
                LOGGER.error("SnmpCommonOperParam instance is invalid");
                return false;
            }
        }

        return true;
    }

    private boolean checkSnmpOperParam(SnmpCommonOperParam snmpOperParam) {
        if (null == snmpOperParam) {
            LOGGER.error("snmpOperParam is null");
            return false;
        }

        // Feature must be non-null and non-empty; a whitespace-only value passes this check.
        if (null == snmpOperParam.getFeature() || 0 == snmpOperParam.getFeature().length()) {
            LOGGER.error("snmpOperParam:feature is invalid");
            return false;
        }

        if (!checkNEParam(snmpOperParam.getNeParams())) {
            LOGGER.error("snmpOperParam:SnmpCommonNEParam is invalid");
            return false;
        }
        return true;
    }

    private boolean checkNEParam(SnmpCommonNEParam neParam) {
        if (null == neParam) {
            LOGGER.error("checkCollectParam: the SnmpCommonNEParam is null");
            return false;
        }
        if (null == neParam.getType() || 0 == neParam.getType().length()) {
            LOGGER.error("checkCollectParam: the Type is invalid");
            return false;
        }
        if (!ValidateUtils.isIPV4(neParam.getIp())) {
            LOGGER.error("checkCollectParam: the ip is invalid");
            return false;
        }
        if (!checkSnmpParam(neParam.getSnmpParams())) {
            LOGGER.error("checkCollectParam: the SnmpCommonParam is invalid");
            return false;
        }
        return true;
    }

    private boolean checkSnmpParam(SnmpCommonParam snmpParam) {
        if (null == snmpParam) {
            LOGGER.error("checkCollectParam: the snmpParam is null");
            return false;
        }
        // The first failing field decides which error message is written.
        if (!ValidateUtils.isVersion(snmpParam.getVersion())) {
            LOGGER.error("checkCollectParam: the version is invalid");
            return false;
        }

        if (!ValidateUtils.checkPort(snmpParam.getPort())) {
            LOGGER.error("checkCollectParam: the port is invalid");
            return false;
        }

        if (!ValidateUtils.checkTimeOut(snmpParam.getTimeout())) {
            LOGGER.error("checkCollectParam: the timeout is invalid");
            return false;
        }

        if (!ValidateUtils.checkRetries(snmpParam.getRetries())) {
            LOGGER.error("checkCollectParam: the retries is invalid");
            return false;
        }

        if (!checkSnmpForVersion(snmpParam)) {
            LOGGER.error("checkCollectParam: the SnmpCommonParam is invalid");
            return false;
        }
        return true;
    }

    private boolean checkSnmpForVersion(SnmpCommonParam snmpParam) {
        // Only the strings "3" and "2" lead to credential checks; any other version fails here,
        // even one that passed the general version check above.
        if ("3".equals(snmpParam.getVersion())) {
            return checkV3Params(snmpParam);
        } else if ("2".equals(snmpParam.getVersion())) {
            return checkV1AndV2CParams(snmpParam);
        } else {
            LOGGER.error("checkCollectParam: the checkSnmpForVersion is invalid");
            return false;
        }
    }

    private boolean checkV1AndV2CParams(SnmpCommonParam snmpParam) {
        // The read community needs a minimum length of 1, while the write community may have
        // minimum 0, both with an upper bound of 64. The && short-circuit checks the write
        // community only when the read one passes.
        boolean isValid = ValidateUtils.checkCharArray(snmpParam.getReadCommunity(), 1, MAX_LENGTH_SMALLER);
        isValid =
                isValid && ValidateUtils.checkCharArray(snmpParam.getWriteCommunity(), 0, MAX_LENGTH_SMALLER);
        if (!isValid) {
            LOGGER.error("checkV1AndV2CParams: there are some params invalid");
        }
        return isValid;
    }

    private boolean checkV3Params(SnmpCommonParam snmpParam) {
        // All v3 fields take a minimum length of 0. Passwords are checked as char arrays, and
        // user, env name and engine id as strings.
        boolean isValid = ValidateUtils.checkCharArray(snmpParam.getAuthProtPwd(), 0, MAX_LENGTH_SMALLER);
        isValid =
                isValid && ValidateUtils.checkCharArray(snmpParam.getEncryptProtPwd(), 0, MAX_LENGTH_SMALLER);
        isValid = isValid && ValidateUtils.checkStrLength(snmpParam.getNeUser(), 0, MAX_LENGTH_SMALLER);
        isValid = isValid && ValidateUtils.checkStrLength(snmpParam.getEnvName(), 0, MAX_LENGTH_MEDIUM);
        isValid = isValid && ValidateUtils.checkStrLength(snmpParam.getEngineId(), 0, MAX_LENGTH_MEDIUM);
        if (!isValid) {
            LOGGER.error("checkV3Params: there are some params invalid");
        }
        return isValid;
    }

    /**
     * 检查ping请求参数
     *
     * @param pingParams ping网元信息
     * @return true|false
     */
    public boolean checkPingRequest(SnmpCommonPingRequest pingParams) {
        // A null request and a null or empty map both fail.
        if (null == pingParams || MapUtils.isEmpty(pingParams.getPingParams())) {
            LOGGER.error("checkPingRequest: the pingParams is empty");
            return false;
        }

        // Keys (named dn in the log) are bounded at 256 characters, and values must pass the IPv4
        // check. The first bad entry ends the loop.
        for (Map.Entry<String, String> entry : pingParams.getPingParams().entrySet()) {
            if (!ValidateUtils.checkStrLength(entry.getKey(), 0, MAX_LENGTH_LARGER)) {
                LOGGER.error("checkPingRequest: the dn length is invalid");
                return false;
            }
            if (!ValidateUtils.isIPV4(entry.getValue())) {
                LOGGER.error("checkPingRequest: the ip is invalid");
                return false;
            }
        }
        return true;
    }
}
