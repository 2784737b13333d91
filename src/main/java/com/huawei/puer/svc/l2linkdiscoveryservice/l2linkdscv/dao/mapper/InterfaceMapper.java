package com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.dao.mapper;

import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.InterfaceInv;
import com.huawei.puer.svc.l2linkdiscoveryservice.l2linkdscv.model.UpdatePojo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;

/**
 * Mapper for InterfaceInv rows. Unlike MacMapper, it offers no per-port or per-NE select or
 * delete.
 */
public interface InterfaceMapper {

    void truncateTable();

    Integer selectCount();

    void update(@Param("updateData") UpdatePojo updatePojo);

    void insert(@Param("list") List<InterfaceInv> interfaces);

    /**
     * Each result row comes back as a column-to-value map, not as an InterfaceInv.
     */
    List<Map<String, Object>> selectPortsByFilter(@Param("attrs") List<String> attrs,
            @Param("filter") String filter);

    /**
     * As selectPortsByFilter, but the filter names its values as #{values[0]}, #{values[1]} and so
     * on, and they are bound as parameters.
     */
    List<Map<String, Object>> selectPortsByValues(@Param("attrs") List<String> attrs,
            @Param("filter") String filter, @Param("values") List<String> values);

    void delete(@Param("ids") List<String> ids);

}
