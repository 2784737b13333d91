/*
 * Builds RiskHistoryPredict entities for the shared factory pipeline, creating each one through
 * the no-argument constructor of the class named in the entity metadata.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.factory;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.RiskHistoryPredict;

import java.lang.reflect.Constructor;

import org.springframework.stereotype.Component;

@Component
public class RiskHistoryPredictFactory extends AbstractEntityFactory<RiskHistoryPredict> {

    @Override
    protected RiskHistoryPredict createObject(Class<?> objectClazz) {
        Constructor<?> constructor = this.getConstructor(objectClazz);
        // Null comes back if no class was given or the constructor is missing or fails; a class
        // that is not a RiskHistoryPredict fails this cast.
        return (RiskHistoryPredict) newInstance(constructor);
    }

    @Override
    public Class<RiskHistoryPredict> supportObjectClazz() {
        return RiskHistoryPredict.class;
    }
}
