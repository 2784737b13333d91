/*
 * Extends DiagnoseInfo with the list of portrait device tasks to diagnose, built through a
 * subclass of the base builder. Set the list with portraitTask and then call build. The
 * constructor lets the base class read its builder fields before taking the list, and Lombok adds
 * a getter and setter for it.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model;

import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.PortraitDeviceTaskEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.model.DiagnoseInfo;

import lombok.Getter;
import lombok.Setter;

import java.util.List;

/**
 * 画像诊断信息
 *
 */
@Setter
@Getter
public class PortraitDiagnoseInfo extends DiagnoseInfo {
    private List<PortraitDeviceTaskEntity> deviceTaskEntities;

    public static class PortraitDiagnoseInfoBuilder extends DiagnoseInfoBuilder<PortraitDiagnoseInfoBuilder> {
        private List<PortraitDeviceTaskEntity> deviceTaskEntities;

        public PortraitDiagnoseInfoBuilder portraitTask(List<PortraitDeviceTaskEntity> deviceTaskEntities) {
            this.deviceTaskEntities = deviceTaskEntities;
            return this;
        }

        /**
         * Returns the concrete type, so getDeviceTaskEntities is reachable without a cast.
         */
        @Override
        public PortraitDiagnoseInfo build() {
            return new PortraitDiagnoseInfo(this);
        }

        @Override
        public PortraitDiagnoseInfoBuilder self() {
            return this;
        }
    }

    public PortraitDiagnoseInfo(PortraitDiagnoseInfoBuilder builder) {
        super(builder);
        // The builder's list reference is kept, not copied, so the built info and the builder
        // share it; it is null if portraitTask was never called.
        this.deviceTaskEntities = builder.deviceTaskEntities;
    }
}
