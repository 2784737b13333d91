/*
 * Spring component that indexes repositories by key and hands them out. Plain repositories are
 * keyed by names from supportResourceTypes, normalised through AnlyStringUtils.upperCaseDefault.
 * On a lookup miss it creates a default repository through DefaultMysqlRepository and registers
 * it. Performance repositories are keyed by solution, sub resource type and resource type joined
 * with underscores. Both maps are filled by setter injection and read concurrently; on a repeated
 * key, the later registration replaces the earlier one after a warning.
 */
package com.huawei.nce.analyzer.common.repository;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.model.metadata.AggregateMetaInfoMgr;
import com.huawei.nce.analyzer.common.repository.mysql.DefaultMysqlRepository;
import com.huawei.nce.analyzer.util.AnlyStringUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RepositoryRegister {

    private static final Logger LOGGER = LoggerFactory.getLogger(RepositoryRegister.class);

    /**
     * Keys come from getPerfRepositoryType; only the three-argument getRepository reads this map.
     */
    private final Map<String, IPerfRepository<? extends Measurable>> type2PerfRepositorys = new ConcurrentHashMap<>();

    private final Map<String, IRepository<? extends Measurable>> upperObjectName2Repositorys = new ConcurrentHashMap<>();

    @Autowired
    private AggregateMetaInfoMgr aggregateMetaInfoMgr;

    @Autowired
    private DefaultMysqlRepository defaultMysqlRepositoryFactory;

    /**
     * A null or empty type returns null without creating anything.
     */
    public IRepository<? extends Measurable> getRepository(String resourceType) {
        if (AnlyStringUtils.isEmpty(resourceType)) {
            return null;
        }
        String upperObjectName = AnlyStringUtils.upperCaseDefault(resourceType);
        IRepository<? extends Measurable> repository = upperObjectName2Repositorys.get(upperObjectName);
        if (null != repository) {
            return repository;
        }

        // A miss builds a default repository and caches it under its own supportResourceTypes, so
        // the next lookup of a type it covers hits the map.
        IRepository<? extends Measurable> defaultRepository = defaultMysqlRepositoryFactory
                .createDefaultRepository(resourceType);
        registerRepository(defaultRepository);
        return defaultRepository;
    }

    public IRepository<? extends Measurable> getRepository(String solution, String objectSimpleName,
            String resourceType) {
        // objectSimpleName fills the slot that registration takes from an entry of
        // supportResourceTypes; a combination that was never registered yields null.
        return type2PerfRepositorys.get(getPerfRepositoryType(solution, objectSimpleName, resourceType));
    }

    @Autowired(required = false)
    public void setPerfRepositorys(List<IPerfRepository<? extends Measurable>> perfRepositorys) {
        // IPerfRepository extends IRepository, so these beans also reach setRepositorys and are
        // indexed by resource type there as well.
        for (IPerfRepository<? extends Measurable> perfRepository : perfRepositorys) {
            String supportSolution = perfRepository.supportSolution();
            String supportResourceType = perfRepository.supportResourceType();
            Collection<String> subSupportResourceTypes = perfRepository.supportResourceTypes();

            for (String subSupportResourceType : subSupportResourceTypes) {
                // Builds one key per sub type: solution "s", sub type "port" and resource type "r"
                // join to "s_port_r" before normalisation, and a null part becomes "null".
                String type = getPerfRepositoryType(supportSolution, subSupportResourceType, supportResourceType);
                IPerfRepository<? extends Measurable> oldPerfRepository = type2PerfRepositorys.get(type);
                if (null != oldPerfRepository) {
                    LOGGER.warn(
                            "perfRepository repeated. subSupportResourceType={}, solution={}, resourceType={}, "
                                    + "oldRepository={}, newRepository={}",
                            subSupportResourceType, supportSolution, supportResourceType, oldPerfRepository,
                            perfRepository);
                }
                // Bean order decides which duplicate survives.
                type2PerfRepositorys.put(type, perfRepository);
            }
        }
    }

    /**
     * With required false and no matching beans, Spring skips this call, so the map stays empty
     * until getRepository creates defaults.
     */
    @Autowired(required = false)
    public void setRepositorys(List<IRepository<? extends Measurable>> repositorys) {
        for (IRepository<? extends Measurable> repository : repositorys) {
            registerRepository(repository);
        }
    }

    private String getPerfRepositoryType(String solution, String objectSimpleName, String resourceType) {
        return AnlyStringUtils.upperCaseDefault(solution + "_" + objectSimpleName + "_" + resourceType);
    }

    /**
     * Shared by injection and by the lazy path of getRepository.
     */
    private void registerRepository(IRepository<? extends Measurable> repositoy) {
        Collection<String> supportObjectTypes = repositoy.supportResourceTypes();
        for (String supportObjectType : supportObjectTypes) {
            String upperObjectName = AnlyStringUtils.upperCaseDefault(supportObjectType);
            IRepository<? extends Measurable> oldRepository = upperObjectName2Repositorys.get(upperObjectName);
            if (null != oldRepository) {
                LOGGER.warn(
                        "Repository support objectType repeated. objectType={}, oldRepository={}, newRepository={}",
                        supportObjectType, oldRepository, repositoy);
            }
            upperObjectName2Repositorys.put(upperObjectName, repositoy);
        }

    }
}
