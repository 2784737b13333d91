/*
 * Stores collectors' sample records and manages the maintenance switch. sampleData writes each
 * record that has a data set and a device through OpsMaintDao under one batch timestamp and
 * reports how many were saved. setSwitch first asks the manager to apply the switch and only then
 * records it locally, so getSwitch reads the last value the manager accepted.
 */
package com.huawei.nce.unicollectopsmaintservice.impl;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.collector.common.model.CollecterInfo;
import com.huawei.nce.unicollectopsmaintservice.delegate.SampleMgrDelegate;
import com.huawei.nce.unicollectopsmaintservice.model.RestResponse;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Sample data of the collectors and the sampling (maintenance) switch. The switch is kept here and
 * handed to the manager, which hands it to every agent and so to the collection pipelines.
 */
@Component
public class SampleMgrDelegateImpl implements SampleMgrDelegate {
    /**
     * Row name of the switch in ucom_switch, shared by getSwitch and setSwitch.
     */
    static final String MAINT_SWITCH = "maintSwitch";

    @Autowired
    private OpsMaintDao dao;

    @Override
    public RestResponse sampleData(HttpContext context, List<CollecterInfo> collecterInfos) throws ServiceException {
        // Taken once, so every record of the batch gets the same update_time.
        long now = System.currentTimeMillis();
        int saved = 0;
        for (CollecterInfo info : collecterInfos) {
            // A null record, or one with a blank data set or device address, is skipped and not
            // counted; for example 5 records with 1 blank give the partial code and "4 of 5
            // samples saved".
            if (info == null || StringUtils.isAnyBlank(info.getDateSetId(), info.getDeviceIp())) {
                continue;
            }
            dao.saveSample(info, now);
            saved++;
        }
        RestResponse response = new RestResponse();
        response.setErrorCode(saved == collecterInfos.size() ? "unicollectopsmaint.sample.success"
            : "unicollectopsmaint.sample.partial");
        response.setErrorMsg(saved + " of " + collecterInfos.size() + " samples saved");
        return response;
    }

    @Override
    public Boolean getSwitch(HttpContext context) throws ServiceException {
        // parseBoolean gives false for a switch that was never set and for any value other than
        // "true", ignoring case.
        return Boolean.parseBoolean(dao.getSwitch(MAINT_SWITCH));
    }

    @Override
    public RestResponse setSwitch(HttpContext context, Boolean on) throws ServiceException {
        // A failed manager call throws before the local write, so the stored value stays unchanged
        // when the manager did not apply the switch.
        String applied = ManagerClient.call("post", "/v1/opsmaint/maint-switch", null, on);
        dao.setSwitch(MAINT_SWITCH, String.valueOf(on));
        RestResponse response = new RestResponse();
        response.setErrorCode("unicollectopsmaint.switch.success");
        response.setErrorMsg("maintenance switch " + on + ", applied by the manager: " + applied);
        return response;
    }

    @Override
    public Long getSystemTime(HttpContext context) throws ServiceException {
        return System.currentTimeMillis();
    }
}
