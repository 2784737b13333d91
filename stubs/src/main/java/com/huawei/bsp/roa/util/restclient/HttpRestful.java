/*
 * Part of the stand-in for the service platform's REST client (outside platform code): sends each
 * request as real HTTP (java.net.http) to this program's own REST host. Host, port and scheme come
 * from the settings nce.rest.host / NCE_REST_HOST (default 127.0.0.1), nce.rest.port /
 * NCE_REST_PORT (default 18080) and nce.rest.scheme / NCE_REST_SCHEME (default http); an absolute
 * URL or a host/port in RestfulOptions is not followed, only its path and query are kept. The
 * default timeout is nce.rest.timeout / NCE_REST_TIMEOUT milliseconds (default 30000). Over https,
 * nce.rest.trust.cert / NCE_REST_TRUST_CERT may name a certificate file (PEM or DER) whose
 * certificates are trusted instead of the JVM's default trust (e.g. a self-signed host).
 */
package com.huawei.bsp.roa.util.restclient;

import com.huawei.bsp.deploy.util.SystemUtil;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.misara.cbb.common.util.SSLUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class HttpRestful implements Restful {
    private static final Set<String> RESTRICTED_HEADERS = new HashSet<>(
        Arrays.asList("connection", "content-length", "expect", "host", "upgrade"));

    private static final HttpClient CLIENT = HttpClient.newBuilder()
        .version(HttpClient.Version.HTTP_1_1)
        .connectTimeout(Duration.ofSeconds(10))
        .build();

    private static final Map<String, HttpClient> TRUSTING_CLIENTS = new HashMap<>();

    /**
     * The base address of this program's REST host, e.g. http://127.0.0.1:18080.
     */
    public static String baseAddress() {
        String scheme = SystemUtil.getSetting("nce.rest.scheme", "NCE_REST_SCHEME", "http");
        String host = SystemUtil.getSetting("nce.rest.host", "NCE_REST_HOST", "127.0.0.1");
        String port = SystemUtil.getSetting("nce.rest.port", "NCE_REST_PORT", "18080");
        if (host.contains(":") && !host.startsWith("[")) {
            host = "[" + host + "]";
        }
        return scheme + "://" + host + ":" + port;
    }

    @Override
    public RestfulResponse get(String url, RestfulParametes restParametes) throws ServiceException {
        return send("GET", url, restParametes, null);
    }

    @Override
    public RestfulResponse get(String url, RestfulParametes restParametes, RestfulOptions options)
        throws ServiceException {
        return send("GET", url, restParametes, options);
    }

    @Override
    public RestfulResponse post(String url, RestfulParametes restParametes) throws ServiceException {
        return send("POST", url, restParametes, null);
    }

    @Override
    public RestfulResponse post(String url, RestfulParametes restParametes, RestfulOptions options)
        throws ServiceException {
        return send("POST", url, restParametes, options);
    }

    @Override
    public RestfulResponse put(String url, RestfulParametes restParametes) throws ServiceException {
        return send("PUT", url, restParametes, null);
    }

    @Override
    public RestfulResponse put(String url, RestfulParametes restParametes, RestfulOptions options)
        throws ServiceException {
        return send("PUT", url, restParametes, options);
    }

    @Override
    public RestfulResponse delete(String url, RestfulParametes restParametes) throws ServiceException {
        return send("DELETE", url, restParametes, null);
    }

    @Override
    public RestfulResponse delete(String url, RestfulParametes restParametes, RestfulOptions options)
        throws ServiceException {
        return send("DELETE", url, restParametes, options);
    }

    @Override
    public RestfulResponse patch(String url, RestfulParametes restParametes) throws ServiceException {
        return send("PATCH", url, restParametes, null);
    }

    @Override
    public RestfulResponse patch(String url, RestfulParametes restParametes, RestfulOptions options)
        throws ServiceException {
        return send("PATCH", url, restParametes, options);
    }

    @Override
    public void asyncGet(String url, RestfulParametes restParametes, RestfulAsyncCallback callback)
        throws ServiceException {
        sendAsync("GET", url, restParametes, null, callback);
    }

    @Override
    public void asyncGet(String url, RestfulParametes restParametes, RestfulOptions options,
        RestfulAsyncCallback callback) throws ServiceException {
        sendAsync("GET", url, restParametes, options, callback);
    }

    @Override
    public void asyncPost(String url, RestfulParametes restParametes, RestfulAsyncCallback callback)
        throws ServiceException {
        sendAsync("POST", url, restParametes, null, callback);
    }

    @Override
    public void asyncPost(String url, RestfulParametes restParametes, RestfulOptions options,
        RestfulAsyncCallback callback) throws ServiceException {
        sendAsync("POST", url, restParametes, options, callback);
    }

    @Override
    public void asyncPut(String url, RestfulParametes restParametes, RestfulAsyncCallback callback)
        throws ServiceException {
        sendAsync("PUT", url, restParametes, null, callback);
    }

    @Override
    public void asyncPut(String url, RestfulParametes restParametes, RestfulOptions options,
        RestfulAsyncCallback callback) throws ServiceException {
        sendAsync("PUT", url, restParametes, options, callback);
    }

    @Override
    public void asyncDelete(String url, RestfulParametes restParametes, RestfulAsyncCallback callback)
        throws ServiceException {
        sendAsync("DELETE", url, restParametes, null, callback);
    }

    @Override
    public void asyncDelete(String url, RestfulParametes restParametes, RestfulOptions options,
        RestfulAsyncCallback callback) throws ServiceException {
        sendAsync("DELETE", url, restParametes, options, callback);
    }

    private RestfulResponse send(String method, String url, RestfulParametes params, RestfulOptions options)
        throws ServiceException {
        HttpRequest request = buildRequest(method, url, params, options);
        try {
            return toResponse(client().send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)));
        } catch (IOException e) {
            throw new ServiceException(method + " " + request.uri() + " failed: " + e, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ServiceException(method + " " + request.uri() + " interrupted", e);
        }
    }

    private void sendAsync(String method, String url, RestfulParametes params, RestfulOptions options,
        RestfulAsyncCallback callback) throws ServiceException {
        HttpRequest request = buildRequest(method, url, params, options);
        CompletableFuture<HttpResponse<String>> future =
            client().sendAsync(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
        future.whenComplete((rsp, error) -> {
            if (callback == null) {
                return;
            }
            if (error != null) {
                callback.handleExcepion(error);
            } else {
                callback.callback(toResponse(rsp));
            }
        });
    }

    /**
     * The client for the current settings: the default one, or one that trusts the certificates of
     * the file named by nce.rest.trust.cert (kept per file and modification time).
     */
    private static HttpClient client() throws ServiceException {
        String certFile = SystemUtil.getSetting("nce.rest.trust.cert", "NCE_REST_TRUST_CERT", null);
        if (certFile == null) {
            return CLIENT;
        }
        String key = certFile + "@" + new File(certFile).lastModified();
        synchronized (TRUSTING_CLIENTS) {
            HttpClient client = TRUSTING_CLIENTS.get(key);
            if (client == null) {
                try {
                    TrustManagerFactory trust = TrustManagerFactory.getInstance(
                        TrustManagerFactory.getDefaultAlgorithm());
                    trust.init(SSLUtil.generateTrustKeyStor(certFile));
                    SSLContext ssl = SSLContext.getInstance("TLS");
                    ssl.init(null, trust.getTrustManagers(), null);
                    client = HttpClient.newBuilder()
                        .version(HttpClient.Version.HTTP_1_1)
                        .connectTimeout(Duration.ofSeconds(10))
                        .sslContext(ssl)
                        .build();
                } catch (IOException | GeneralSecurityException e) {
                    throw new ServiceException("cannot trust the certificates of " + certFile + ": " + e, e);
                }
                TRUSTING_CLIENTS.put(key, client);
            }
            return client;
        }
    }

    private static HttpRequest buildRequest(String method, String url, RestfulParametes params,
        RestfulOptions options) throws ServiceException {
        RestfulParametes parametes = params == null ? new RestfulParametes() : params;
        URI uri;
        try {
            uri = URI.create(baseAddress() + pathAndQuery(url, parametes.getParamMap()));
        } catch (IllegalArgumentException e) {
            throw new ServiceException("invalid url: " + url, 400);
        }
        String body = parametes.getRawData();
        HttpRequest.BodyPublisher publisher = body == null
            ? HttpRequest.BodyPublishers.noBody()
            : HttpRequest.BodyPublishers.ofString(body, StandardCharsets.UTF_8);
        HttpRequest.Builder builder = HttpRequest.newBuilder(uri).method(method, publisher);
        int timeout = options != null && options.getRestTimeout() > 0
            ? options.getRestTimeout()
            : Integer.parseInt(SystemUtil.getSetting("nce.rest.timeout", "NCE_REST_TIMEOUT", "30000"));
        builder.timeout(Duration.ofMillis(timeout));
        if (parametes.getHeaderMap() != null) {
            for (Map.Entry<String, String> header : parametes.getHeaderMap().entrySet()) {
                if (header.getKey() == null || header.getValue() == null
                    || RESTRICTED_HEADERS.contains(header.getKey().toLowerCase(Locale.ENGLISH))) {
                    continue;
                }
                builder.header(header.getKey(), header.getValue());
            }
        }
        return builder.build();
    }

    /**
     * The path and query of the url (scheme and authority dropped), with the parameters appended
     * as URL-encoded query pairs.
     */
    private static String pathAndQuery(String url, Map<String, String> paramMap) {
        String path = url == null ? "" : url.trim();
        if (path.matches("(?is)^[a-z][a-z0-9+.-]*://.*")) {
            int pathStart = path.indexOf('/', path.indexOf("://") + 3);
            path = pathStart < 0 ? "/" : path.substring(pathStart);
        }
        if (!path.startsWith("/")) {
            path = "/" + path;
        }
        StringBuilder sb = new StringBuilder(path);
        if (paramMap != null) {
            char sep = path.indexOf('?') >= 0 ? '&' : '?';
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                sb.append(sep).append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=');
                if (entry.getValue() != null) {
                    sb.append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8));
                }
                sep = '&';
            }
        }
        return sb.toString();
    }

    private static RestfulResponse toResponse(HttpResponse<String> rsp) {
        RestfulResponse response = new RestfulResponse();
        response.setStatus(rsp.statusCode());
        response.setResponseContent(rsp.body());
        rsp.headers().map().forEach((name, values) -> {
            if (!values.isEmpty()) {
                response.getRespHeaderMap().put(name, values.get(0));
            }
        });
        return response;
    }
}
