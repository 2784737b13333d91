/*
 * Checks that a failing device inventory query does not break EnableDevSynchronizer.syncState. The
 * test injects a querier that always throws, then expects the requested device back as UNCHANGED.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.anlydiagnoseservice.common.dependency.entityapp.NodeQuerier;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.kpitrain.collect.model.SyncStateEnum;
import com.huawei.nce.anlymodelcbb.model.core.application.dto.EntityDataDto;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.CapId;
import com.huawei.nce.anlymodelcbb.model.core.domain.model.base.Node;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

class EnableDevSynchronizerTest {
    @Test
    void storedDevicesStayWhenTheDeviceQueryFails() throws Exception {
        EnableDevSynchronizer synchronizer = new EnableDevSynchronizer();
        // getDeclaredField only finds a field declared on EnableDevSynchronizer itself, not one
        // inherited from a superclass. setAccessible lets the test replace the field whatever its
        // visibility.
        Field querier = EnableDevSynchronizer.class.getDeclaredField("nodeQuerier");
        querier.setAccessible(true);
        // The anonymous querier overrides only queryAllDeviceData and throws for every page and
        // capability list.
        querier.set(synchronizer, new NodeQuerier() {
            @Override
            public EntityDataDto<Node> queryAllDeviceData(int pageIndex, int pageSize, List<CapId> objectCapIds)
                throws AnlyServiceException {
                throw new AnlyServiceException("inventory unavailable");
            }
        });

        // Exactly one entry is expected, the requested id mapped to UNCHANGED, so syncState must
        // absorb the exception rather than propagate it.
        assertEquals(Collections.singletonMap("dev-1", SyncStateEnum.UNCHANGED),
            synchronizer.syncState(Collections.singletonList("dev-1")));
    }
}
