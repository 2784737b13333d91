/*
 * Reads the device's uptime text through walkOidInfo for the single upTime field, turns it into a
 * total count of seconds and stores it as a BigInteger on the first network element that neUtil
 * returns for getOrm(). Nothing is queried when that list is null or empty. Each returned entry is
 * parsed on its own and written to that same first element, so with several entries the last one
 * processed is what remains.
 */
package com.huawei.nce.anscript.collectitem.system;

import com.huawei.nce.anscript.model.entity.NetworkElement;
import com.huawei.nce.cimgr.script.java.ConfigCollectScript;
import com.huawei.nce.persitent.NeDataPersistentUtil;
import com.huawei.nce.script.param.ScriptParameter;
import com.huawei.nce.unic.cimgr.enviroment.ITaskEnviroment;
import com.huawei.nce.unic.necommlib.dev.DeviceAgent;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

/**
 * 运行时间采集脚本
 *
 */
public class GetNeUpTime extends ConfigCollectScript {
    private static final String[] FIELD_NAMES = {"upTime"};
    private static final int DAYTOHOUR = 24;
    private static final int HOURTOMINUTE = 60;
    private static final String DAYCHAR = "day";
    private static final String DAYSREG = "days*";
    private static final String SPLITTER_COMMA = ",";
    private static final int TW0 = 2;

    @Override
    public void run(DeviceAgent deviceAgent, NeDataPersistentUtil neUtil, ScriptParameter parameter,
        ITaskEnviroment enviroment) {
        String networkElementClassName = getOrm();
        List<Object> networkElements = neUtil.getResultByKey(networkElementClassName);

        // 读取不到网元时不设置运行时长
        if (networkElements == null || networkElements.isEmpty()) {
            // Returning here leaves the device unqueried and no element changed.
            return;
        }

        // 通过设备代理获取信息
        Map<String, String> result = walkOidInfo(deviceAgent, neUtil, enviroment, FIELD_NAMES);

        // 遍历mib返回的结果
        for (Map.Entry<String, String> entry : result.entrySet()) {
            NetworkElement networkElement = (NetworkElement) networkElements.get(0);
            String systemUptimeValue = entry.getValue();
            String[] systemUptimeArray = null;
            int day = 0;
            // Example: "5 days, 20:34:00.00" loses "days" to give "5 , 20:34:00.00", which splits
            // on the comma into day 5 and "20:34:00.00". Text without "day" skips this block and
            // keeps day at 0.
            if (systemUptimeValue.contains(DAYCHAR)) {
                // replaceAll("days*"):此处是为了将"days"去_掉，因为days存在复数形式，所以通过正则去掉；
                // trim():此处是为了去处空格
                systemUptimeArray = systemUptimeValue.replaceAll(DAYSREG, "").trim().split(SPLITTER_COMMA);
                day = Integer.parseInt(systemUptimeArray[0].trim());
                systemUptimeValue = systemUptimeArray[1].trim();
            }
            String[] upTimeArray = systemUptimeValue.split("\\."); // 先根据.分割
            String upTimeHour = upTimeArray[0];// 例如：5802209:20:34:00.00
            // 时分秒
            String[] upTimeHourArray = upTimeHour.split(":"); // 在根据：分割
            // Seconds and minutes are taken from the end of the array and hours from its start.
            // Continuing the example, "20:34:00" gives 20 h, 34 min and 0 s, so the total is
            // 5*86400 + 20*3600 + 34*60 = 506040 seconds.
            int timeLength = upTimeHourArray.length; // 去掉天后小时统一显示为XXX:XX:XX 长度是3
            int second = Integer.parseInt(upTimeHourArray[timeLength - 1]); // 秒
            int minute = Integer.parseInt(upTimeHourArray[timeLength - TW0]); // 分
            int hour = Integer.parseInt(upTimeHourArray[0]); // 小时

            // 设置运行时长
            BigInteger systemUpTime = BigInteger
                .valueOf(day * DAYTOHOUR * HOURTOMINUTE * HOURTOMINUTE + hour * HOURTOMINUTE * HOURTOMINUTE + minute
                    * HOURTOMINUTE + second);
            networkElement.setSystemUpTime(systemUpTime);
        }
    }
}
