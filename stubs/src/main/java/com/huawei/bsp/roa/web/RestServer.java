/*
 * Stand-in for the service platform's REST container (outside platform code): an embedded Jetty
 * server on a localhost port that serves every bean of the Spring context whose class carries
 * @Path. A call is matched by HTTP method and path (class path + method path, "{name}" segments,
 * under the platform's /rest root too: /rest/a/b reaches a resource at /a/b when no route names
 * /rest/a/b itself);
 * HttpContext, RequestInputStream, @PathParam, @QueryParam (with @DefaultValue) and the JSON body
 * (Jackson, generic types included) are bound to the parameters; a String result is written as is,
 * any other result as JSON. A ServiceException is answered with its HTTP status and a JSON body
 * {"code": its id (else the status), "message": its message}, unless the handler registered with
 * ResponseWriter by the same service (first four package names) formats it.
 */
package com.huawei.bsp.roa.web;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.bsp.roa.annotation.DEL;
import com.huawei.bsp.roa.annotation.DefaultValue;
import com.huawei.bsp.roa.annotation.GET;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.PUT;
import com.huawei.bsp.roa.annotation.Path;
import com.huawei.bsp.roa.annotation.PathParam;
import com.huawei.bsp.roa.annotation.Produces;
import com.huawei.bsp.roa.annotation.QueryParam;
import com.huawei.bsp.roa.common.HttpContext;
import com.huawei.bsp.roa.common.RequestInputStream;
import com.huawei.bsp.roa.exceptionFrame.ExServiceExceptionHandler;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.aop.support.AopUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.core.MethodParameter;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.core.convert.TypeDescriptor;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.util.ClassUtils;
import org.springframework.util.StreamUtils;

public class RestServer {
    private static final Logger LOGGER = LoggerFactory.getLogger(RestServer.class);

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private static final String JSON = "application/json";

    private static final String REST_ROOT = "/rest";

    private final List<Route> routes = new ArrayList<>();

    private Server server;

    public RestServer(ApplicationContext context) {
        for (String name : context.getBeanDefinitionNames()) {
            Class<?> type = context.getType(name);
            if (type == null || AnnotatedElementUtils.findMergedAnnotation(ClassUtils.getUserClass(type), Path.class) == null) {
                continue;
            }
            addResource(context.getBean(name));
        }
    }

    /**
     * The port from the setting nce.rest.port / NCE_REST_PORT (default 18080; 0 picks a free port).
     */
    public static int portSetting() {
        return Integer.parseInt(setting("nce.rest.port", "NCE_REST_PORT", "18080"));
    }

    /**
     * The address to listen on, from the setting nce.rest.host / NCE_REST_HOST (default 127.0.0.1).
     */
    public static String hostSetting() {
        return setting("nce.rest.host", "NCE_REST_HOST", "127.0.0.1");
    }

    private static String setting(String property, String env, String def) {
        String value = System.getProperty(property);
        if (value == null || value.trim().isEmpty()) {
            value = System.getenv(env);
        }
        return value == null || value.trim().isEmpty() ? def : value.trim();
    }

    private void addResource(Object bean) {
        Class<?> type = AopUtils.getTargetClass(bean);
        Path classPath = AnnotatedElementUtils.findMergedAnnotation(type, Path.class);
        for (Method method : type.getMethods()) {
            String httpMethod = httpMethod(method);
            if (httpMethod == null || Modifier.isStatic(method.getModifiers())) {
                continue;
            }
            Path methodPath = AnnotatedElementUtils.findMergedAnnotation(method, Path.class);
            String template = join(classPath == null ? "" : classPath.value(),
                    methodPath == null ? "" : methodPath.value());
            Route route = new Route(httpMethod, template, bean, method);
            routes.add(route);
            LOGGER.info("REST {} {} -> {}.{}", httpMethod, template, type.getSimpleName(), method.getName());
        }
    }

    private static String httpMethod(Method method) {
        if (method.isAnnotationPresent(GET.class)) {
            return "GET";
        }
        if (method.isAnnotationPresent(POST.class)) {
            return "POST";
        }
        if (method.isAnnotationPresent(PUT.class)) {
            return "PUT";
        }
        if (method.isAnnotationPresent(DEL.class)) {
            return "DELETE";
        }
        return null;
    }

    private static String join(String a, String b) {
        String path = ("/" + a + "/" + b).replaceAll("/+", "/");
        return path.length() > 1 && path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    /**
     * Starts serving on the given address and port (0 picks a free port).
     */
    public synchronized void start(String host, int port) throws Exception {
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost(host);
        connector.setPort(port);
        server.addConnector(connector);
        ServletContextHandler handler = new ServletContextHandler();
        handler.setContextPath("/");
        handler.addServlet(new ServletHolder(new Dispatcher()), "/*");
        server.setHandler(handler);
        server.start();
        LOGGER.info("REST host listening on http://{}:{} with {} operations", host, getPort(), routes.size());
    }

    public synchronized int getPort() {
        return server == null ? -1 : ((ServerConnector) server.getConnectors()[0]).getLocalPort();
    }

    public synchronized void stop() throws Exception {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private final class Dispatcher extends HttpServlet {
        private static final long serialVersionUID = 1L;

        @Override
        protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
            String path = join(req.getRequestURI().substring(req.getContextPath().length()), "");
            if (path.startsWith(REST_ROOT + "/") && !isServed(path)) {
                // The platform's container serves the resources under /rest, so a path that no
                // route names with that prefix is looked up without it.
                path = path.substring(REST_ROOT.length());
            }
            String method = req.getMethod();
            Route best = null;
            Map<String, String> bestVars = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Map<String, String> vars = route.match(path);
                if (vars == null) {
                    continue;
                }
                pathKnown = true;
                if (route.httpMethod.equals(method) && (best == null || route.literals > best.literals)) {
                    best = route;
                    bestVars = vars;
                }
            }
            if (best == null) {
                int status = pathKnown ? HttpServletResponse.SC_METHOD_NOT_ALLOWED : HttpServletResponse.SC_NOT_FOUND;
                writeError(resp, status, String.valueOf(status), method + " " + path + " is not served");
                return;
            }
            invoke(best, bestVars, req, resp);
        }
    }

    private boolean isServed(String path) {
        for (Route route : routes) {
            if (route.match(path) != null) {
                return true;
            }
        }
        return false;
    }

    private void invoke(Route route, Map<String, String> vars, HttpServletRequest req, HttpServletResponse resp)
            throws IOException {
        HttpContext context = new HttpContext(req, resp);
        Object result;
        try {
            Object[] args = bind(route.method, vars, req, context);
            result = route.method.invoke(route.bean, args);
        } catch (BadRequest e) {
            writeError(resp, HttpServletResponse.SC_BAD_REQUEST, "400", e.getMessage());
            return;
        } catch (InvocationTargetException e) {
            writeFailure(route, req, resp, e.getCause());
            return;
        } catch (IllegalAccessException e) {
            writeFailure(route, req, resp, e);
            return;
        }
        int status = context.getResponseStatus() > 0 ? context.getResponseStatus() : HttpServletResponse.SC_OK;
        resp.setStatus(status);
        if (route.method.getReturnType() == void.class || result == null) {
            return;
        }
        String body = result instanceof String ? (String) result : MAPPER.writeValueAsString(result);
        resp.setContentType(route.produces + ";charset=UTF-8");
        resp.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
    }

    private Object[] bind(Method method, Map<String, String> vars, HttpServletRequest req, HttpContext context)
            throws IOException, BadRequest {
        Class<?>[] types = method.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            MethodParameter parameter = new MethodParameter(method, i);
            PathParam pathParam = parameter.getParameterAnnotation(PathParam.class);
            QueryParam queryParam = parameter.getParameterAnnotation(QueryParam.class);
            DefaultValue defaultValue = parameter.getParameterAnnotation(DefaultValue.class);
            if (types[i] == HttpContext.class) {
                args[i] = context;
            } else if (types[i] == RequestInputStream.class) {
                args[i] = new RequestInputStream(req.getInputStream());
            } else if (pathParam != null) {
                args[i] = convert(vars.get(pathParam.value()), parameter);
            } else if (queryParam != null) {
                String[] values = req.getParameterValues(queryParam.value());
                if (values == null && defaultValue != null) {
                    values = new String[] {defaultValue.value()};
                }
                Object value = values == null ? null
                        : Collection.class.isAssignableFrom(types[i]) || types[i].isArray() ? values : values[0];
                args[i] = convert(value, parameter);
            } else {
                args[i] = readBody(req, parameter);
            }
        }
        return args;
    }

    private static Object convert(Object value, MethodParameter parameter) throws BadRequest {
        Class<?> type = parameter.getParameterType();
        if (value == null) {
            // An absent parameter of a primitive type takes the type's default (false, 0), as the
            // platform's container gives it.
            return type.isPrimitive() ? DefaultConversionService.getSharedInstance().convert(
                    type == boolean.class ? "false" : "0", type) : null;
        }
        try {
            return DefaultConversionService.getSharedInstance().convert(value, TypeDescriptor.forObject(value),
                    new TypeDescriptor(parameter));
        } catch (RuntimeException e) {
            throw new BadRequest("invalid value " + (value instanceof String[] ? Arrays.toString((String[]) value) : value)
                    + " for " + type.getSimpleName());
        }
    }

    private static Object readBody(HttpServletRequest req, MethodParameter parameter) throws IOException, BadRequest {
        String body = StreamUtils.copyToString(req.getInputStream(), StandardCharsets.UTF_8);
        if (parameter.getParameterType() == String.class) {
            return body;
        }
        if (body.trim().isEmpty()) {
            return null;
        }
        try {
            return MAPPER.readValue(body, MAPPER.getTypeFactory().constructType(parameter.getGenericParameterType()));
        } catch (JsonProcessingException e) {
            throw new BadRequest("invalid JSON body: " + e.getOriginalMessage());
        }
    }

    private void writeFailure(Route route, HttpServletRequest req, HttpServletResponse resp, Throwable failure)
            throws IOException {
        ExServiceExceptionHandler handler = ResponseWriter.getHandler();
        if (handler != null && sameService(handler.getClass(), route.bean.getClass()) && handler.needFormat(req, failure)) {
            int status = handler.getHttpCode(failure);
            resp.setStatus(status > 0 ? status : HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
            resp.setContentType(JSON + ";charset=UTF-8");
            resp.getOutputStream().write(MAPPER.writeValueAsBytes(handler.formatException(req, failure)));
            return;
        }
        if (failure instanceof ServiceException) {
            ServiceException se = (ServiceException) failure;
            int status = se.getHttpCode() >= 100 && se.getHttpCode() <= 599 ? se.getHttpCode()
                    : HttpServletResponse.SC_INTERNAL_SERVER_ERROR;
            LOGGER.info("{} {} answered {}: {}", req.getMethod(), req.getRequestURI(), status, se.getMessage());
            writeError(resp, status, se.getId() != null ? se.getId() : String.valueOf(status), se.getMessage());
            return;
        }
        LOGGER.error("{} {} failed", req.getMethod(), req.getRequestURI(), failure);
        writeError(resp, HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "500", String.valueOf(failure));
    }

    /**
     * Each service ran in its own container, so a service's exception handler formats only the
     * failures of that service's resources: the same first four package names.
     */
    private static boolean sameService(Class<?> handler, Class<?> resource) {
        String[] a = handler.getName().split("\\.");
        String[] b = resource.getName().split("\\.");
        if (a.length < 5 || b.length < 5) {
            return false;
        }
        for (int i = 0; i < 4; i++) {
            if (!a[i].equals(b[i])) {
                return false;
            }
        }
        return true;
    }

    private static void writeError(HttpServletResponse resp, int status, String code, String message)
            throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("message", message);
        resp.setStatus(status);
        resp.setContentType(JSON + ";charset=UTF-8");
        resp.getOutputStream().write(MAPPER.writeValueAsBytes(body));
    }

    private static final class BadRequest extends Exception {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    private static final class Route {
        final String httpMethod;

        final String[] segments;

        final int literals;

        final Object bean;

        final Method method;

        final String produces;

        Route(String httpMethod, String template, Object bean, Method method) {
            this.httpMethod = httpMethod;
            this.segments = template.equals("/") ? new String[0] : template.substring(1).split("/");
            this.literals = (int) Arrays.stream(segments).filter(s -> !isVariable(s)).count();
            this.bean = bean;
            this.method = method;
            Produces p = AnnotatedElementUtils.findMergedAnnotation(method, Produces.class);
            if (p == null) {
                p = AnnotatedElementUtils.findMergedAnnotation(AopUtils.getTargetClass(bean), Produces.class);
            }
            this.produces = p == null || p.value().length == 0 || p.value()[0].contains("*") ? JSON : p.value()[0];
        }

        private static boolean isVariable(String segment) {
            return segment.startsWith("{") && segment.endsWith("}");
        }

        /**
         * The path variables when the path matches, else null.
         */
        Map<String, String> match(String path) {
            String[] parts = path.equals("/") ? new String[0] : path.substring(1).split("/");
            if (parts.length != segments.length) {
                return null;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String part = URLDecoder.decode(parts[i].replace("+", "%2B"), StandardCharsets.UTF_8);
                if (isVariable(segments[i])) {
                    vars.put(segments[i].substring(1, segments[i].length() - 1).trim(), part);
                } else if (!segments[i].equals(part)) {
                    return null;
                }
            }
            return vars;
        }
    }
}
