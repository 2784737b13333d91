package com.huawei.cloudsop.anlyidn5gwebsite.util;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.sqm.cbb.common.api.RestSender;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.HashMap;

/**
 * Times of the dashboard views: midnight of today, and the time of the newest data of a history
 * (OLAP) data table.
 */
public final class TimeUtil {
    /**
     * Answers the time (ms) of the newest row of the table named at its end.
     */
    private static final String QUERY_TABLE_LATEST_TIME_URL = "/rest/perfolapservice/v2/lastdatatime/tablename/";

    private TimeUtil() {
    }

    /**
     * Today at 00:00:00.000 in the system time zone, in milliseconds.
     */
    public static long getZeroPointOfDay() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /**
     * The time (ms) of the newest data of the table, 0 when the data service knows none.
     *
     * @param tableName history data table, e.g. TINYF_OLAP_MOBILECARRIER_REGION_MIN1
     * @return newest data time
     * @throws ServiceException the data service cannot be asked
     */
    public static long getTimeOfLastestData(String tableName) throws ServiceException {
        Long time = RestSender.get(QUERY_TABLE_LATEST_TIME_URL + tableName, new HashMap<>(), Long.class);
        return time == null ? 0L : time;
    }
}
