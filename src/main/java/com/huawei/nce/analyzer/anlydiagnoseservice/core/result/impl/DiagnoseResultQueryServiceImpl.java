/*
 * Loads a classpath XML file of fault definitions once, after the bean is built, and serves
 * lookups from an in-memory map keyed by fault appearance. loadDiagnoseRuleInstances parses the
 * file through XmlFileUtil. writeResultDefinitionMap turns each fault element into a
 * ResultDefinition from its attributes. writeFaultReasonAndAdvise fills that definition's reason
 * and advise sets from the element's children. The map is the only shared state, so an appearance
 * that was never loaded yields null from lookups.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.result.impl;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.exception.DiagnoseException;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.result.DiagnoseResultQueryService;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.result.model.ResultDefinition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.util.XmlFileUtil;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.PostConstruct;

import org.dom4j.Document;
import org.dom4j.Element;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.Resource;
import org.springframework.stereotype.Component;

/**
 * 故障结果查询服务，加载并初始化诊断结果文件
 */
@Component
public class DiagnoseResultQueryServiceImpl implements DiagnoseResultQueryService {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseResultQueryServiceImpl.class);

    /**
     * 诊断结果定义文件路径
     */
    private static final String DIAGNOSE_RESULT_FILE_NAME = "/diagnose/result/diagnose_result.xml";

    /**
     * 告警各诊断原因元素名称
     */
    private static final String FAULT_REASON_ELEMENT_NAME = "reason";

    /**
     * 告警各诊断建议元素名称
     */
    private static final String FAULT_ADVISE_ELEMENT_NAME = "advise";

    /**
     * xml元素属性值属性名称
     */
    private static final String ELEMENT_ATTRIBUTE_VALUE = "value";

    /**
     * 诊断来源序号
     */
    private static final int DIAGNOSE_SOURCE_INDEX = 3;

    /**
     * 诊断故障类型序号
     */
    private static final int DIAGNOSE_FAULT_TYPE_INDEX = 1;

    /**
     * 诊断故障子类型序号
     */
    private static final int DIAGNOSE_FAULT_SUB_TYPE = 2;

    /**
     * 存放故障表象与诊断结果定义键值对
     */
    private final Map<String, ResultDefinition> resultDefinitionMap = new HashMap<>(16);

    /**
     * Spring calls this once after construction. Read and parse failures are logged, not rethrown,
     * so startup continues with whatever entries were loaded.
     */
    @PostConstruct
    public void loadDiagnoseRuleInstances() {
        LOGGER.info("Begin to load diagnose result properties");
        Resource res = new ClassPathResource(DIAGNOSE_RESULT_FILE_NAME);
        // Try-with-resources closes the stream whether parsing succeeds or fails.
        try (InputStream inputStream = res.getInputStream()) {
            Document faultDocument = XmlFileUtil.readXmlRuleFile(inputStream);
            List<Element> faultElementList = XmlFileUtil.readElement(faultDocument);
            writeResultDefinitionMap(faultElementList);
        } catch (DiagnoseException e) {
            LOGGER.error("Fail to load diagnose result file exception = ", e);
        } catch (IOException exp2) {
            LOGGER.error("Fail to load diagnose result file");
        }

        LOGGER.info("End to load diagnose result properties");
    }

    @Override
    public ResultDefinition getResultByFaultApperance(String faultAppearance) {
        // Uses exact, case-sensitive key matching and returns null for any appearance not loaded
        // from the file.
        return this.resultDefinitionMap.get(faultAppearance);
    }

    /**
     * Attributes are read by position, not by name: index 0 is the appearance, 1 the fault type, 2
     * the subtype and 3 the diagnose source. For example, attributes (A, T, S, X) give appearance
     * A, type T, subtype S and source X. An element with fewer than four attributes makes get
     * throw IndexOutOfBoundsException. A later element with the same appearance replaces the
     * earlier entry.
     */
    private void writeResultDefinitionMap(List<Element> faultElementList) {
        for (Element faultElement : faultElementList) {
            String appearance = faultElement.attributes().get(0).getValue();

            ResultDefinition resultDefinition = ResultDefinition.builder()
                    .diagnoseSource(faultElement.attributes().get(DIAGNOSE_SOURCE_INDEX).getValue())
                    .faultAppearance(appearance)
                    .faultType(faultElement.attributes().get(DIAGNOSE_FAULT_TYPE_INDEX).getValue())
                    .faultSubType(faultElement.attributes().get(DIAGNOSE_FAULT_SUB_TYPE).getValue())
                    .build();

            writeFaultReasonAndAdvise(faultElement, resultDefinition);
            this.resultDefinitionMap.put(appearance, resultDefinition);
        }
    }

    /**
     * Children are collected into insertion-ordered sets, so file order is kept and repeated
     * values appear once. A child without a value attribute adds null. Children with other names
     * are logged and skipped. An element with no children gets two empty sets, never null.
     */
    private void writeFaultReasonAndAdvise(Element faultElement, ResultDefinition resultDefinition) {
        Set<String> reasons = new LinkedHashSet<>();
        Set<String> advises = new LinkedHashSet<>();

        List<Element> faultChildElements = faultElement.elements();
        for (Element subElement : faultChildElements) {
            switch (subElement.getName()) {
                case FAULT_REASON_ELEMENT_NAME:
                    reasons.add(subElement.attributeValue(ELEMENT_ATTRIBUTE_VALUE));
                    break;
                case FAULT_ADVISE_ELEMENT_NAME:
                    advises.add(subElement.attributeValue(ELEMENT_ATTRIBUTE_VALUE));
                    break;
                default:
                    LOGGER.error("unknow element type : {}",subElement.getName());
                    break;
            }
        }

        resultDefinition.setDiagnoseResult(reasons);
        resultDefinition.setDiagnoseAdvise(advises);
    }
}
