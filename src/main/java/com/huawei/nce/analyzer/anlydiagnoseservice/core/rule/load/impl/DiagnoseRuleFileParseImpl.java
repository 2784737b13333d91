/*
 * Turns one diagnose rule XML stream into a map from upper-cased domain type to
 * DiagnoseDefinition. parseDiagnoseRuleFile takes the diagnose element and copies its issue,
 * handler and description into a template definition. It then builds a separate definition for
 * each domain child, holding those three values plus that domain's own rule list. Element and
 * attribute names are checked against fixed sets. An unknown name, a missing required value or a
 * domain without rules throws, so a file yields all of its domains or nothing.
 */
package com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.load.impl;

import com.huawei.nce.analyzer.anlydiagnoseservice.core.exception.DiagnoseException;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.load.DiagnoseRuleFileParse;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model.DiagnoseDefinition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.rule.model.DiagnoseRuleDefinition;
import com.huawei.nce.analyzer.anlydiagnoseservice.core.util.XmlFileUtil;
import com.huawei.nce.analyzer.util.Logger;
import com.huawei.nce.analyzer.util.LoggerFactory;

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
 * DiagnoseRuleFileParseImpl
 * 故障诊断规则文件解析
 *
 */
@Component
public class DiagnoseRuleFileParseImpl implements DiagnoseRuleFileParse {
    private static final Logger LOGGER = LoggerFactory.getLogger(DiagnoseRuleFileParseImpl.class);

    private static final String DIAGNOSE_ELEMENT_NAME = "diagnose";

    private static final String DOMAIN_ELEMENT_NAME = "domain";

    private static final String DIAGNOSE_ATTRIBUTE_ISSUE = "issue";

    private static final String DIAGNOSE_ATTRIBUTE_HANDLER = "handler";

    private static final String DIAGNOSE_ATTRIBUTE_DESCRIPTION = "description";

    private static final String RULE_ELEMENT_NAME = "rule";

    private static final String RULE_ATTRIBUTE_NAME = "name";

    /**
     * Not accepted on rule elements, because writeRuleAttribute has no case for it; it is only
     * read as the domain element's type attribute, which becomes the map key.
     */
    private static final String RULE_ATTRIBUTE_TYPE = "type";

    private static final String RULE_ATTRIBUTE_DEPENDENCY = "dependency";

    private static final String RULE_ATTRIBUTE_ACTUATOR = "actuator";

    private static final String RULE_ATTRIBUTE_DESCRIPTION = "description";

    private static final String RULE_ATTRIBUTE_TIMEOUT = "timeout";

    @Override
    public Map<String, DiagnoseDefinition> parseDiagnoseRuleFile(InputStream ruleFileInputStream) throws DiagnoseException {
        Document ruleDocument = XmlFileUtil.readXmlRuleFile(ruleFileInputStream);
        // 获取root下面待处理Element
        List<Element> elements = XmlFileUtil.readElement(ruleDocument);
        // Only the first element returned by readElement is inspected, and it must be named
        // diagnose or the whole file is rejected.
        Element diagnoseElement = elements.get(0);
        if (!diagnoseElement.getName().equals(DIAGNOSE_ELEMENT_NAME)) {
            LOGGER.error("Element name is not exist,element name = {}", DIAGNOSE_ELEMENT_NAME);
            throw new DiagnoseException("parse diagnose rule file failed");
        }
        // Serves only as a template: its values are copied into one new definition per domain, and
        // it is never returned itself.
        DiagnoseDefinition diagnoseDefinition = new DiagnoseDefinition();
        writeDiagnoseElementAttribute(diagnoseElement, diagnoseDefinition);
        return writeDomainDefinitions(diagnoseElement, diagnoseDefinition);
    }

    /**
     * Accepts exactly issue, handler and description, and any other attribute on the diagnose
     * element throws. Absent attributes are left unset here and are caught later by
     * checkDiagnoseDefinitionValid.
     */
    private void writeDiagnoseElementAttribute(Element diagnoseElement, DiagnoseDefinition diagnoseDefinition) throws DiagnoseException {
        List<Attribute> attributes = diagnoseElement.attributes();
        for (Attribute attribute : attributes) {
            if (Objects.equals(attribute.getName(), DIAGNOSE_ATTRIBUTE_ISSUE)) {
                diagnoseDefinition.setIssue(attribute.getValue());
            } else if (Objects.equals(attribute.getName(), DIAGNOSE_ATTRIBUTE_HANDLER)) {
                diagnoseDefinition.setHandler(attribute.getValue());
            } else if (Objects.equals(attribute.getName(), DIAGNOSE_ATTRIBUTE_DESCRIPTION)) {
                diagnoseDefinition.setDescription(attribute.getValue());
            } else {
                LOGGER.error("Fail to parser diagnose rule file not support knowledge attribute type = {}", attribute.getName());
                throw new DiagnoseException("parse diagnose rule file failed");
            }
        }
    }

    private Map<String, DiagnoseDefinition> writeDomainDefinitions(Element diagnoseElement, DiagnoseDefinition diagnoseDefinition) throws DiagnoseException {
        // 获取domain元素
        List<Element> domainElements = diagnoseElement.elements();
        // Counts the children named domain. If that count differs from the child total, at least
        // one child has another name and the file is rejected. A diagnose element with no children
        // passes and yields an empty map.
        long size = domainElements.stream().filter(x -> DOMAIN_ELEMENT_NAME.equals(x.getName())).count();
        // 检查是否存在不支持的元素类型
        if (size != domainElements.size()) {
            LOGGER.error("Fail to parser diagnose rule file, some diagnose element type not support");
            throw new DiagnoseException("parse diagnose rule file failed");
        }
        Map<String, DiagnoseDefinition> diagnoseDefinitionMap = new HashMap<>(16);
        for (Element domainElement : domainElements) {
            writeDomainDefinition(diagnoseDefinition, diagnoseDefinitionMap, domainElement);
        }
        return diagnoseDefinitionMap;
    }

    private void writeDomainDefinition(DiagnoseDefinition diagnoseDefinition, Map<String, DiagnoseDefinition> diagnoseDefinitionMap, Element domainElement) throws DiagnoseException {
        // The type attribute is upper-cased with a fixed English locale so keys compare the same
        // under any default locale; for example, type="core" gives the key "CORE".
        String domain = domainElement.attributeValue(RULE_ATTRIBUTE_TYPE).toUpperCase(Locale.ENGLISH);
        // 填充诊断定义
        DiagnoseDefinition definition = buildDiagnoseDefinition(diagnoseDefinition, domainElement);
        checkDiagnoseDefinitionValid(definition);
        // A second domain element with the same type, in any letter case, replaces the first one's
        // definition.
        diagnoseDefinitionMap.put(domain, definition);
    }

    /**
     * Builds a fresh definition per domain so domains do not share a rule list; issue, handler and
     * description are the same for every domain of one file.
     */
    private DiagnoseDefinition buildDiagnoseDefinition(DiagnoseDefinition diagnoseDefinition, Element solutionTypeElement) throws DiagnoseException {
        DiagnoseDefinition definition = new DiagnoseDefinition();
        definition.setDescription(diagnoseDefinition.getDescription());
        definition.setHandler(diagnoseDefinition.getHandler());
        definition.setIssue(diagnoseDefinition.getIssue());
        definition.setRuleDefinitions(readSolutionTypeRules(solutionTypeElement));
        return definition;
    }

    /**
     * Applies the same check as for domains, one level down: every child of a domain must be a
     * rule element, otherwise the file is rejected. Rules keep the document order of their
     * elements, and each one is validated as soon as it is read.
     */
    private List<DiagnoseRuleDefinition> readSolutionTypeRules(Element solutionTypeElement) throws DiagnoseException {
        // 检查是否存在不支持ruleElement名称类型
        long size = solutionTypeElement.elements().stream().filter(x -> Objects.equals(x.getName(), RULE_ELEMENT_NAME)).count();
        if (size < solutionTypeElement.elements().size()) {
            LOGGER.error("Fail to parser diagnose rule file failed, some domain name not support");
            throw new DiagnoseException("parse diagnose rule file failed");
        }
        List<DiagnoseRuleDefinition> ruleDefinitions = new ArrayList<>(10);
        for (Element ruleElement : solutionTypeElement.elements()) {
            // 获取ruleAttribute
            DiagnoseRuleDefinition ruleDefinition = writeRuleAttribute(ruleElement);
            checkRuleDefinitionValid(ruleDefinition);
            ruleDefinitions.add(ruleDefinition);
        }
        return ruleDefinitions;
    }

    /**
     * Maps the five known rule attributes onto a new DiagnoseRuleDefinition and throws on any
     * other name, including type. Timeout is not checked by checkRuleDefinitionValid, so it may be
     * absent.
     */
    private DiagnoseRuleDefinition writeRuleAttribute(Element ruleElement) throws DiagnoseException {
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
                    // Integer.parseInt throws NumberFormatException for a non-numeric value such
                    // as "10s". That exception is unchecked, so it is not turned into
                    // DiagnoseException here and propagates out of parseDiagnoseRuleFile.
                    ruleDefinition.setTimeout(Integer.parseInt(attribute.getValue()));
                    break;
                default:
                    LOGGER.error("Fail to parser diagnose rule file not support rule atrribute type = {}", attribute.getName());
                    throw new DiagnoseException("parse diagnose rule file failed");
            }
        }
        return ruleDefinition;
    }

    private void checkDiagnoseDefinitionValid(DiagnoseDefinition diagnoseDefinition) throws DiagnoseException {
        // issue, handler不能为空，description可以为空
        checkDefinitionAttributeValueIsNullAndEmpty(diagnoseDefinition.getIssue(), "issue");
        checkDefinitionAttributeValueIsNullAndEmpty(diagnoseDefinition.getHandler(), "handler");
        // Description must be present as an attribute but may be the empty string, since only null
        // is rejected.
        checkDefinitionAttributeValueIsNull(diagnoseDefinition.getDescription(), "description");
        // An empty rule list fails here; readSolutionTypeRules never returns null, so this is
        // reached by a domain element with no children.
        if (CollectionUtils.isEmpty(diagnoseDefinition.getRuleDefinitions())) {
            LOGGER.error("Fail to parser diagnose rule file rules is null");
            throw new DiagnoseException("parse diagnose rule file failed");
        }
    }

    private void checkRuleDefinitionValid(DiagnoseRuleDefinition ruleDefinition) throws DiagnoseException {
        // ruleName, actuator不能为空，dependency, description 可以为空
        checkDefinitionAttributeValueIsNullAndEmpty(ruleDefinition.getRuleName(), "name");
        checkDefinitionAttributeValueIsNullAndEmpty(ruleDefinition.getActuator(), "actuator");
        // Dependency and description must appear on every rule element, though an empty value such
        // as dependency="" passes.
        checkDefinitionAttributeValueIsNull(ruleDefinition.getDependency(), "dependency");
        checkDefinitionAttributeValueIsNull(ruleDefinition.getDescription(), "description");
    }

    /**
     * Throws for null or zero-length strings, while whitespace-only values such as " " pass. The
     * second parameter is only the attribute name used in the log message.
     */
    private void checkDefinitionAttributeValueIsNullAndEmpty(String attribute, String value) throws DiagnoseException {
        if (Objects.isNull(attribute) || attribute.isEmpty()) {
            LOGGER.error("Fail to parser diagnose rule file value = {} is empty", value);
            throw new DiagnoseException("parse diagnose rule file failed");
        }
    }

    /**
     * Rejects only null, so an attribute written with an empty value is accepted.
     */
    private void checkDefinitionAttributeValueIsNull(String attribute, String value) throws DiagnoseException {
        if (Objects.isNull(attribute)) {
            LOGGER.error("Fail to parser diagnose rule file value = {} is empty", value);
            throw new DiagnoseException("parse diagnose rule file failed");
        }
    }
}
