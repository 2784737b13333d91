/*
 * Returns the rows that a DataQuerySelector describes, plus a row total for that same selector.
 */
package com.huawei.nce.analyzer.inv.dao.mapper;

import com.huawei.nce.analyzer.inv.model.DataQuerySelector;

import java.util.List;
import java.util.Map;

public interface DataQueryMapper {

    List<Map<String, Object>> getData(DataQuerySelector selector);

    Integer getTotalData(DataQuerySelector selector);
}
