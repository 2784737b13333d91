/*
 * Turns a stored template on or off and reports its activity through MonitorTemplateDao.
 * activeTemplate accepts only the ON and OFF constants, and isActive checks whether the DAO
 * returns any active template.
 */
package com.huawei.nce.pm.auto.strategy;

import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.pm.auto.strategy.dao.MonitorTemplateDao;
import com.huawei.nce.pm.auto.strategy.template.MonitorTemplate;
import com.huawei.nce.pm.exception.MonitorException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Component
public class TemplateActiveService {
    /**
     * Mode value that activeTemplate maps to the DAO's activeTemplate call.
     */
    public static final int ON = 1;

    /**
     * Mode value that activeTemplate maps to the DAO's disActiveTemplate call.
     */
    public static final int OFF = 0;

    private static final Logger LOGGER = LoggerFactory.getLogger(TemplateActiveService.class);

    @Autowired
    private MonitorTemplateDao monitorTemplateDao;

    /**
     * Returns the DAO's boolean. Any mode other than 1 or 0, for example 2, throws
     * MonitorException before the DAO is called.
     */
    @Transactional(rollbackFor = ServiceException.class)
    public boolean activeTemplate(String templateId, int activeMode) throws MonitorException {
        if (activeMode == ON) {
            return this.monitorTemplateDao.activeTemplate(templateId);
        } else if (activeMode == OFF) {
            return this.monitorTemplateDao.disActiveTemplate(templateId);
        } else {
            throw new MonitorException("illegal activeMode");
        }
    }

    /**
     * Returns the stored state exactly as the DAO reports it.
     */
    public int getTemplateActiveStatus(String templateId) {
        return this.monitorTemplateDao.queryTemplateActiveState(templateId);
    }

    /**
     * True when the DAO returns some active template, false when it returns null.
     */
    public boolean isActive() {
        MonitorTemplate template = this.monitorTemplateDao.getActiveTemplate();
        return template != null;
    }
}
