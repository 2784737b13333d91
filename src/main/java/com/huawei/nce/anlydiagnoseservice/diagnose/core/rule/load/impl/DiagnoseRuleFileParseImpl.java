/*
 * Turns one diagnose rule XML stream into a map from upper-cased domain type to a
 * DiagnoseDefinition. The issue, handler and description attributes of the diagnose element are
 * read once into a template. Each domain child of that element then gets its own copy of those
 * three values, plus a rule list built from its rule children. Parsing is strict: an unexpected
 * element name, an unknown attribute or a missing required value stops the whole file with a
 * DiagnoseException carrying PARSE_DIAGNOSE_RULE_FILE_ERROR_MESSAGE, so no partial map is ever
 * returned. Each failed check logs the offending name before it throws.
 */
package com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.load.impl;

import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.constant.DiagnoseConstants;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.constant.ExceptionMsgConstant;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.exception.DiagnoseException;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.load.DiagnoseRuleFileParse;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.rule.model.DiagnoseDefinition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model.DiagnoseRuleDefinition;
import com.huawei.nce.anlydiagnoseservice.diagnose.core.util.XmlFileUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.springframework.stereotype.Component;

/**
 * 
 * 定位规则xml解析实现类
 *
 */
@Component
public class DiagnoseRuleFileParseImpl implements DiagnoseRuleFileParse {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseRuleFileParseImpl.class);

    /**
     * Name that the first element must have; any other name rejects the file.
     */
    private static final String DIAGNOSE_ELEMENT_NAME = "diagnose";

    /**
     * Every child of the diagnose element must have this name.
     */
    private static final String DOMAIN_ELEMENT_NAME = "domain";

    /**
     * Issue, handler and description are the only attributes accepted on the diagnose element; any
     * other name fails the parse.
     */
    private static final String DIAGNOSE_ATTRIBUTE_ISSUE = "issue";

    private static final String DIAGNOSE_ATTRIBUTE_HANDLER = "handler";

    private static final String DIAGNOSE_ATTRIBUTE_DESCRIPTION = "description";

    /**
     * Every child of a domain element must have this name.
     */
    private static final String RULE_ELEMENT_NAME = "rule";

    private static final String RULE_ATTRIBUTE_NAME = "name";

    private static final String RULE_ATTRIBUTE_TYPE = "type";

    private static final String RULE_ATTRIBUTE_DEPENDENCY = "dependency";

    private static final String RULE_ATTRIBUTE_ACTUATOR = "actuator";

    private static final String RULE_ATTRIBUTE_DESCRIPTION = "description";

    private static final String RULE_ATTRIBUTE_TIMEOUT = "timeout";

    /**
     * 解析定位规则文件
     *
     * @param ruleFileInputStream 定位规则输入流
     * @return issueSolutionMap 问题类型与解决方案对应关系
     * @throws DiagnoseException DiagnoseException
     */
    @Override
    public Map<String, DiagnoseDefinition> parseDiagnoseRuleFile(InputStream ruleFileInputStream)
        throws DiagnoseException {
        // 读取定位规则文件XML Document 信息
        Document ruleDocument = XmlFileUtil.readXmlRuleFile(ruleFileInputStream);
        // 读取Element 信息
        List<Element> elements = XmlFileUtil.readElement(ruleDocument);
        // Only the first element is inspected; it must be the diagnose element, whose children are
        // taken as the domains.
        Element diagnoseElement = elements.get(0);
        // 解析定位基础数据
        if (!diagnoseElement.getName().equals(DIAGNOSE_ELEMENT_NAME)) {
            LOGGER.error("Element name is not exist,element name = {}", DIAGNOSE_ELEMENT_NAME);
            throw new DiagnoseException(ExceptionMsgConstant.PARSE_DIAGNOSE_RULE_FILE_ERROR_MESSAGE);
        }
        // Template that holds the shared issue, handler and description; it is never put in the
        // map itself, only copied per domain by buildDiagnoseDefinition.
        DiagnoseDefinition diagnoseDefinition = new DiagnoseDefinition();
        // Must run before writeDomainDefinitions, because each domain copy reads these three
        // values from the template.
        writeDiagnoseElementAttribute(diagnoseElement, diagnoseDefinition);

        // For a diagnose element with domains of type ip and ptn, the result has the keys IP and
        // PTN, each with its own rule list.
        return writeDomainDefinitions(diagnoseElement, diagnoseDefinition);
    }

    /**
     * 将定位基础信息写入对象
     *
     * @param diagnoseElement diagnoseElement 定位基础信息Element
     * @param diagnoseDefinition {@link DiagnoseDefinition}
     * @throws DiagnoseException DiagnoseException
     */
    private void writeDiagnoseElementAttribute(Element diagnoseElement, DiagnoseDefinition diagnoseDefinition)
        throws DiagnoseException {
        // Attributes that are absent stay null here; they are only rejected later, per domain, by
        // checkDiagnoseDefinitionValid.
        List<Attribute> attributes = diagnoseElement.attributes();
        for (Attribute attribute : attributes) {
            if (Objects.equals(attribute.getName(), DIAGNOSE_ATTRIBUTE_ISSUE)) {
                diagnoseDefinition.setIssue(attribute.getValue());
            } else if (Objects.equals(attribute.getName(), DIAGNOSE_ATTRIBUTE_HANDLER)) {
                diagnoseDefinition.setHandler(attribute.getValue());
            } else if (Objects.equals(attribute.getName(), DIAGNOSE_ATTRIBUTE_DESCRIPTION)) {
                diagnoseDefinition.setDescription(attribute.getValue());
            } else {
                // Any attribute other than issue, handler and description, such as a misspelt one,
                // fails the whole file.
                LOGGER.error("Fail to parser diagnose rule file not support knowledge attribute type = {}",
                    attribute.getName());
                throw new DiagnoseException(ExceptionMsgConstant.PARSE_DIAGNOSE_RULE_FILE_ERROR_MESSAGE);
            }
        }
    }

    /**
     * 将domain对象解析为定位信息Map
     *
     * @param diagnoseElement domain对象的父对象Element定位
     * @param diagnoseDefinition diagnoseDefinition
     * @return Map<String, DiagnoseDefinition>
     * @throws DiagnoseException DiagnoseException
     */
    private Map<String, DiagnoseDefinition> writeDomainDefinitions(Element diagnoseElement,
        DiagnoseDefinition diagnoseDefinition) throws DiagnoseException {
        // 获取domain对象List
        List<Element> domainElements = diagnoseElement.elements();

        // 检查domain对象是否为domain类型
        long size = domainElements.stream().filter(element -> DOMAIN_ELEMENT_NAME.equals(element.getName())).count();
        // Counts the matching children and compares the count with the total, so a single foreign
        // child element fails the file. With zero children both counts are 0, an empty map is
        // returned and the diagnose attributes are never validated.
        if (size != domainElements.size()) {
            LOGGER.error("Fail to parser diagnose rule file, some diagnose element type not support");
            throw new DiagnoseException(ExceptionMsgConstant.PARSE_DIAGNOSE_RULE_FILE_ERROR_MESSAGE);
        }
        // 将domain数据存入map
        Map<String, DiagnoseDefinition> diagnoseDefinitionMap = new HashMap<>(DiagnoseConstants.MAP_DEFAULT_CAPACITY);
        // Domains are processed in document order; if two share a type, ignoring case, the later
        // one replaces the earlier one in the map.
        for (Element domainElement : domainElements) {
            writeDomainDefinition(diagnoseDefinition, diagnoseDefinitionMap, domainElement);
        }
        return diagnoseDefinitionMap;
    }

    /**
     * 将domain对象写入Map
     *
     * @param diagnoseDefinition diagnoseDefinition
     * @param diagnoseDefinitionMap 存储定位信息的Map
     * @param domainElement Domain对象Element
     * @throws DiagnoseException DiagnoseException
     */
    private void writeDomainDefinition(DiagnoseDefinition diagnoseDefinition,
        Map<String, DiagnoseDefinition> diagnoseDefinitionMap, Element domainElement) throws DiagnoseException {
        // 读取domain类型
        String domain = domainElement.attributeValue(RULE_ATTRIBUTE_TYPE).toUpperCase(Locale.ROOT);

        // The map key is the type attribute upper-cased with Locale.ROOT, so type="ptn" and
        // type="PTN" both give PTN. The definition is built first and validated afterwards, so the
        // copied issue and handler are checked once for every domain.
        DiagnoseDefinition definition = buildDiagnoseDefinition(diagnoseDefinition, domainElement);
        // 校验定位表单有效性
        checkDiagnoseDefinitionValid(definition);

        // 将domain类型和数据存入Map
        diagnoseDefinitionMap.put(domain, definition);
    }

    /**
     * domain对象初始化定位对象
     *
     * @param diagnoseDefinition diagnoseDefinition
     * @param solutionTypeElement Domain对象Element
     * @return DiagnoseDefinition
     * @throws DiagnoseException DiagnoseException
     */
    private DiagnoseDefinition buildDiagnoseDefinition(DiagnoseDefinition diagnoseDefinition, Element solutionTypeElement)
        throws DiagnoseException {
        // A fresh object per domain, so each map value owns its rule list while sharing the
        // template's three strings.
        DiagnoseDefinition definition = new DiagnoseDefinition();
        definition.setDescription(diagnoseDefinition.getDescription());
        definition.setHandler(diagnoseDefinition.getHandler());
        definition.setIssue(diagnoseDefinition.getIssue());

        // Each rule is validated inside readSolutionTypeRules; the check that the list is not
        // empty comes later, in checkDiagnoseDefinitionValid.
        definition.setRuleDefinitions(readSolutionTypeRules(solutionTypeElement));
        return definition;
    }

    /**
     * 读取Domain对象内部规则对象Element信息
     *
     * @param solutionTypeElement Domain对象Element
     * @return rules Domain对象信息
     * @throws DiagnoseException DiagnoseException
     */
    private List<DiagnoseRuleDefinition> readSolutionTypeRules(Element solutionTypeElement) throws DiagnoseException {
        // 判断规则Domain 中对象是否均为规则类型
        long size = solutionTypeElement.elements().stream().filter(
            element -> Objects.equals(element.getName(), RULE_ELEMENT_NAME)).count();
        // Same all-or-nothing name check as for domains. A domain with no children passes here
        // with an empty list, which checkDiagnoseDefinitionValid then rejects, so every domain
        // needs at least one rule.
        if (size < solutionTypeElement.elements().size()) {
            LOGGER.error("Fail to parser diagnose rule file failed, some domain name not support");
            throw new DiagnoseException(ExceptionMsgConstant.PARSE_DIAGNOSE_RULE_FILE_ERROR_MESSAGE);
        }
        // 初始化规则信息
        List<DiagnoseRuleDefinition> ruleDefinitions = new ArrayList<>(DiagnoseConstants.LIST_DEFAULT_CAPACITY);

        // Each rule is built and validated before it is added, so the first invalid rule stops the
        // parse.
        for (Element ruleElement : solutionTypeElement.elements()) {
            DiagnoseRuleDefinition ruleDefinition = writeRuleAttribute(ruleElement);
            // 校验定位规则是否有效
            checkRuleDefinitionValid(ruleDefinition);
            ruleDefinitions.add(ruleDefinition);
        }
        return ruleDefinitions;
    }

    /**
     * 将规则信息ruleDefinition对象属性写入DiagnoseRuleDefinition对象
     *
     * @param ruleElement 规则信息ruleDefinition对象
     * @return {@link DiagnoseRuleDefinition}
     * @throws DiagnoseException DiagnoseException
     */
    private DiagnoseRuleDefinition writeRuleAttribute(Element ruleElement) throws DiagnoseException {
        // Attributes absent from the XML keep whatever DiagnoseRuleDefinition initialises them to;
        // afterwards only name, actuator, dependency and description are checked.
        DiagnoseRuleDefinition ruleDefinition = new DiagnoseRuleDefinition();
        List<Attribute> attributes = ruleElement.attributes();
        for (Attribute attribute : attributes) {
            switch (attribute.getName()) {
                case RULE_ATTRIBUTE_NAME:
                    ruleDefinition.setRuleName(attribute.getValue());
                    break;
                case RULE_ATTRIBUTE_DEPENDENCY:
                    ruleDefinition.setDependency(attribute.getValue());
                    break;
                case RULE_ATTRIBUTE_ACTUATOR:
                    ruleDefinition.setActuator(attribute.getValue());
                    break;
                case RULE_ATTRIBUTE_DESCRIPTION:
                    ruleDefinition.setDescription(attribute.getValue());
                    break;
                case RULE_ATTRIBUTE_TIMEOUT:
                    // Parsed as a decimal int, so timeout="30" gives 30; a non-numeric value makes
                    // Integer.parseInt throw NumberFormatException, not DiagnoseException.
                    ruleDefinition.setTimeout(Integer.parseInt(attribute.getValue()));
                    break;
                // Any other attribute name fails the parse, including type, which is read only on
                // domain elements.
                default:
                    LOGGER.error("Fail to parser diagnose rule file not support rule atrribute type = {}",
                        attribute.getName());
                    throw new DiagnoseException(ExceptionMsgConstant.PARSE_DIAGNOSE_RULE_FILE_ERROR_MESSAGE);
            }
        }
        return ruleDefinition;
    }

    /**
     * 校验定位对象是否有效
     *
     * @param diagnoseDefinition 规则对象定义
     * @throws DiagnoseException DiagnoseException
     */
    private void checkDiagnoseDefinitionValid(DiagnoseDefinition diagnoseDefinition) throws DiagnoseException {
        // 检查必填字段非空
        checkDefinitionAttributeValueIsNullAndEmpty(diagnoseDefinition.getIssue(), DIAGNOSE_ATTRIBUTE_ISSUE);
        // Issue and handler must be non-empty, but description only has to be present, so
        // description="" is accepted.
        checkDefinitionAttributeValueIsNullAndEmpty(diagnoseDefinition.getHandler(), DIAGNOSE_ATTRIBUTE_HANDLER);
        checkDefinitionAttributeValueIsNull(diagnoseDefinition.getDescription(), DIAGNOSE_ATTRIBUTE_DESCRIPTION);

        // A domain must contribute at least one rule.
        if (CollectionUtils.isEmpty(diagnoseDefinition.getRuleDefinitions())) {
            LOGGER.error("Fail to parser diagnose rule file rules is null");
            throw new DiagnoseException(ExceptionMsgConstant.PARSE_DIAGNOSE_RULE_FILE_ERROR_MESSAGE);
        }
    }

    /**
     * 校验定位规则对象是否有效
     *
     * @param ruleDefinition 定位规则对象
     * @throws DiagnoseException DiagnoseException
     */
    private void checkRuleDefinitionValid(DiagnoseRuleDefinition ruleDefinition) throws DiagnoseException {
        // 检查必填字段非空
        checkDefinitionAttributeValueIsNullAndEmpty(ruleDefinition.getRuleName(), RULE_ATTRIBUTE_NAME);
        checkDefinitionAttributeValueIsNullAndEmpty(ruleDefinition.getActuator(), RULE_ATTRIBUTE_ACTUATOR);
        // Dependency and description must appear as attributes, but they may be empty strings.
        checkDefinitionAttributeValueIsNull(ruleDefinition.getDependency(), RULE_ATTRIBUTE_DEPENDENCY);
        checkDefinitionAttributeValueIsNull(ruleDefinition.getDescription(), RULE_ATTRIBUTE_DESCRIPTION);
    }

    /**
     * 校验值为非空且长度不为0
     *
     * @param attribute 属性值
     * @param value 属性名
     * @throws DiagnoseException DiagnoseException
     */
    private void checkDefinitionAttributeValueIsNullAndEmpty(String attribute, String value) throws DiagnoseException {
        // The first argument is the value being checked; the second is only the attribute name
        // written to the log.
        if (Objects.isNull(attribute) || attribute.isEmpty()) {
            LOGGER.error("Fail to parser diagnose rule file value = {} is empty", value);
            throw new DiagnoseException(ExceptionMsgConstant.PARSE_DIAGNOSE_RULE_FILE_ERROR_MESSAGE);
        }
    }

    /**
     * 校验值为非空
     *
     * @param attribute 属性值
     * @param value 属性名
     * @throws DiagnoseException DiagnoseException
     */
    private void checkDefinitionAttributeValueIsNull(String attribute, String value) throws DiagnoseException {
        // Rejects only a missing value; an empty string passes.
        if (Objects.isNull(attribute)) {
            LOGGER.error("Fail to parser diagnose rule file value = {} is empty", value);
            throw new DiagnoseException(ExceptionMsgConstant.PARSE_DIAGNOSE_RULE_FILE_ERROR_MESSAGE);
        }
    }
}
