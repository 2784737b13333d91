/*
 * Answers KPI model queries by looking up the repository registered for the requested entity class
 * in RepositoryRegisterManager and passing the query condition to it. Both query methods use the
 * same lookup and repository check. The single-model variant keeps only the first result.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.impl;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.ModelQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.application.dto.EntityQueryCondition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.repository.IRepository;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.repository.RepositoryRegisterManager;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.model.base.Measurable;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.AnlyServiceException;
import com.huawei.nce.analyzer.util.Assert;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ModelQueryServiceImpl implements ModelQueryService {

    /**
     * Source of repositories keyed by entity class; it is set once in the constructor and only
     * read afterwards.
     */
    private final RepositoryRegisterManager repositoryRegisterManager;

    @Autowired
    public ModelQueryServiceImpl(RepositoryRegisterManager repositoryRegisterManager) {
        this.repositoryRegisterManager = repositoryRegisterManager;
    }

    @Override
    public <T extends Measurable> List<T> findByCondition(EntityQueryCondition entityQueryCondition,
        Class<?> entityClass) throws AnlyServiceException {
        // The lookup key is the class argument, not T, so the caller's choice of T is not checked
        // against what the repository returns.
        IRepository repository = repositoryRegisterManager.getRepository(entityClass);
        Assert.notNull(repository, "can't find IRepository");
        return repository.find(entityQueryCondition, entityClass);
    }

    @Override
    public <T extends Measurable> T findSingleModelByCondition(EntityQueryCondition entityQueryCondition,
        Class<?> entityClass) throws AnlyServiceException {
        IRepository repository = repositoryRegisterManager.getRepository(entityClass);
        Assert.notNull(repository, "can't find IRepository");
        List<T> entityModel = repository.find(entityQueryCondition, entityClass);
        // An empty result gives null rather than an exception, so callers must check for null.
        if (AnlyCollectionUtils.isEmpty(entityModel)) {
            return null;
        }
        // With several matches only the first is kept, in the order the repository returned them;
        // for example, a result of [a, b] yields a.
        return entityModel.get(0);
    }
}
