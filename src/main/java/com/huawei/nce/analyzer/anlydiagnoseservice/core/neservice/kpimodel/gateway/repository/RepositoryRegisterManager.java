/*
 * Indexes every IRepository bean by each class it reports through supportObjectClazz, so callers
 * can find the repository for a model class with getRepository.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.neservice.kpimodel.gateway.repository;

import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public final class RepositoryRegisterManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(RepositoryRegisterManager.class);

    // 对象类型到仓储映射
    private final Map<Class<?>, IRepository> type2Repositorys = new HashMap<>();

    private RepositoryRegisterManager() {
    }

    @Autowired
    public void setType2Repositories(List<IRepository> repositories) {
        // If two repositories report the same class, the one later in the injected list replaces
        // the earlier mapping.
        for (IRepository repository : repositories) {
            for (Class<?> supportObjectClazz : repository.supportObjectClazz()) {
                type2Repositorys.put(supportObjectClazz, repository);
            }
        }
    }

    /**
     * 获取对象对应的仓储
     *
     * @param objectClazz 对象类
     * @return 仓储
     */
    public IRepository getRepository(Class<?> objectClazz) {
        Assert.notNull(objectClazz, "objectClazz is null");
        IRepository repository = type2Repositorys.get(objectClazz);
        // An unregistered class is logged as an error and null is returned, so callers must handle
        // a null repository.
        if (Objects.isNull(repository)) {
            LOGGER.error("getRepository is null objectSimpleName = {}", objectClazz.getSimpleName());
        }
        return repository;
    }
}
