/*
 * Pages through inventory records and turns each one into a bean, and uses that to append LAG
 * names to hop interface names. queryInvDatas asks PerfInvService for pages of 1000 records and
 * fills a new instance of the requested class from each record. setEthLagName collects the in and
 * out interface IDs of the hops and queries Ethernet port records for those IDs. setLagName then
 * changes the matching hops' interface names in place. A failed query leaves the hops unchanged.
 */
package com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.utils;

import com.huawei.bsp.log.OssLog;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.clouddragon.anlyissueservice.model.HopRespDto;
import com.huawei.nce.analyzer.anlyissueservice.business.analysisservice.issueanalysisservice.model.EthLongJingModel;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvDatas;
import com.huawei.nce.anly.inv.cbb.anlyinv.PerfInvService;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 资源信息查询工具类
 *
 */
public final class PerfInvQueryUtils {

    /**
     * 资源名称
     */
    public static final String PURE_INV_PTN_ETH_TYPE = "PTN_Ethernetport";

    /**
     * IP方案
     */
    public static final String IP_SOLUTIONTYPE_ID = "2";

    private static final OssLog LOGGER = OssLogFactory.getLogger(PerfInvQueryUtils.class);

    /**
     * A page holding exactly this many records means more may follow. For example, 2500 records
     * arrive as pages of 1000, 1000 and 500, and the loop stops after the third request.
     */
    private static final int SIZE_PER_PAGE = 1000;

    /**
     * With the suffix, an interface named GE0/0/1 whose port has lagName Eth-Trunk1 becomes
     * GE0/0/1(LAG: Eth-Trunk1). There is no space before the bracket.
     */
    private static final String LAG_NAME_PREFIX = "(LAG: ";

    private static final String LAG_NAME_SUFFIX = ")";

    private static final String UUID = "uuid";

    private PerfInvQueryUtils() {

    }

    /**
     * 分页查询资源信息并转换为指定类型的对象
     *
     * @param resType 资源类型
     * @param filterMap 过滤条件Map
     * @param propertyList 属性名称列表
     * @param solutionTypeID 方案
     * @param clazz 结果对象类型
     * @param <E> 结果元素类型
     * @return 结果集
     * @throws ServiceException 异常
     */
    //CHECKSTYLE:OFF
    public static <E> List<E> queryInvDatas(String resType, Map<String, Object> filterMap,
        List<String> propertyList, String solutionTypeID, Class<E> clazz) throws ServiceException {
        LOGGER.info("begin queryInvDatas {}", clazz.getName());
        // Page numbers sent to the inventory service start at 1.
        int pageNumber = 1;
        int getNumber;
        List<String> dsrcIDList = new ArrayList<>();
        List<String> solutionTypeList = new ArrayList<>();
        // An empty solutionTypeID sends an empty solution list, meaning no solution filter.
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
            // An empty page ends paging at once. This covers the case where the previous page held
            // exactly 1000 records.
            if (getNumber <= 0) {
                break;
            }
            Map<String, Map<String, Object>> recordList = batchDatas.getDatas();
            // recordList 以每条记录的主键为key、属性数据为value，逐条转换为结果对象
            try {
                if (!recordList.isEmpty()) {
                    for (Map.Entry<String, Map<String, Object>> entry : recordList.entrySet()) {
                        Map<String, Object> map = entry.getValue();
                        if (map != null) {
                            // Records whose uuid property is present but not a valid long are
                            // skipped. Records with no uuid property are kept.
                            if (map.get(UUID) == null || CheckUtils.isValidLong(map.get(UUID).toString())) {
                                E bean = clazz.newInstance();
                                // BeanUtils.populate copies each map entry into the bean property
                                // of the same name. The next line then overwrites uuid with the
                                // record's key, so the returned uuid is always the key and never
                                // the property value.
                                BeanUtils.populate(bean, map);
                                // 单个元素中需要保留当前遍历的主键KEY，对应于每条资源在纯INV中的UUID
                                BeanUtils.setProperty(bean, UUID, entry.getKey());
                                returnDatas.add(bean);
                            }
                        }
                    }
                }
            } catch (IllegalAccessException | InvocationTargetException | InstantiationException e) {
                LOGGER.error("getInvResUuidsByPage failed: {}", e.getMessage());
                // A reflection failure on any record aborts the whole query and drops the beans
                // already collected from earlier pages.
                throw new ServiceException(e);
            }
        } while (getNumber == SIZE_PER_PAGE);
        LOGGER.info("end queryInvDatas {}", clazz.getName());
        return returnDatas;
    }

    /**
     * 获取端口名称中的lag属性信息
     *
     * @param hopRespDtoList hop信息总表
     */
    public static void setEthLagName(List<HopRespDto> hopRespDtoList) {
        List<String> portUuidList = new ArrayList<>();
        // For each hop the in ID is added before the out ID. Empty IDs are skipped and duplicates
        // are kept, so the uuid filter may repeat values.
        for (HopRespDto hopRespDto : hopRespDtoList) {
            if (!StringUtils.isEmpty(hopRespDto.getInIfcId())) {
                portUuidList.add(hopRespDto.getInIfcId());
            }
            if (!StringUtils.isEmpty(hopRespDto.getOutIfcId())) {
                portUuidList.add(hopRespDto.getOutIfcId());
            }
        }
        List<String> ethPropertyList = Arrays.asList(UUID, "lagName");
        String[] ethUuidFilterList = portUuidList.toArray(new String[0]);
        Map<String, Object> ethFilterMap = new HashMap<>();
        // Only non-city resources whose uuid is among the hop interface IDs are requested, under
        // the IP solution type.
        ethFilterMap.put("isCityResource", 0);
        ethFilterMap.put(UUID, ethUuidFilterList);
        List<EthLongJingModel> ethLongJingModelList = new ArrayList<>();
        try {
            // If the query fails, the exception is only logged. The list stays empty, so
            // setLagName makes no change.
            ethLongJingModelList = queryInvDatas(PURE_INV_PTN_ETH_TYPE, ethFilterMap,
                ethPropertyList, IP_SOLUTIONTYPE_ID, EthLongJingModel.class);
        } catch (ServiceException e) {
            LOGGER.error("get eth lagName failed, exception {}", e.getMessage());
        }
        setLagName(ethLongJingModelList, hopRespDtoList);
    }

    private static void setLagName(List<EthLongJingModel> ethLongJingModelList, List<HopRespDto> hopRespDtoList) {
        Map<String, String> ethLagMap = new HashMap<>();
        // An empty result is only logged. The loop below does nothing and the early return
        // follows.
        if (CollectionUtils.isEmpty(ethLongJingModelList)) {
            LOGGER.error("ethLongJingModelList is empty");
        }
        for (EthLongJingModel ethLongJingModel : ethLongJingModelList) {
            if (!StringUtils.isEmpty(ethLongJingModel.getLagName())) {
                // Ports with an empty lagName are left out. If two records share a uuid, the later
                // one replaces the earlier.
                ethLagMap.put(ethLongJingModel.getUuid(), ethLongJingModel.getLagName());
            }
        }
        // Nothing to append, so the hop list is left untouched.
        if (ethLagMap.isEmpty()) {
            return;
        }
        for (HopRespDto hopRespDto : hopRespDtoList) {
            // The in and out sides are checked separately, so one hop can have both names
            // extended. Each call appends again, so calling twice on the same hops doubles the
            // suffix.
            if (ethLagMap.containsKey(hopRespDto.getInIfcId())) {
                hopRespDto.setInIfcName(hopRespDto.getInIfcName() + LAG_NAME_PREFIX
                    + ethLagMap.get(hopRespDto.getInIfcId()) + LAG_NAME_SUFFIX);
            }
            if (ethLagMap.containsKey(hopRespDto.getOutIfcId())) {
                hopRespDto.setOutIfcName(hopRespDto.getOutIfcName() + LAG_NAME_PREFIX
                    + ethLagMap.get(hopRespDto.getOutIfcId()) + LAG_NAME_SUFFIX);
            }
        }
    }
}
