/*
 * Maps entity classes to their repositories and holds the single inventory repository. Spring
 * calls both @Autowired setters with every bean of each interface, and each bean is registered
 * under every class its supportObjectClazz returns. If two beans claim the same class, the later
 * one in the list replaces the earlier one. A lookup matches the exact Class object; when nothing
 * is registered it logs an error and returns null.
 */
package com.huawei.nce.anlymodelcbb.model.core.domain.repository;

import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * \u8D44\u6E90\u6570\u636E\u6E90\u6CE8\u518C\u53CA\u67E5\u8BE2
 **/
@Component
public final class RepositoryRegister {
    private RepositoryRegister() {
    }

    /**
     * type2Repository
     *
     * @param repositorys repositorys
     */
    @Autowired
    public void setType2Repositorys(List<IRepository> repositorys) {
        for (IRepository repository : repositorys) {
            for (Class<?> objectClazz : repository.supportObjectClazz()) {
                this.type2Repositorys.put(objectClazz, repository);
            }
        }
    }

    /**
     * type2ConfigInvRepository
     *
     * @param repositorys repositorys
     */
    @Autowired
    public void setType2ConfigInvRepositorys(List<IConfigInvRepository> repositorys) {
        for (IConfigInvRepository repository : repositorys) {
            for (Class<?> objectClazz : repository.supportObjectClazz()) {
                this.type2ConfigInvRepositorys.put(objectClazz, repository);
            }
        }
    }

    /**
     * \u7C7B\u578B\u83B7\u53D6\u67E5\u8BE2\u5BF9\u8C61
     *
     * @param objectClazz \u7C7B\u578B
     * @return \u8FD4\u56DE\u5BF9\u8C61
     */
    public IRepository getRepository(Class<?> objectClazz) {
        Assert.notNull(objectClazz, "objectClazz is null");

        // There is no fallback to a superclass or interface, so a subclass of a registered class,
        // including a proxy class, finds nothing.
        IRepository repository = type2Repositorys.get(objectClazz);
        if (Objects.isNull(repository)) {
            LOGGER.error("getRepository is null objectSimpleName = {}", objectClazz.getSimpleName());
        }
        return repository;
    }

    /**
     * \u7C7B\u578B\u83B7\u53D6\u67E5\u8BE2\u5BF9\u8C61
     *
     * @param objectClazz \u7C7B\u578B
     * @return \u8FD4\u56DE\u5BF9\u8C61
     */
    public IConfigInvRepository getConfigInvRepository(Class<?> objectClazz) {
        Assert.notNull(objectClazz, "objectClazz is null");

        IConfigInvRepository repository = type2ConfigInvRepositorys.get(objectClazz);
        if (Objects.isNull(repository)) {
            LOGGER.error("getRepository is null objectSimpleName = {}", objectClazz.getSimpleName());
        }
        return repository;
    }

    /**
     * \u83B7\u53D6\u67E5\u8BE2\u5BF9\u8C61
     *
     * @return \u8FD4\u56DE\u5BF9\u8C61
     */
    public IInvRepository getInvRepository() {
        // Injected directly into the field, with no per-class lookup.
        return this.invRepository;
    }

    private static final Logger LOGGER = LoggerFactory.getLogger(RepositoryRegister.class);
    /**
     * Created with the instance, so both maps exist before Spring calls the setters that fill
     * them.
     */
    private Map<Class<?>, IRepository> type2Repositorys = new HashMap<>();
    private Map<Class<?>, IConfigInvRepository> type2ConfigInvRepositorys = new HashMap<>();
    @Autowired
    private IInvRepository invRepository;
}
