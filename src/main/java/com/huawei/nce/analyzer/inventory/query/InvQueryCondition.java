/*
 * Inventory query condition that maps each requested property name, and each sort-order name, to
 * its stored column name through a PmMysqlConverter. Property names are converted once, when the
 * converter-taking constructor runs. Sort orders are converted each time setPageable is called,
 * and their names are rewritten in place in the Pageable's Order objects. Both conversions leave
 * res_ins_id alone in any letter case and strip a mobilecarrier_ prefix before asking the
 * converter.
 */
package com.huawei.nce.analyzer.inventory.query;

import com.huawei.nce.analyzer.common.model.metadata.PropertyUtil;
import com.huawei.nce.analyzer.common.repository.Pageable;
import com.huawei.nce.analyzer.common.repository.mysql.PmMysqlConverter;
import com.huawei.nce.analyzer.commoninterface.tinyf.IPropertyMapping;
import com.huawei.nce.analyzer.tinyf.model.processed.filter.TinyFQuerySQL;
import com.huawei.nce.analyzer.util.AnlyCollectionUtils;
import com.huawei.nce.analyzer.util.Assert;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * 纳管对象查询条件
 *
 */
public class InvQueryCondition extends AbstractQueryCondition {

    private static final Logger LOGGER = LoggerFactory.getLogger(InvQueryCondition.class);

    private static IPropertyMapping invQueryPropMapping = new InvQueryPropertyMapping();

    private TinyFQuerySQL tinyFQuerySql;

    /**
     * The key is the name as requested and the value its SQL column; names the converter cannot
     * resolve are left out.
     */
    private Map<String, String> sqlPropertyNames = new HashMap<>();

    private PmMysqlConverter pmConverter;

    /**
     * 构造时将查询属性名转换为SQL中的属性名
     * @param solution 解决方案
     * @param objectSimpleName 对象类型
     * @param propertyNames 查询属性名
     * @param pmMysqlConverter 属性名转换器
     */
    public InvQueryCondition(String solution, String objectSimpleName, Collection<String> propertyNames, PmMysqlConverter pmMysqlConverter) {
        super(solution, objectSimpleName, propertyNames);
        this.pmConverter = pmMysqlConverter;
        // Conversion runs only here, so a converter supplied later through setPmConverter does not
        // fill this map.
        convertProperties();
        Assert.notEmpty(objectSimpleName, "objectSimpleName is empty.{}", objectSimpleName);
    }

    /**
     * Without a converter both conversions return early, so the SQL name map stays empty and sort
     * names are left unchanged.
     */
    public InvQueryCondition(String solution, String objectSimpleName, String... propertyNames) {
        super(solution, objectSimpleName, propertyNames);
    }

    /**
     * 将排序项进行转换
     */
    private void convertOrderProperties() {
        if (Objects.isNull(pmConverter)) {
            return;
        }
        // The default pageable has no orders, so only a caller's Pageable that carries orders is
        // touched.
        if (Objects.nonNull(getPageable()) && !AnlyCollectionUtils.isEmpty(getPageable().getOrders())) {
            getPageable().getOrders().forEach(order -> {
                // A sort order on res_ins_id keeps its name, including its original case.
                if (Objects.equals(order.getPropertyName().toLowerCase(Locale.ENGLISH), "res_ins_id")) {
                    return;
                }
                String proParam = PropertyUtil.getLowerName(order.getPropertyName());
                if (proParam.startsWith("mobilecarrier_")) {
                    proParam = proParam.substring("mobilecarrier_".length());
                }
                String pmPropertyName = pmConverter.getPmPropertyName(getObjectSimpleName(), getSolution(), proParam);
                // This overwrites the name on the caller's Order, so setting the same Pageable
                // twice sends already-converted names through the converter again; an empty result
                // is written as it is.
                order.setPropertyName(pmPropertyName);
            });
        }
    }

    /**
     * 转换查询条件项
     */
    private void convertProperties() {
        if (Objects.isNull(pmConverter)) {
            return;
        }
        getPropertyNames().forEach(pro -> {
            if (Objects.equals(pro.toLowerCase(Locale.ENGLISH), "res_ins_id")) {
                // Any case of res_ins_id maps to the lower-case column, e.g. RES_INS_ID becomes
                // res_ins_id.
                sqlPropertyNames.put(pro, "res_ins_id");
                return;
            }
            String proParam = PropertyUtil.getLowerName(pro);
            // If the lowered name is mobilecarrier_rsrp, rsrp is what gets looked up.
            if (proParam.startsWith("mobilecarrier_")) {
                proParam = proParam.substring("mobilecarrier_".length());
            }
            String pmPropertyName = pmConverter.getPmPropertyName(getObjectSimpleName(), getSolution(), proParam);
            // An unresolved name is logged and skipped, so the map can hold fewer entries than
            // getPropertyNames.
            if (StringUtils.isEmpty(pmPropertyName)) {
                LOGGER.error("can not find property:{}", pro);
                return;
            }
            sqlPropertyNames.put(pro, pmPropertyName);
        });
    }

    @Override
    public void setPageable(Pageable pageable) {
        // Default handling runs first, so a null argument is replaced before any orders are
        // converted.
        super.setPageable(pageable);
        convertOrderProperties();
    }

    public TinyFQuerySQL getTinyFQuerySql() {
        return tinyFQuerySql;
    }

    public Map<String, String> getSqlPropertyNames() {
        return sqlPropertyNames;
    }

    public PmMysqlConverter getPmConverter() {
        return pmConverter;
    }

    public void setTinyFQuerySql(TinyFQuerySQL tinyFQuerySql) {
        this.tinyFQuerySql = tinyFQuerySql;
    }

    public void setSqlPropertyNames(Map<String, String> sqlPropertyNames) {
        this.sqlPropertyNames = sqlPropertyNames;
    }

    public void setPmConverter(PmMysqlConverter pmConverter) {
        this.pmConverter = pmConverter;
    }
}
