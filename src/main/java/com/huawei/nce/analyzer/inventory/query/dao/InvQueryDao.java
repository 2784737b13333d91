/*
 * Runs inventory queries by looking up a repository under the condition's object simple name and
 * using it as a MySQL repository. Each public method first validates the condition, needing it
 * non-null with a non-empty object name and at least one property name, and on failure returns its
 * own sentinel. find fetches rows and then counts them, skipping the count when no rows come back,
 * while findWithOutCount returns rows with total 0.
 */
package com.huawei.nce.analyzer.inventory.query.dao;

import com.huawei.nce.analyzer.common.model.base.Measurable;
import com.huawei.nce.analyzer.common.repository.IMysqlRepositoryFactory;
import com.huawei.nce.analyzer.common.repository.IRepository;
import com.huawei.nce.analyzer.common.repository.RepositoryRegister;
import com.huawei.nce.analyzer.inventory.query.IInvQuery;
import com.huawei.nce.analyzer.inventory.query.InvQueryCondition;
import com.huawei.nce.analyzer.inventory.query.InvQueryResult;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class InvQueryDao extends InvAbstractDao implements IInvQuery {
    private static final Logger LOGGER = LoggerFactory.getLogger(InvQueryDao.class);

    @Autowired
    private RepositoryRegister repositoryRegister;

    @Override
    public InvQueryResult find(InvQueryCondition condition) {
        if (!checkCondition(condition)) {
            // An invalid condition gives null here, unlike findWithOutCount, which returns an
            // empty result; callers must check for null.
            return null;
        }

        // A repository registered under this name that is not an IMysqlRepositoryFactory fails the
        // cast with ClassCastException.
        IRepository<? extends Measurable> iRepository = repositoryRegister.getRepository(condition.getObjectSimpleName());
        List<Map<String, Object>> values = (List<Map<String, Object>>) ((IMysqlRepositoryFactory) iRepository)
                .findByFilter(condition);
        // An empty row list short-circuits to total 0 without a count query.
        if (AnlyCollectionUtils.isEmpty(values)) {
            LOGGER.warn("Query inv result count is 0");
            return new InvQueryResult(0, new ArrayList<>());
        }
        // The total comes from a separate findCountByFilter call, so it and values.size() are
        // independent figures.
        long count = ((IMysqlRepositoryFactory) iRepository).findCountByFilter(condition);

        return new InvQueryResult(count, values);
    }

    @Override
    public InvQueryResult findWithOutCount(InvQueryCondition condition) {
        if (!checkCondition(condition)) {
            // Invalid input gives an empty result with total 0 instead of null.
            return new InvQueryResult(0, Collections.emptyList());
        }
        IRepository<? extends Measurable> iRepository = repositoryRegister.getRepository(condition.getObjectSimpleName());
        List<Map<String, Object>> values = (List<Map<String, Object>>) ((IMysqlRepositoryFactory) iRepository)
                .findByFilter(condition);
        // The total is fixed at 0 here, so it carries no count.
        return new InvQueryResult(0, values);
    }

    @Override
    public long queryInvCount(InvQueryCondition condition) {
        if (!checkCondition(condition)) {
            // -1 marks an invalid condition, distinct from a real count of 0.
            return -1L;
        }
        IRepository<? extends Measurable> iRepository = repositoryRegister.getRepository(condition.getObjectSimpleName());
        return ((IMysqlRepositoryFactory) iRepository).findCountByFilter(condition);
    }

    @Override
    public Long queryMaxBeginTime(InvQueryCondition condition) {
        if (!checkCondition(condition)) {
            // -1 marks an invalid condition here too, autoboxed to Long.
            return -1L;
        }
        IRepository<? extends Measurable> iRepository = repositoryRegister.getRepository(condition.getObjectSimpleName());
        return ((IMysqlRepositoryFactory) iRepository).findMaxBeginTimeByFilter(condition);
    }

    /**
     * Logs the failing part at error level and returns false at the first check that fails.
     */
    private static boolean checkCondition(InvQueryCondition condition) {
        if (condition == null) {
            LOGGER.error("Query condition is null");
            return false;
        }
        String objectSimpleName = condition.getObjectSimpleName();
        if (StringUtils.isEmpty(objectSimpleName)) {
            LOGGER.error("Condition's object simple name is:{}", objectSimpleName);
            return false;
        }
        Set<String> propertyNames = condition.getPropertyNames();
        if (CollectionUtils.isEmpty(propertyNames)) {
            LOGGER.error("Condition's propertyNames is:{}", propertyNames);
            return false;
        }

        return true;
    }
}
