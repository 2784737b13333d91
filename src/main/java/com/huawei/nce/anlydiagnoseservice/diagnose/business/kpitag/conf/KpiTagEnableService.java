/*
 * Reads and writes the on/off switch for KPI tag deployment, stored through
 * NeModuleEnableStatusDao under one fixed module name.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitag.conf;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.NeModuleEnableStatusDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.NeModuleEnableStatusEntity;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * <p>KpiTagEnableService 服务 <p/>
 *
 */
@Component
public class KpiTagEnableService {

    /**
     * Both the read and the write use this key, so they address the same stored status.
     */
    private static final String MODULE_NAME = "KpiTag";

    @Autowired
    private NeModuleEnableStatusDao neModuleEnableStatusDao;

    /**
     * 获取当前特性开启关闭情况
     *
     * @return boolean
     */
    public boolean isFeatureEnabled() {
        List<NeModuleEnableStatusEntity> enableStatus = neModuleEnableStatusDao.queryModuleStatus(MODULE_NAME);
        // A null or empty query result counts as disabled.
        if (CollectionUtil.isEmpty(enableStatus)) {
            return false;
        }
        // If several rows come back, only the first one decides the result.
        return enableStatus.get(0).isEnableStatus();
    }

    /**
     * 打开或者关闭kpi打标数据下发功能
     *
     * @param enableStatus boolean类型，true表示开启，false表示关闭
     */
    public void updateStatus(boolean enableStatus) {
        neModuleEnableStatusDao.updateModuleStatus(MODULE_NAME, enableStatus);
    }
}
