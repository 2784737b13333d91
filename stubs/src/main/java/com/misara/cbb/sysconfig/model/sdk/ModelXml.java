/*
 * Part of the stand-in for the model configuration SDK (com.misara.cbb.sysconfig, outside code):
 * reads the elements of a model XML file (DOCTYPE and external entities refused).
 */
package com.misara.cbb.sysconfig.model.sdk;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

final class ModelXml {
    private static final Pattern NUMBER = Pattern.compile("-?\\d+");

    private ModelXml() {
    }

    static Element parse(String file) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            return factory.newDocumentBuilder().parse(new File(file)).getDocumentElement();
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new IllegalArgumentException("cannot read model file " + file + ": " + e.getMessage(), e);
        }
    }

    /**
     * The first direct child element of that name, else null.
     */
    static Element child(Element parent, String name) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE && name.equals(node.getNodeName())) {
                return (Element) node;
            }
        }
        return null;
    }

    static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE && name.equals(node.getNodeName())) {
                list.add((Element) node);
            }
        }
        return list;
    }

    static String textOf(Element parent, String name) {
        Element element = child(parent, name);
        return element == null ? null : element.getTextContent().trim();
    }

    static int intOf(Element parent, String name) {
        String text = textOf(parent, name);
        return text == null || text.isEmpty() ? 0 : Integer.parseInt(text);
    }

    static boolean boolOf(Element parent, String name) {
        String text = textOf(parent, name);
        return "true".equalsIgnoreCase(text) || "1".equals(text);
    }

    /**
     * Every integer in the text, e.g. "[3, 5]" or "3,5" gives 3 and 5.
     */
    static List<Integer> intsOf(Element parent, String name) {
        List<Integer> list = new ArrayList<>();
        String text = textOf(parent, name);
        if (text != null) {
            Matcher matcher = NUMBER.matcher(text);
            while (matcher.find()) {
                list.add(Integer.valueOf(matcher.group()));
            }
        }
        return list;
    }

    static ResourceSpecification resourceSpecification(Element element) {
        ResourceSpecification spec = new ResourceSpecification();
        spec.setID(intOf(element, "ID"));
        spec.setName(textOf(element, "Name"));
        spec.setDescription(textOf(element, "Description"));
        spec.setKind(intOf(element, "Kind"));
        spec.setOwner(intOf(element, "Owner"));
        spec.setSolutionID(intOf(element, "SolutionID"));
        spec.setInheritanceResSpecID(textOf(element, "InheritanceResSpecID"));
        spec.setGenerationRule(textOf(element, "GenerationRule"));
        spec.setNameValueList(textOf(element, "NameValueList"));
        spec.setTableType(intOf(element, "TableType"));
        Element properties = child(element, "PropertySpecification");
        if (properties != null) {
            for (Element item : children(properties, "Property")) {
                spec.getPropertySpecification().add(property(item));
            }
        }
        Element indicators = child(element, "IndicatorSpecification");
        if (indicators != null) {
            for (Element item : children(indicators, "Indicator")) {
                spec.getIndicatorSpecification().add(indicator(item));
            }
        }
        return spec;
    }

    static Property property(Element element) {
        Property property = new Property();
        property.setID(intOf(element, "ID"));
        property.setName(textOf(element, "Name"));
        property.setDescription(textOf(element, "Description"));
        property.setOwner(intOf(element, "Owner"));
        property.setIsVisible(intOf(element, "IsVisible"));
        property.setRelatedResourceSpecificationID(intsOf(element, "RelatedResourceSpecificationID"));
        property.setType(intOf(element, "DataType"));
        property.setLength(intOf(element, "Length"));
        property.setDefaultValue(textOf(element, "DefaultValue"));
        property.setMandatory(boolOf(element, "Mandatory"));
        property.setMultivalued(boolOf(element, "Multivalued"));
        property.setKind(intOf(element, "Kind"));
        property.setThresholdParamType(intOf(element, "ThresholdParamType"));
        property.setRangeType(intOf(element, "RangeType"));
        property.setRelationEnumTypeID(intOf(element, "RelationEnumTypeID"));
        return property;
    }

    static Indicator indicator(Element element) {
        Indicator indicator = new Indicator();
        indicator.setID(intOf(element, "ID"));
        indicator.setName(textOf(element, "Name"));
        indicator.setDescription(textOf(element, "Description"));
        indicator.setOwner(intOf(element, "Owner"));
        indicator.setPrecisionValue(intOf(element, "PrecisionValue"));
        indicator.setUnit(textOf(element, "Unit"));
        indicator.setDataType(intOf(element, "DataType"));
        indicator.setAggregationType(intOf(element, "AggregationType"));
        indicator.setIscurrentaggr(intOf(element, "Iscurrentaggr"));
        indicator.setCalendar(textOf(element, "Calendar"));
        indicator.setLabel(textOf(element, "Label"));
        indicator.setVendor(textOf(element, "Vendor"));
        indicator.setSolution(textOf(element, "Solution"));
        indicator.setCapability(textOf(element, "Capability"));
        indicator.setUserField(textOf(element, "UserField"));
        indicator.setFunction(textOf(element, "Function"));
        indicator.setRecoveryPolicy(intOf(element, "RecoveryPolicy"));
        indicator.setACRATEType(intOf(element, "ACRATEType"));
        for (Element formula : children(element, "IndicatorFormula")) {
            indicator.getIndicatorFormula().add(formula.getTextContent().trim());
        }
        return indicator;
    }
}
