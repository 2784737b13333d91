/*
 * Builds FaultKpiData entities by invoking the no-argument constructor of the class named in the
 * entity metadata.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.factory;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.FaultKpiData;

import java.lang.reflect.Constructor;

public class FaultKpiDataFactory extends AbstractEntityFactory<FaultKpiData> {
    @Override
    protected FaultKpiData createObject(Class<?> objectClazz) {
        Constructor<?> constructor = this.getConstructor(objectClazz);
        // Null comes back if no class was given or the constructor could not be found or called;
        // any other class type fails this cast.
        return (FaultKpiData) newInstance(constructor);
    }

    @Override
    public Class<FaultKpiData> supportObjectClazz() {
        return FaultKpiData.class;
    }
}
