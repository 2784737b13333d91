/*
 * Reads and writes the on/off switch for the KpiTrain feature, which is stored as a module status
 * row through NeModuleEnableStatusDao under the name "KpiTrain".
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.conf;

import com.huawei.bsp.biz.util.CollectionUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.NeModuleEnableStatusDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.NeModuleEnableStatusEntity;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class KpiTrainEnableService {
    /**
     * Same value as KpiTrainConstant.MODULE_NAME, the key for the status row.
     */
    private static final String MODULE_NAME = "KpiTrain";

    @Autowired
    private NeModuleEnableStatusDao neModuleEnableStatusDao;

    public boolean isFeatureEnabled() {
        List<NeModuleEnableStatusEntity> entities = neModuleEnableStatusDao.queryModuleStatus(MODULE_NAME);
        // When no row is stored, the feature counts as disabled.
        if (CollectionUtil.isEmpty(entities)) {
            return false;
        }

        // If several rows come back, only the first is consulted.
        return entities.get(0).isEnableStatus();
    }

    public void updateStatus(boolean enabled) {
        neModuleEnableStatusDao.updateModuleStatus(MODULE_NAME, enabled);
    }
}
