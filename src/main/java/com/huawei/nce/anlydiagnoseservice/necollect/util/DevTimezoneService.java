/*
 * Finds a device's UTC offset in milliseconds. It prefers the shared DevTimezoneCache and queries
 * the device only when the cached entry is missing or older than the configured number of days. A
 * device query sends "display clock" over SSH and parses the hour from the first output line that
 * ends in +HH:MM or -HH:MM. The result is written back to the cache under the device id. The Node
 * overload opens and closes its own SSH connection, while the ConnectParam overload uses a
 * caller-supplied connection and leaves it open.
 */
package com.huawei.nce.anlydiagnoseservice.necollect.util;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.common.util.DevTimezoneCache;
import com.huawei.nce.anlydiagnoseservice.necollect.model.DeviceTaskResultInfo;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.ConnectParam;
import com.huawei.nce.anlydiagnoseservice.necollect.model.sftp.connect.CmdSendParam;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.PropertySource;
import org.springframework.stereotype.Component;

/**
 * dev time zone service.
 *
 */
@Component
@PropertySource("classpath:necollect/necollect_config.properties")
public class DevTimezoneService {

    private static final Logger LOGGER = LoggerFactory.getLogger(DevTimezoneService.class);

    /**
     * Positions counted back from the end of a trimmed line that ends in +HH:MM: len-6 is the sign
     * and len-3 is the colon, so the substring between them is the signed hour.
     */
    private static final int START_INDEX = 6;

    private static final int END_INDEX = 3;

    /**
     * Cache lifetime in days; needTimeOffsetFromDevice converts it with TimeUnit.DAYS.
     */
    @Value("${timezone.update.expired.time}")
    private int expiredTime;

    @Autowired
    private SshUtil sshUtil;

    @Autowired
    private ConnectUtil connectUtil;

    /**
     * get time offset
     *
     * @param node Node
     * @return time zone
     * @throws AnlyServiceException service exception
     */
    public Long getTimeOffset(Node node, String deviceId, DeviceTaskResultInfo resultInfo)
            throws AnlyServiceException {
        // Only a missing or expired cache entry leads to an SSH session; otherwise the cached
        // value is returned without contacting the device.
        if (needTimeOffsetFromDevice(deviceId)) {
            ConnectParam connectParam = connectUtil.getSshConnectParam(node);
            // The connection id is recorded against this device before any command is sent.
            connectUtil.saveConnectId(connectParam.getConnectId(), deviceId);
            try {
                CmdSendParam cmdSendParam = sshUtil.buildCmdSendParam("display clock",
                        connectParam.getExtendBO().useEqx());
                Long timeOffset = getTimezone(sshUtil.sendCmd(cmdSendParam, connectParam, null));
                DevTimezoneCache.getInstance().update(deviceId, timeOffset);
                return timeOffset;
            } finally {
                // Runs on success and on failure, so the connection opened above is always passed
                // to closeConnection.
                sshUtil.closeConnection(resultInfo, connectParam);
            }
        } else {
            return DevTimezoneCache.getInstance().queryDevTimezone(deviceId);
        }
    }

    /**
     * getTimeOffset
     *
     * @param connectParam connect param
     * @param deviceId device uuid
     * @return time offset in milliseconds
     * @throws AnlyServiceException service exception
     */
    public Long getTimeOffset(ConnectParam connectParam, String deviceId) throws AnlyServiceException {
        // Same lookup as the Node overload, but connectParam belongs to the caller: it is neither
        // saved nor closed here.
        if (needTimeOffsetFromDevice(deviceId)) {
            CmdSendParam cmdSendParam = sshUtil.buildCmdSendParam("display clock",
                    connectParam.getExtendBO().useEqx());
            Long timeOffset = getTimezone(sshUtil.sendCmd(cmdSendParam, connectParam, null));
            // A failed parse yields 0, and that 0 is cached like any other offset until the entry
            // expires.
            DevTimezoneCache.getInstance().update(deviceId, timeOffset);
            return timeOffset;
        } else {
            return DevTimezoneCache.getInstance().queryDevTimezone(deviceId);
        }
    }

    /**
     * Example: the line "UTC+08:00" gives the substring "+08", which parses to 8 and is returned
     * as 28800000; "-03:00" gives -10800000. Minutes are ignored, so "+05:30" yields 5 hours. The
     * find() over the whole text only gates the loop, which needs one whole trimmed line to match
     * and to be longer than six characters.
     */
    private Long getTimezone(String resultMsg) {
        Pattern p = Pattern.compile(".*[+-]\\d{2}[:]\\d{2}");
        if (p.matcher(resultMsg).find()) {
            String[] data = resultMsg.split("\r\n");
            for (String aData : data) {
                aData = aData.trim();
                int len = aData.length();
                if (p.matcher(aData).matches() && len > 6) {
                    String hour = aData.substring(len - START_INDEX, len - END_INDEX);
                    return TimeUnit.HOURS.toMillis(Long.parseLong(hour));
                }
            }
        }

        // Reached when no line qualifies; the caller receives 0 instead of an exception.
        LOGGER.error("Get dev timezone error");
        return 0L;
    }

    private boolean needTimeOffsetFromDevice(String neId) {
        DevTimezoneCache devTimezoneCache = DevTimezoneCache.getInstance();
        Long lastUpdateTime = devTimezoneCache.queryLastUpdateTime(neId);
        // True when either cache lookup is null or the last update is older than expiredTime days.
        // With expiredTime 7, an entry updated 604800001 ms ago or earlier is refreshed.
        return devTimezoneCache.queryDevTimezone(neId) == null || lastUpdateTime == null ||
                lastUpdateTime + TimeUnit.DAYS.toMillis(expiredTime) < System.currentTimeMillis();
    }
}
