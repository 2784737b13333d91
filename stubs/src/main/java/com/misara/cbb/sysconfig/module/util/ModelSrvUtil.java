/*
 * Stand-in for the model configuration SDK's client (com.misara.cbb.sysconfig, outside code): asks
 * this program's own model service (REST /rest/misaRa/svc-sysconfig/v1/model on the program's REST
 * host) for the performance solutions and their resource specifications, and gives them in the
 * module model. Enumeration types are kept by no service of this program, so none are known.
 */
package com.misara.cbb.sysconfig.module.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.util.restclient.RestfulFactory;
import com.huawei.bsp.roa.util.restclient.RestfulParametes;
import com.huawei.bsp.roa.util.restclient.RestfulResponse;
import com.misara.cbb.sysconfig.module.IndicatorSpecification;
import com.misara.cbb.sysconfig.module.PerformanceSolution;
import com.misara.cbb.sysconfig.module.PropertySpecification;
import com.misara.cbb.sysconfig.module.ResourceSpecification;
import com.misara.cbb.sysconfig.module.util.msg.MSG_SBI_RSP_MODEEX;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ModelSrvUtil {
    private static final String MODEL_URL = "/rest/misaRa/svc-sysconfig/v1/model";

    private static final int HTTP_OK = 200;

    private static final ObjectMapper MAPPER =
        new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static final ModelSrvUtil INSTANCE = new ModelSrvUtil();

    private ModelSrvUtil() {
    }

    public static ModelSrvUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The performance solutions (title data only, without resource specifications).
     */
    public List<PerformanceSolution> querySolutionTitleList() throws ServiceException {
        List<PerformanceSolution> list = new ArrayList<>();
        for (JsonNode node : get(MODEL_URL + "/solution", null)) {
            PerformanceSolution solution = new PerformanceSolution();
            solution.setID(intOf(node, "id"));
            solution.setName(textOf(node, "name"));
            solution.setDescription(textOf(node, "description"));
            solution.setPublishVersion(textOf(node, "publishVersion"));
            solution.setCustomizedVersion(textOf(node, "customizedVersion"));
            solution.setProvider(textOf(node, "provider"));
            solution.setType(intOf(node, "type"));
            solution.setDependencies(textOf(node, "dependencies"));
            list.add(solution);
        }
        return list;
    }

    /**
     * The resource specifications of the given solutions, with the service's result code and
     * message.
     */
    public MSG_SBI_RSP_MODEEX<List<ResourceSpecification>> queryResSpecListBySlnID(List<Integer> solutionIds)
        throws ServiceException {
        RestfulParametes parametes = new RestfulParametes();
        parametes.put("solution_ids", solutionIds == null ? "[]" : solutionIds.toString());
        JsonNode answer = get(MODEL_URL + "/res_spec", parametes);
        MSG_SBI_RSP_MODEEX<List<ResourceSpecification>> result = new MSG_SBI_RSP_MODEEX<>();
        result.setResult(intOf(answer, "result"));
        result.setMessage(textOf(answer, "message"));
        List<ResourceSpecification> specs = new ArrayList<>();
        String response = textOf(answer, "response");
        if (response != null && !response.isEmpty()) {
            for (JsonNode node : parse(response)) {
                specs.add(resourceSpecification(node));
            }
        }
        result.setResponse(specs);
        return result;
    }

    /**
     * One resource specification with its properties and indicators.
     */
    public ResourceSpecification queryResSpecByID(int resSpecId) throws ServiceException {
        return resourceSpecification(get(MODEL_URL + "/res_spec/" + resSpecId, null));
    }

    /**
     * The enumeration types of the given ids as a JSON list; no service of this program keeps
     * enumeration types, so the list is empty.
     */
    public String queryEnumDetailByTypeID(List<Integer> enumTypeIds) {
        return "[]";
    }

    private static JsonNode get(String url, RestfulParametes parametes) throws ServiceException {
        RestfulResponse response = RestfulFactory.getRestInstance()
            .get(url, parametes == null ? new RestfulParametes() : parametes);
        if (response == null || response.getStatus() != HTTP_OK) {
            throw new ServiceException("model service answered " + (response == null ? "nothing" : response.getStatus())
                + " for " + url);
        }
        return parse(response.getResponseContent());
    }

    private static JsonNode parse(String json) throws ServiceException {
        try {
            return MAPPER.readTree(json);
        } catch (IOException e) {
            throw new ServiceException("model service answer is no JSON: " + e.getMessage(), e);
        }
    }

    private static ResourceSpecification resourceSpecification(JsonNode node) {
        ResourceSpecification spec = new ResourceSpecification();
        spec.setID(intOf(node, "id"));
        spec.setName(textOf(node, "name"));
        spec.setDescription(textOf(node, "description"));
        spec.setKind(intOf(node, "kind"));
        spec.setOwner(intOf(node, "owner"));
        spec.setSolutionID(intOf(node, "solutionID"));
        spec.setGenerationRule(textOf(node, "generationRule"));
        spec.setInheritanceResSpecID(intsOf(node, "inheritanceResSpecID"));
        for (JsonNode item : field(node, "propertySpecification")) {
            PropertySpecification property = new PropertySpecification();
            property.setId(intOf(item, "id"));
            property.setName(textOf(item, "name"));
            property.setDescription(textOf(item, "description"));
            property.setResourceSpecificationID(intOf(item, "resourceSpecificationID"));
            property.setOwner(intOf(item, "owner"));
            property.setIsVisible(intOf(item, "isVisible"));
            property.setRelatedResourceSpecificationID(intsOf(item, "relatedResourceSpecificationID"));
            property.setSolutionId(intOf(item, "solutionId"));
            property.setType(intOf(item, "type"));
            property.setLength(intOf(item, "length"));
            property.setDefaultValue(textOf(item, "defaultValue"));
            property.setMandatory(field(item, "mandatory").asBoolean());
            property.setMultivalued(field(item, "multivalued").asBoolean());
            property.setKind(intOf(item, "kind"));
            property.setThresholdParamType(intOf(item, "thresholdParamType"));
            property.setRangeType(intOf(item, "rangeType"));
            property.setRelationEnumTypeID(field(item, "relationEnumTypeID").isMissingNode()
                ? null : intOf(item, "relationEnumTypeID"));
            spec.getPropertySpecificationList().add(property);
        }
        for (JsonNode item : field(node, "indicatorSpecification")) {
            IndicatorSpecification indicator = new IndicatorSpecification();
            indicator.setId(intOf(item, "id"));
            indicator.setName(textOf(item, "name"));
            indicator.setDescription(textOf(item, "description"));
            indicator.setResourceSpecificationID(intOf(item, "resourceSpecificationID"));
            indicator.setSolutionID(intOf(item, "solutionID"));
            indicator.setOwner(intOf(item, "owner"));
            indicator.setPrecisionValue(intOf(item, "precisionValue"));
            indicator.setUnit(textOf(item, "unit"));
            indicator.setDataType(intOf(item, "dataType"));
            indicator.setAggregationType(intOf(item, "aggregationType"));
            indicator.setIscurrentaggr(intOf(item, "iscurrentaggr") != 0);
            indicator.setCalendar(textOf(item, "calendar"));
            indicator.setLabel(textOf(item, "label"));
            indicator.setVendor(textOf(item, "vendor"));
            indicator.setSolution(textOf(item, "solution"));
            indicator.setCapability(textOf(item, "capability"));
            indicator.setUserField(textOf(item, "userField"));
            indicator.setFunction(textOf(item, "function"));
            indicator.setRecoveryPolicy(intOf(item, "recoveryPolicy"));
            indicator.setAcratetype(intOf(item, "acratetype"));
            for (JsonNode formula : field(item, "indicatorFormula")) {
                indicator.getIndicatorFormula().add(formula.asText());
            }
            spec.getIndicatorSpecificationList().add(indicator);
        }
        return spec;
    }

    /**
     * The field of that name, its case ignored; a missing node when absent.
     */
    private static JsonNode field(JsonNode node, String name) {
        if (node == null) {
            return MAPPER.missingNode();
        }
        for (Iterator<Map.Entry<String, JsonNode>> it = node.fields(); it.hasNext();) {
            Map.Entry<String, JsonNode> entry = it.next();
            if (entry.getKey().toLowerCase(Locale.ROOT).equals(name.toLowerCase(Locale.ROOT))) {
                return entry.getValue();
            }
        }
        return MAPPER.missingNode();
    }

    private static String textOf(JsonNode node, String name) {
        JsonNode value = field(node, name);
        return value.isMissingNode() || value.isNull() ? null : value.asText();
    }

    private static int intOf(JsonNode node, String name) {
        return field(node, name).asInt();
    }

    /**
     * A JSON array of ints, or the ints of a text such as "1,2".
     */
    private static List<Integer> intsOf(JsonNode node, String name) {
        List<Integer> list = new ArrayList<>();
        JsonNode value = field(node, name);
        if (value.isArray()) {
            value.forEach(item -> list.add(item.asInt()));
        } else if (value.isTextual()) {
            for (String item : value.asText().split("[,\\s]+")) {
                if (item.matches("-?\\d+")) {
                    list.add(Integer.valueOf(item));
                }
            }
        }
        return list;
    }
}
