/*
 * Posts a JSON body over HTTPS and returns the reply text; getInstaneConf fixes the target to
 * GET_INSTANCE_OF and delegates to postToCollector. Each call installs a JVM-wide default socket
 * factory from SSLConfigMgr, opens a fresh connection, writes the body, reads the whole reply and
 * disconnects. Bodies are logged at warn up to LENGTH characters and at debug above it, and I/O
 * failures come back wrapped in ServiceException.
 */
package com.huawei.nce.anly.inv.cbb.instance;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import org.apache.commons.lang3.StringUtils;

/**
 * 发送到http接口工具类
 *
 */
public class HttpInstanceSender {
    public static final Logger LOGGER = OssLogFactory.getLogger(HttpInstanceSender.class);

    // 查询实例的地址
    public static final String GET_INSTANCE_OF = "https://127.0.0.1:9090/misara/instance?action=GetInstaneConf";

    public static final String EMPTY = "";

    /**
     * Shared connect and read timeout in milliseconds: 30 * 1000 gives 30 seconds for each.
     */
    public static final int TIME = 30 * 1000;

    // 创建字节
    public static final int BYTE = 1024;

    // 请求字段长度
    public static final int LENGTH = 1000;

    /**
     * post请求
     *
     * @param orgJson 请求体
     * @return 响应体json
     * @throws ServiceException 异常
     */
    public String getInstaneConf(String orgJson) throws ServiceException {
        return postToCollector(GET_INSTANCE_OF, orgJson);
    }

    /**
     * post请求
     *
     * @param reqUrl 请求路径
     * @param requestJson 请求体
     * @return 响应体json
     * @throws ServiceException 异常
     */
    public String postToCollector(String reqUrl, String requestJson) throws ServiceException {
        // An empty or null body returns "" without opening any connection, so callers get an empty
        // string instead of an exception.
        if (StringUtils.isEmpty(requestJson)) {
            return EMPTY;
        }
        StringBuffer result = new StringBuffer();
        try {
            URL url = new URL(reqUrl); // 创建URL
            LOGGER.info("request url : {}", url.toString());

            // 设置ssl 证书
            HttpsURLConnection.setDefaultSSLSocketFactory(SSLConfigMgr.getInstance().buildScheme());
            // The default factory set just above applies to every HttpsURLConnection created
            // afterwards in the process; if buildScheme returned null, the JDK rejects it with
            // IllegalArgumentException, which is not caught here.
            HttpsURLConnection conn = (HttpsURLConnection) url.openConnection(); // 获取到URL连接器。
            // Hostname checks are delegated to the JDK's current default verifier, so this adds no
            // rule of its own.
            conn.setHostnameVerifier(new HostnameVerifierReference());
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);// 缓存不用
            conn.setConnectTimeout(TIME);// 连接超时时间
            conn.setReadTimeout(TIME);// 读取超时时间

            // The output stream stays open while the reply is read and closes afterwards;
            // getInputStream throws IOException when the server answers with an error status, and
            // that ends up as ServiceException below.
            try (DataOutputStream out = new DataOutputStream(conn.getOutputStream())) {
                checkRequest(requestJson);
                out.write(requestJson.getBytes(StandardCharsets.UTF_8));
                out.flush();
                try (InputStream inputStream = conn.getInputStream();
                     InputStreamReader in = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
                    char[] buff = new char[BYTE]; // 缓冲区
                    int letti = in.read(buff); // 读取到缓冲区
                    // read returns -1 at end of stream, which ends the loop; each chunk of up to
                    // 1024 chars is appended in arrival order.
                    while (letti > 0) {
                        result.append(buff, 0, letti);
                        letti = in.read(buff);
                    }
                } // 读取后关闭
            }
            LOGGER.warn("http response code : {}", conn.getResponseCode());
            conn.disconnect(); // 断开连接
            String reponseJson = result.toString();
            checkReponse(reponseJson);
            // An empty reply counts as failure, so a caller receives either non-empty text or an
            // exception.
            if (StringUtils.isEmpty(reponseJson)) {
                throw new ServiceException("reponse json is emtpy.");
            }
            return reponseJson;
        } catch (IOException ioe) {
            LOGGER.warn("post to Collector fail : {}", ioe.getMessage());
            throw new ServiceException(ioe);
        }
    }

    /**
     * 检查请求字段
     *
     * @param requestJson 请求
     */
    private static void checkRequest(String requestJson) {
        // Example: a 1200-character body is logged at debug, a 400-character body at warn, so
        // large payloads only appear with debug logging on.
        if (requestJson.length() > LENGTH) {
            LOGGER.debug("request json : {}", requestJson);
        } else {
            LOGGER.warn("request json : {}", requestJson);
        }
    }

    /**
     * 检查返回字段
     *
     * @param reponseJson 返回
     */
    private static void checkReponse(String reponseJson) {
        if (reponseJson.length() > LENGTH) {
            LOGGER.debug("response json : {}", reponseJson);
        } else {
            LOGGER.warn("response json : {}", reponseJson);
        }
    }

    /**
     * 解决ssl问题
     *
     */
    static class HostnameVerifierReference implements HostnameVerifier {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            // The default verifier is looked up on every call, so a later change to the JVM-wide
            // default also applies here.
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}
