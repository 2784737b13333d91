/*
 * Registers static alarm definitions once, retrying every minute until registration succeeds.
 * After the bean is constructed, init schedules a task on a one-thread scheduled executor. While
 * the registered flag is false, each run reads a locale-specific JSON file under the application
 * root and hands its text to AlarmUtils, keeping the returned result as the flag. Once the flag is
 * true, later runs do nothing, but the task stays scheduled.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.alarm.action;

import com.huawei.bsp.deploy.util.DefaultEnvUtil;
import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.sqm.platform.SQMExecutors;
import com.sqm.cbb.alarm.AlarmUtils;
import com.misara.cbb.common.util.SysEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;

import org.apache.commons.io.FileUtils;
import org.springframework.stereotype.Component;

@Component
class AlaramRegisterAction {
    private static final OssLog LOGGER = OssLogFactory.getLogger(AlarmService.class);

    private static final int REGISTER_ALARM_THREAD_NUMBER = 1;

    private static final int ONE_MINUTE = 1;

    private static final String ALARM_STATIC_INFO_REGISTER_FILE_PATH = "module/anlyissueservice/config/dianoseAlarmactive/";

    private final ScheduledExecutorService alarmExecutor = SQMExecutors.newScheduledThreadPool(REGISTER_ALARM_THREAD_NUMBER, "Active alarmExecutor");

    private boolean isAlarmRegisted;

    @PostConstruct
    public void init() {
        // The first run comes one minute after init, and each later run starts one minute after
        // the previous one ends, so runs never overlap.
        alarmExecutor.scheduleWithFixedDelay(() -> {
            if (!isAlarmRegisted) {
                // A false result, from a failed read or a failed registration, leaves the flag
                // unset, so the next run tries again.
                isAlarmRegisted = registerAlarmSaticInfo();
            }
        }, ONE_MINUTE, ONE_MINUTE, TimeUnit.MINUTES);
    }

    /**
     * 注册告警静态信息
     */
    private boolean registerAlarmSaticInfo() {
        String home = DefaultEnvUtil.getAppRoot();
        // A root without a trailing slash gets one, so the relative config path is joined to it
        // rather than glued onto the last directory name.
        if (!home.endsWith("/")) {
            home = home + "/";
        }
        home = home + ALARM_STATIC_INFO_REGISTER_FILE_PATH;
        // Only the exact locale string zh_CN selects the Chinese file; every other locale falls
        // back to the en_US file.
        if ("zh_CN".equals(SysEnvironment.getLocale().toString())) {
            home = home + "alarmstaticinfo_zh_CN.json";
        } else {
            home = home + "alarmstaticinfo_en_US.json";
        }
        String alarmStaticInfo;
        try {
            alarmStaticInfo = FileUtils.readFileToString(new File(home), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // The exception is neither logged nor rethrown; returning false makes the scheduler
            // retry a minute later.
            LOGGER.error("read alarmstaticinfo error");
            return false;
        }
        return AlarmUtils.registerAlarmSaticInfo(alarmStaticInfo);
    }

}
