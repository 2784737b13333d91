/*
 * Mapper interface for model metadata: resource specifications under a performance solution,
 * lookups between id and name, and property info looked up by resource specification name.
 */
package com.huawei.nce.analyzer.inv.dao.mapper;

import com.huawei.nce.analyzer.inv.model.DomainPropertyInfo;
import com.huawei.nce.analyzer.inv.model.MPerformanceSolution;
import com.huawei.nce.analyzer.inv.model.MResourceSpecification;

import java.util.List;

public interface AnlyModelMapper {
	List<MResourceSpecification> getAllResourceSpecification(MPerformanceSolution performanceSolution);
	
	String   getIdNameMapById(int id);
	
	/**
	 * The return type is a boxed Integer, which may be null, so unboxing it without a check can
	 * throw.
	 */
	Integer   getIdNameMapByName(String namas);

    List<DomainPropertyInfo> queryPropertyByName(String resSpecName);
}
