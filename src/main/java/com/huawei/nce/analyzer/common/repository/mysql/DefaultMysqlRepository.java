/*
 * Spring component that also acts as a factory: each call builds a new repository that shares this
 * instance's mapper manager, query DAO, metadata manager, object factory register and PM
 * converter, then binds it to the given resource type.
 */
package com.huawei.nce.analyzer.common.repository.mysql;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.repository.IRepository;

import org.springframework.stereotype.Component;

/**
 * 默认的关系型数据库Repository
 */
@Component
public class DefaultMysqlRepository<T extends Measurable> extends AbstractMysqlRepository<T> {
    public IRepository<? extends Measurable> createDefaultRepository(String resourceType) {
        DefaultMysqlRepository<? extends Measurable> newDefaultMysqlRepository = new DefaultMysqlRepository<>();
        newDefaultMysqlRepository.setMapperMgr(this.getMapperMgr());
        newDefaultMysqlRepository.setInvQueryDao(this.getInvQueryDao());
        newDefaultMysqlRepository.setAggregateMetaInfoMgr(this.getAggregateMetaInfoMgr());
        newDefaultMysqlRepository.setObjectFactoryRegister(this.getObjectFactoryRegister());
        newDefaultMysqlRepository.setPmConverter(this.getPmConverter());
        // Initialisation runs last, after every collaborator has been copied in.
        newDefaultMysqlRepository.initByResourceType(resourceType);
        return newDefaultMysqlRepository;
    }
}
