/*
 * Serves configuration-error results for network devices. Statistics and paged device summaries
 * are passed straight through to the device summary DAO. Per-device details are built by loading
 * the error config records for a device and error type, then attaching either function-anomaly or
 * value-anomaly details to each record. getConfigExceptionDetails reuses that detail path and
 * flattens each item into a ConfigExceptionDetail holding correct and faulty config text, colour
 * blocks and a localised fault description; for the function error type it also appends
 * consistency-check anomalies. Deletion removes the details by config id first, then the config
 * records and the device summaries.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.impl;

import com.fasterxml.jackson.core.type.TypeReference;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.nce.anlydiagnoseservice.common.SpringBeanHelper;
import com.huawei.nce.anlydiagnoseservice.common.util.I18nUtil;
import com.huawei.nce.anlydiagnoseservice.common.util.JsonUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.ConfigErrorCorrectService;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ConfigAnomalyType;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ConfigErrorDetails;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ConfigErrorStatistics;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.DisplayParameters;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.configcheck.model.ErrorItem;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.ConfigAnomalyTypeEnum;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.FuncAnomalyDetailsInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.model.ValueAnomalyDetailsInfo;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util.PortraitDetailUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.business.portrait.util.PortraitUtil;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ConfigErrorCorrectInfoDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ConsistencyAnomalyDetailsDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.DeviceConfigErrorInfoDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.FuncAnomalyDetailsDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.dao.ValueAnomalyDetailsDao;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConfigErrorCorrectInfoEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ConsistencyCheckAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.DeviceConfigErrorInfoEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.FuncAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.diagnose.db.entity.ValueAnomalyDetailsEntity;
import com.huawei.nce.anlydiagnoseservice.knowledge.anomalyanly.model.AnomalousValue;
import com.huawei.nce.anlydiagnoseservice.model.ColorIndexBlock;
import com.huawei.nce.anlydiagnoseservice.model.ConfigExceptionDetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.stereotype.Component;

@Component
public class ConfigErrorCorrectServiceImpl implements ConfigErrorCorrectService {
    @Autowired
    private ConfigErrorCorrectInfoDao configErrorCorrectInfoDao;

    @Autowired
    private DeviceConfigErrorInfoDao deviceConfigErrorInfoDao;

    @Autowired
    private FuncAnomalyDetailsDao funcAnomalyDetailsDao;

    @Autowired
    private ValueAnomalyDetailsDao valueAnomalyDetailsDao;

    @Autowired
    private ConsistencyAnomalyDetailsDao consistencyAnomalyDetailsDao;

    @Override
    public ConfigErrorStatistics getConfigErrorStatistics(String deviceName, String deviceRole, String errorType) {
        // Filtering by device name, role and error type is left entirely to the DAO query.
        return deviceConfigErrorInfoDao.queryConfigErrorStatistics(deviceName, deviceRole, errorType);
    }

    @Override
    public List<DeviceConfigErrorInfoEntity> getDeviceConfigErrorInfos(String deviceName, String deviceRole,
                                                                       String errorType,
                                                                       DisplayParameters displayParameters) {
        // Paging and sorting come from displayParameters and are applied by the DAO, not here.
        return deviceConfigErrorInfoDao.queryInfos(deviceName, deviceRole, errorType, displayParameters);
    }

    @Override
    public ConfigErrorDetails getConfigErrorDetailsByDeviceId(String deviceId, String errorType) {
        // 获取所有异常配置模型
        List<ConfigErrorCorrectInfoEntity> entities =
                configErrorCorrectInfoDao.queryInfosByDeviceIdAndErrorType(deviceId, errorType);
        // 转换为异常配置项
        List<ErrorItem> errorItems = convertToErrorItems(entities, errorType);
        // 构建详情
        ConfigErrorDetails configErrorDetails = new ConfigErrorDetails();
        // The result always carries the device id, even when no records match; errorItems is then
        // an empty list rather than null.
        configErrorDetails.setDeviceId(deviceId);
        configErrorDetails.setErrorItems(errorItems);
        return configErrorDetails;
    }

    /**
     * Builds one ErrorItem per record and issues one detail query per record, so the query count
     * grows with the number of records. A null or empty input yields an immutable empty list. Only
     * one of the two detail lists is set on each item, chosen by errorType.
     */
    private List<ErrorItem> convertToErrorItems(List<ConfigErrorCorrectInfoEntity> entities, String errorType) {
        if (CollectionUtils.isEmpty(entities)) {
            return Collections.emptyList();
        }
        List<ErrorItem> errorItems = new ArrayList<>(entities.size());
        for (ConfigErrorCorrectInfoEntity entity : entities) {
            ErrorItem errorItem = new ErrorItem();
            // 设置错误配置
            errorItem.setErrorConfig(entity.getErrorConfig());

            // 查询功能配置异常详情或参数异常详情配置
            String configId = entity.getId();
            // The constant is the receiver, so a null errorType does not throw. Null, or any value
            // other than the FUNC type, is routed to the value-anomaly branch.
            if (ConfigAnomalyType.FUNC.getType().equals(errorType)) {
                List<FuncAnomalyDetailsEntity> funcAnomalyDetailsEntities =
                        funcAnomalyDetailsDao.queryDetailsByConfigId(configId);
                errorItem.setFuncAnomalyDetailsInfos(convertToFuncDetailsInfo(funcAnomalyDetailsEntities));
            } else {
                List<ValueAnomalyDetailsEntity> valueAnomalyDetailsEntities =
                        valueAnomalyDetailsDao.queryDetailsByConfigId(configId);
                errorItem.setValueAnomalyDetailsInfos(convertToValueDetailsInfo(valueAnomalyDetailsEntities));
            }
            errorItems.add(errorItem);
        }
        return errorItems;
    }

    /**
     * 转换为功能配置异常详情
     *
     * @param entities 功能异常详情实体
     * @return 功能异常详情
     */
    private List<FuncAnomalyDetailsInfo> convertToFuncDetailsInfo(List<FuncAnomalyDetailsEntity> entities) {
        // CollectionUtils.isEmpty also treats null as empty, so a DAO returning null still yields
        // an empty list.
        if (CollectionUtils.isEmpty(entities)) {
            return Collections.emptyList();
        }
        List<FuncAnomalyDetailsInfo> infos = new ArrayList<>();
        entities.forEach(entity -> {
            FuncAnomalyDetailsInfo info = new FuncAnomalyDetailsInfo();
            info.setTemplateConfig(entity.getTemplateConfig());
            // Both stored interval fields go through PortraitUtil.convertToColorIntervals, so the
            // info object holds converted intervals rather than the stored form.
            info.setErrorConfigColorIntervals(PortraitUtil.convertToColorIntervals(entity.getErrorConfigColorIntervals()));
            info.setTemplateConfigColorIntervals(PortraitUtil.convertToColorIntervals(entity.getTemplateConfigColorIntervals()));
            // The stored similarity is turned into a percentage form by PortraitDetailUtil before
            // it is exposed.
            info.setTemplateSimilarity(PortraitDetailUtil.convertToPercent(entity.getTemplateSimilarity()));
            info.setTemplateHotRate(entity.getTemplateHotRate());
            infos.add(info);
        });
        return infos;
    }

    /**
     * 转换为参数配置异常详情
     *
     * @param entities 参数异常详情实体
     * @return 参数异常详情
     */
    private List<ValueAnomalyDetailsInfo> convertToValueDetailsInfo(List<ValueAnomalyDetailsEntity> entities) {
        if (CollectionUtils.isEmpty(entities)) {
            return Collections.emptyList();
        }
        List<ValueAnomalyDetailsInfo> infos = new ArrayList<>();
        entities.forEach(entity -> {
            ValueAnomalyDetailsInfo info = new ValueAnomalyDetailsInfo();
            info.setAnomalousConfigLine(entity.getAnomalousConfigLine());
            // The anomalous values are derived from the whole entity, not from a single field.
            info.setAnomalousValues(PortraitDetailUtil.genAnomalousValue(entity));
            infos.add(info);
        });
        return infos;
    }

    /**
     * Passes a null error type to the query and gathers the ids of the returned config records.
     * Those ids are then used to delete the dependent detail rows. The details must be removed
     * before the config records, because after the records are gone their ids can no longer be
     * looked up.
     */
    @Override
    public void deleteDetailsByDeviceId(String deviceId) {
        // 查询所有的异常配置模型
        List<String> configIds = configErrorCorrectInfoDao.queryInfosByDeviceIdAndErrorType(deviceId, null)
                .stream()
                .map(ConfigErrorCorrectInfoEntity::getId)
                .collect(Collectors.toList());
        // 根据异常配置模型Ids级联删除详情
        funcAnomalyDetailsDao.deleteByConfigIds(configIds);
        // The same id list is used for both detail tables, since a config record's details may sit
        // in either table.
        valueAnomalyDetailsDao.deleteByConfigIds(configIds);
        // 根据设备ID删除异常配置模型表中的异常配置模型
        List<String> deviceIds = Collections.singletonList(deviceId);
        // The DAO methods take a list, so the single device id is wrapped in a singleton list.
        configErrorCorrectInfoDao.deleteInfosByDeviceIds(deviceIds);
        // 根据设备ID删除汇总信息
        deviceConfigErrorInfoDao.deleteInfosByDeviceIds(deviceIds);

    }

    /**
     * Each error item from getConfigErrorDetailsByDeviceId becomes one ConfigExceptionDetail. When
     * errorType matches FUNC_ERROR, one more detail per consistency-check anomaly of the device is
     * appended after them, so the output is ordered with error items first.
     */
    @Override
    public List<ConfigExceptionDetail> getConfigExceptionDetails(HttpContext context, String deviceId,
                                                                 String errorType) {
        List<ConfigExceptionDetail> configExceptionDetails = new ArrayList<>();
        // 转换功能配置异常/参数配置异常的详情
        ConfigErrorDetails configErrorDetails = getConfigErrorDetailsByDeviceId(deviceId, errorType);
        List<ErrorItem> errorItems = configErrorDetails.getErrorItems();
        errorItems.forEach(errorItem -> {
                    List<FuncAnomalyDetailsInfo> funcInfos = errorItem.getFuncAnomalyDetailsInfos();
                    ConfigExceptionDetail configExceptionDetail = new ConfigExceptionDetail();
                    // Only the first function-anomaly info supplies the correct config and the
                    // colour blocks. Items that have only value anomalies leave those fields
                    // unset.
                    if (!CollectionUtils.isEmpty(funcInfos)) {
                        // 设置正确配置项
                        FuncAnomalyDetailsInfo funcInfo = funcInfos.get(0);
                        configExceptionDetail.setCorrectConfig(funcInfo.getTemplateConfig());
                        // 设置正确配置项染色
                        String templateConfigColorBlocksJson = JsonUtil.toJson(funcInfo.getTemplateConfigColorIntervals());
                        // The intervals are serialised to JSON and parsed back as a
                        // ColorIndexBlock list, which converts between the two model types. This
                        // only works while their JSON shapes stay compatible.
                        List<ColorIndexBlock> correctConfigColorBlocks = JsonUtil.fromJson(templateConfigColorBlocksJson,
                                new ColorIndexBlockReference());
                        // 设置错误配置项染色
                        String errorConfigColorBlocksJson = JsonUtil.toJson(funcInfo.getErrorConfigColorIntervals());
                        List<ColorIndexBlock> faultConfigColorBlocks = JsonUtil.fromJson(errorConfigColorBlocksJson,
                                new ColorIndexBlockReference());
                        configExceptionDetail.setCorrectConfigColorBlocks(correctConfigColorBlocks);
                        configExceptionDetail.setFaultConfigColorBlocks(faultConfigColorBlocks);
                    }
                    List<ValueAnomalyDetailsInfo> valueInfos = errorItem.getValueAnomalyDetailsInfos();
                    // 设置错误配置行
                    configExceptionDetail.setFaultConfig(errorItem.getErrorConfig());
                    // 设置错误详情
                    configExceptionDetail.setFaultDetail(getFaultDetail(I18nUtil.getLocale(), funcInfos, valueInfos));
                    configExceptionDetails.add(configExceptionDetail);
                }
        );

        // 转换一致性功能配置
        if (StringUtils.equals(ConfigAnomalyTypeEnum.FUNC_ERROR.getValue(), errorType)) {
            List<ConsistencyCheckAnomalyDetailsEntity> consistencyAnomalyDetails =
                    consistencyAnomalyDetailsDao.queryByDeviceIds(Collections.singletonList(deviceId));
            // 转换为异常配置
            consistencyAnomalyDetails.forEach(detail -> {
                final ConfigExceptionDetail consistencyDetail = new ConfigExceptionDetail();
                consistencyDetail.setCorrectConfig(detail.getTemplateConfig());
                consistencyDetail.setFaultConfig(detail.getAnomalyConfig());
                // The consistency entity holds raw stored intervals, so they are first converted
                // with PortraitUtil, as is done for function details, before the same JSON round
                // trip.
                String templateConfigColorBlocksJson = JsonUtil.toJson(
                        PortraitUtil.convertToColorIntervals(detail.getTemplateConfigColorIntervals()));
                List<ColorIndexBlock> correctConfigColorBlocks = JsonUtil.fromJson(templateConfigColorBlocksJson,
                        new ColorIndexBlockReference());
                // 设置错误配置项染色
                String errorConfigColorBlocksJson = JsonUtil.toJson(
                        PortraitUtil.convertToColorIntervals(detail.getAnomalyConfigColorIntervals()));
                List<ColorIndexBlock> faultConfigColorBlocks = JsonUtil.fromJson(errorConfigColorBlocksJson,
                        new ColorIndexBlockReference());
                consistencyDetail.setCorrectConfigColorBlocks(correctConfigColorBlocks);
                consistencyDetail.setFaultConfigColorBlocks(faultConfigColorBlocks);
                // The fault text for consistency anomalies comes from PortraitDetailUtil rather
                // than from getFaultDetail.
                consistencyDetail.setFaultDetail(PortraitDetailUtil.genConsistencyFaultDetail(I18nUtil.getLocale(),
                        detail));
                configExceptionDetails.add(consistencyDetail);
            });
        }
        return configExceptionDetails;
    }

    /**
     * 获取异常详情
     *
     * @param locale     国际化语言标识
     * @param funcInfos  功能异常详情
     * @param valueInfos 参数异常详情
     * @return 异常详情
     */
    private String getFaultDetail(Locale locale, List<FuncAnomalyDetailsInfo> funcInfos,
                                  List<ValueAnomalyDetailsInfo> valueInfos) {
        // Returns an empty string when there is nothing to describe or when the message source
        // bean cannot be found. Callers therefore never receive null from this method.
        if (CollectionUtils.isEmpty(funcInfos) && CollectionUtils.isEmpty(valueInfos)) {
            return "";
        }
        // 获取国际化
        ResourceBundleMessageSource messageResource =
                (ResourceBundleMessageSource) SpringBeanHelper.getBean("messageResource");
        if (messageResource == null) {
            return "";
        }
        // 256 is only the initial capacity of the builder, not a limit on the text length.
        StringBuilder result = new StringBuilder(256);

        // 拼装功能配置
        if (!CollectionUtils.isEmpty(funcInfos)) {
            // Each function info adds up to four paragraphs, each followed by a blank line. The
            // redundant-config line appears only when the error intervals are non-empty, and the
            // missing-config line only when the template intervals are non-empty. For example,
            // with error intervals present and no template intervals, the output is the redundant
            // text, then the similarity title and value, then the hot-rate title and value.
            funcInfos.forEach(funcInfo -> result.append(CollectionUtils.isEmpty(funcInfo.getErrorConfigColorIntervals()) ? "" :
                            I18nUtil.getI18nValue(messageResource, "REDUNDANT.CONFIG", locale) + "\n" + "\n")
                    .append(CollectionUtils.isEmpty(funcInfo.getTemplateConfigColorIntervals()) ? "" :
                            I18nUtil.getI18nValue(messageResource, "MISSING.CONFIG", locale) + "\n" + "\n")
                    .append(I18nUtil.getI18nValue(messageResource, "TEMPLATE.SIMILARITY.TITLE", locale))
                    .append(funcInfo.getTemplateSimilarity()).append("\n").append("\n")
                    .append(I18nUtil.getI18nValue(messageResource, "TEMPLATE.HOTRATE.TITLE", locale))
                    .append(funcInfo.getTemplateHotRate()).append("\n").append("\n")
            );
        }

        // With no value anomalies, the function text, which may be empty, is returned as is and no
        // value title is added.
        if (CollectionUtils.isEmpty(valueInfos)) {
            return result.toString();
        }
        // 拼装参数配置
        result.append(I18nUtil.getI18nValue(messageResource, "VALUE.DETAILS.TITLE", locale)).append("\n");
        valueInfos.forEach(valueInfo -> {
            result.append("\n").append(I18nUtil.getI18nValue(messageResource, "ERROR.CONFIG.LINE.TITLE", locale))
                    .append(valueInfo.getAnomalousConfigLine()).append("\n");
            List<AnomalousValue> anomalousValues = valueInfo.getAnomalousValues();
            anomalousValues.forEach(anomalousValue ->
                    result.append(I18nUtil.getI18nValue(messageResource, "ANOMALOUS.VALUE.TITLE", locale))
                            .append(anomalousValue.getValue()).append("\n")
                            .append(I18nUtil.getI18nValue(messageResource, "NORMAL.RANGE", locale))
                            .append(Math.round(anomalousValue.getMinThreshold()))
                            .append("~")
                            .append(Math.round(anomalousValue.getMaxThreshold()))
                            .append("(dec)").append("\n")
            );
        });
        return result.toString();
    }

    /**
     * 颜色索引响应类类型
     *
     */
    static class ColorIndexBlockReference extends TypeReference<List<ColorIndexBlock>> {
    }
}
