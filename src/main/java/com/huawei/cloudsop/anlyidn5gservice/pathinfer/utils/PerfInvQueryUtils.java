/*
 * Pages through the inventory service for one resource type and turns each record into a bean of
 * the given class by copying its map entries into same-named properties. Pages of 1000 are
 * requested in order until one comes back short or empty. Each kept bean goes into one list,
 * returned in page order.
 */
package com.huawei.cloudsop.anlyidn5gservice.pathinfer.utils;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvDatas;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvService;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.lang3.StringUtils;

public final class PerfInvQueryUtils {
    /**
     * ptn端口点资源类型
     */
    public static final String PURE_INV_PTN_ETH_TYPE = "PTN_Ethernetport";
    /**
     * ip solutionTypeID
     */
    public static final String IP_SOLUTIONTYPE_ID = "2";
    private static final OssLog LOGGER = OssLogFactory.getLogger(PerfInvQueryUtils.class);
    private static final int SIZE_PER_PAGE = 1000;

    private PerfInvQueryUtils() {
    }

    /**
     * 根据资源类型，分页批量获取资源的信息
     *
     * @param resType        资源类型
     * @param filterMap      查询过滤条件
     * @param propertyList   需要填充属性
     * @param solutionTypeID solution ID
     * @param clazz          返回list的类型
     * @param <E>            Template
     * @return E list
     * @throws ServiceException service exception
     */
    public static <E> List<E> queryInvDatas(String resType, Map<String, Object> filterMap, List<String> propertyList,
            String solutionTypeID, Class<E> clazz) throws ServiceException {
        LOGGER.info("begin queryInvDatas {}", clazz.getName());
        int pageNumber = 1;
        int getNumber = 0;
        List<String> dsrcIDList = new ArrayList<>();
        List<String> solutionTypeList = new ArrayList<>();
        // A null or empty solution type leaves the list empty, and it is passed to the service as
        // is.
        if (!StringUtils.isEmpty(solutionTypeID)) {
            solutionTypeList.add(solutionTypeID);
        }
        List<E> returnDatas = new ArrayList<>();
        do {
            LOGGER.info("pageNumber{}", pageNumber);
            PerfInvDatas batchDatas = PerfInvService.queryInventory(resType, SIZE_PER_PAGE, pageNumber, filterMap,
                    propertyList, null, null, dsrcIDList, solutionTypeList);
            getNumber = batchDatas.getDatas().size();
            pageNumber++;
            // An empty page ends the loop at once; a full page of exactly 1000 triggers another
            // request, so 2000 records in total cost a third, empty call.
            if (getNumber <= 0) {
                break;
            }
            Map<String, Map<String, Object>> recordList = batchDatas.getDatas();
            // 转换成 entity
            try {
                if (!recordList.isEmpty()) {
                    for (Map.Entry<String, Map<String, Object>> entry : recordList.entrySet()) {
                        Map<String, Object> map = entry.getValue();
                        // Records with a missing or empty uuid are skipped; a non-String uuid
                        // makes the cast throw ClassCastException.
                        if ((null != map) && (CheckUtils.isValidLong((String) map.get("uuid")))) {
                            // Requires an accessible no-argument constructor on clazz.
                            E bean = clazz.newInstance();
                            BeanUtils.populate(bean, map);
                            // Overwrites any uuid copied by populate with the record's map key.
                            BeanUtils.setProperty(bean, "uuid", entry.getKey());
                            returnDatas.add(bean);
                        }
                    }
                }
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                LOGGER.error("getInvResUuidsByPage failed: {}", e.getMessage());
                // Any reflection failure ends the whole query, and beans already collected are
                // discarded.
                throw new ServiceException(e);
            }
        } while (getNumber == SIZE_PER_PAGE);
        LOGGER.info("end queryInvDatas {}", clazz.getName());
        return returnDatas;
    }

}
