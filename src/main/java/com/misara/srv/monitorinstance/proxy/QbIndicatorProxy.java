/*
 * Keeps the set of supported indicator ids per resource type in the QB indicator table, reached
 * through static methods. A @PostConstruct hook stores the Spring-managed instance in a static
 * field. Both static methods go through that instance's QbIndicatorDAO, so neither may run before
 * the bean is initialized. getSupportedIndicators turns stored rows into a map from resType to
 * integer ids. saveSupportedIndicators marks a given id set as supported for one type, flips every
 * other supported id of that type to unsupported, then upserts both lists in one call.
 */
package com.misara.srv.monitorinstance.proxy;

import com.misara.srv.monitorinstance.db.model.QbIndicatorDO;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.collections4.ListUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class QbIndicatorProxy {
    private static final Logger log = LogManager.getLogger(QbIndicatorProxy.class);

    /**
     * Used with String.matches, so the whole id must be one or more digits; negative numbers and
     * empty strings fail.
     */
    private static final String NUMBER_REG = "\\d+";

    /**
     * Set by init; stays null until the bean has been constructed.
     */
    private static QbIndicatorProxy qbIndicatorProxy;

    @Autowired
    private QbIndicatorDAO qbIndicatorDAO;

    @PostConstruct
    private void init() {
        QbIndicatorProxy.setQbIndicatorProxy(this);
        log.warn("QbIndicatorProxy init static qbIndicatorProxy done");
    }

    private static void setQbIndicatorProxy(QbIndicatorProxy qb) {
        qbIndicatorProxy = qb;
    }

    public static Map<String, Set<Integer>> getSupportedIndicators() {
        List<QbIndicatorDO> qbIndicatorDOList = qbIndicatorProxy.qbIndicatorDAO.listAllQbIndicators();

        // Only rows with supported true, a non-empty resType and an all-digit indicatorId count,
        // and rows of the same type merge into one set. Integer.valueOf throws
        // NumberFormatException for a digit string beyond int range.
        Map<String, Set<Integer>> result = qbIndicatorDOList.stream()
                .filter(qbIndicatorDO -> Objects.nonNull(qbIndicatorDO.getSupported()))
                .filter(QbIndicatorDO::getSupported)
                .filter(qbIndicatorDO -> StringUtils.isNotEmpty(qbIndicatorDO.getResType()))
                .filter(qbIndicatorDO -> StringUtils.isNotEmpty(qbIndicatorDO.getIndicatorId()))
                .filter(qbIndicatorDO -> qbIndicatorDO.getIndicatorId().matches(NUMBER_REG))
                .collect(Collectors.groupingBy(QbIndicatorDO::getResType,
                        Collectors.mapping(qbIndicatorDO -> Integer.valueOf(qbIndicatorDO.getIndicatorId()),
                                Collectors.toSet())));

        log.info("get QB.4K supported indicators: {}", result);
        return result;
    }

    public static void saveSupportedIndicators(String resType, Set<Integer> indicators) {
        // An empty or null type returns before any database access.
        if (StringUtils.isEmpty(resType)) {
            log.info("save QB.4K supported indicators resType is null, just return");
            return;
        }

        // A null set element becomes the text "null" through String.valueOf; the digit filter
        // drops it, not the nonNull filter.
        List<QbIndicatorDO> toSupportParam = indicators.stream()
                .map(String::valueOf)
                .filter(Objects::nonNull)
                .map(indicator -> {
                    QbIndicatorDO qbIndicatorDO = new QbIndicatorDO();
                    qbIndicatorDO.setResType(resType);
                    qbIndicatorDO.setIndicatorId(indicator);
                    qbIndicatorDO.setSupported(Boolean.TRUE);
                    return qbIndicatorDO;
                })
                .filter(qbIndicatorDO -> qbIndicatorDO.getIndicatorId().matches(NUMBER_REG))
                .collect(Collectors.toList());
        log.debug("toSupportParam: {}", toSupportParam);

        Set<String> toSupportIndicatorIdSet = toSupportParam.stream()
                .map(QbIndicatorDO::getIndicatorId)
                .collect(Collectors.toSet());
        log.debug("toSupportIndicatorIdSet: {}", toSupportIndicatorIdSet);

        List<QbIndicatorDO> allIndicatorList = qbIndicatorProxy.qbIndicatorDAO.listQbIndicatorsByResType(resType);
        log.debug("allIndicatorList: {}", allIndicatorList);

        // Example: stored supported ids 1 and 2 with new set {2, 3} give id 1 switched to false
        // here, while 2 and 3 sit in toSupportParam. peek changes the row objects the DAO
        // returned.
        List<QbIndicatorDO> toUnSupportParam = allIndicatorList.stream()
                .filter(qbIndicatorDO -> Objects.nonNull(qbIndicatorDO.getSupported()))
                .filter(QbIndicatorDO::getSupported)
                .filter(qbIndicatorDO -> qbIndicatorDO.getIndicatorId().matches(NUMBER_REG))
                .filter(qbIndicatorDO -> !toSupportIndicatorIdSet.contains(qbIndicatorDO.getIndicatorId()))
                .peek(qbIndicatorDO -> qbIndicatorDO.setSupported(Boolean.FALSE))
                .collect(Collectors.toList());
        log.debug("toUnSupportParam: {}", toUnSupportParam);

        List<QbIndicatorDO> param = ListUtils.union(toSupportParam, toUnSupportParam);

        // For the example above, the DAO then updates 2 and 1 and inserts 3.
        int savedNum = qbIndicatorProxy.qbIndicatorDAO.insertOrUpdateQbIndicators(param);
        log.info("save supported resType: {} indicators done, saved num: {}, to supported: {}, to unsupported: {}",
                resType, savedNum, toSupportParam.size(), toUnSupportParam.size());
    }
}
