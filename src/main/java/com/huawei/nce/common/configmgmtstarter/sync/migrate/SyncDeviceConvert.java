/*
 * Per-row hook that fills a blank baselined_time column with -1 through the field helper; on
 * non-null input it returns a zero-length array.
 */
package com.huawei.nce.common.configmgmtstarter.sync.migrate;

import com.huawei.ncecommon.etl.util.service.api.ETLUtilFieldHelper;
import com.huawei.ncecommon.etl.util.service.api.IETLUtilService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SyncDeviceConvert implements IETLUtilService {
    private static final Logger log = LoggerFactory.getLogger(SyncDeviceConvert.class);

    @Override
    public Object[] processRow(boolean isInit, ETLUtilFieldHelper fieldHelper, Object[] fieldValue, String tableName,
                               String dbName) {
        // A null helper or row is handed back unchanged, so nothing is read or written.
        if (fieldHelper == null || fieldValue == null) {
            return fieldValue;
        }
        try {
            String baselinedTime = fieldHelper.getString("baselined_time");
            if (null == baselinedTime || baselinedTime.isEmpty()) {
                fieldHelper.setValue("baselined_time", -1);
            }
        } catch (Exception e) {
            log.error("[NSYNC]get col value failed", e);
        }
        return new Object[0];
    }
}
