// Stand-in for the northbound-interface framework's error builder (outside platform code): builds
// a ServiceException whose HTTP status is the given code and whose message is a RESTCONF-style
// JSON error body ({"errors":{"error":[{"error-type","error-tag","error-app-tag","error-path",
// "error-info":{"paras":[...]}}]}}); nested exceptions add their errors to the list.
package com.huawei.u2020.frame.error;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class NbiExceptionBuilder {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private int httpCode = ServiceException.DEFAULT_HTTP_CODE;

    private String errorCode;

    private String errorTag;

    private String errorPath;

    private final List<String> paras = new ArrayList<>();

    private final List<ServiceException> nested = new ArrayList<>();

    private NbiExceptionBuilder() {
    }

    public static NbiExceptionBuilder newNbiException() {
        return new NbiExceptionBuilder();
    }

    public NbiExceptionBuilder httpCode(int code) {
        this.httpCode = code;
        return this;
    }

    public NbiExceptionBuilder errorCode(String code) {
        this.errorCode = code;
        return this;
    }

    public NbiExceptionBuilder errorTag(String tag) {
        this.errorTag = tag;
        return this;
    }

    public NbiExceptionBuilder errorPath(String path) {
        this.errorPath = path;
        return this;
    }

    public NbiExceptionBuilder addParas(String... values) {
        if (values != null) {
            paras.addAll(Arrays.asList(values));
        }
        return this;
    }

    public NbiExceptionBuilder addExceptions(ServiceException exception) {
        if (exception != null) {
            nested.add(exception);
        }
        return this;
    }

    public ServiceException build() {
        ObjectNode root = MAPPER.createObjectNode();
        ArrayNode errors = root.putObject("errors").putArray("error");
        ObjectNode error = errors.addObject();
        error.put("error-type", "application");
        error.put("error-tag", errorTag);
        error.put("error-app-tag", errorCode);
        error.put("error-path", errorPath);
        ArrayNode paraNode = error.putObject("error-info").putArray("paras");
        paras.forEach(paraNode::add);
        for (ServiceException exception : nested) {
            addNested(errors, exception);
        }
        String body;
        try {
            body = MAPPER.writeValueAsString(root);
        } catch (JsonProcessingException e) {
            body = String.valueOf(errorCode);
        }
        ServiceException exception = new ServiceException(errorCode, body);
        exception.setHttpCode(httpCode);
        return exception;
    }

    private static void addNested(ArrayNode errors, ServiceException exception) {
        try {
            JsonNode list = MAPPER.readTree(String.valueOf(exception.getMessage())).path("errors").path("error");
            if (list.isArray()) {
                list.forEach(errors::add);
                return;
            }
        } catch (JsonProcessingException e) {
            // not a built error body: added as a plain message below
        }
        ObjectNode error = errors.addObject();
        error.put("error-type", "application");
        error.put("error-app-tag", exception.getId());
        error.put("error-message", exception.getMessage());
    }
}
