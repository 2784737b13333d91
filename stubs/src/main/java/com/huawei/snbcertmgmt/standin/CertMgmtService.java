/*
 * Stand-in for the platform's certificate management service (snbcertmgmt, outside code), served
 * by this program's REST host. It keeps in memory what the services tell it: a service registers
 * (POST /v1/service, a list of service infos), presets its certificates (POST /v1/preseted-cert,
 * {serviceId, defaultCerts}; a new preset replaces the stored one), and asks for its certificate
 * queue (POST /v1/certs, {serviceId, lastLabel}). Each preset moves the service's label on by one;
 * /certs answers the stored certificates with the current label when the caller's label differs,
 * and no data when it is current or the service has none. A preset trust store is handed out as
 * one TRUST certificate per entry (alias as certId, Base64 DER content). Store passwords are
 * handed out encrypted for the shared domain (CipherManager, KeyType.SHARE, "common_shared"), as
 * the collector decrypts them.
 * Answers are {"returnCode": 0 on success, 1 on a refused request, "data": ...}.
 */
package com.huawei.snbcertmgmt.standin;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.bsp.roa.annotation.POST;
import com.huawei.bsp.roa.annotation.Path;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
@Path("/rest/snbcertmgmt")
public class CertMgmtService {
    private static final String SHARED_DOMAIN = "common_shared";

    private final Map<String, Map<String, Object>> services = new HashMap<>();

    private final Map<String, List<Map<String, Object>>> certs = new HashMap<>();

    private final Map<String, Integer> labels = new HashMap<>();

    @POST
    @Path("/v1/service")
    public synchronized Map<String, Object> register(List<Map<String, Object>> serviceInfos) {
        if (serviceInfos == null || serviceInfos.isEmpty()) {
            return answer(1, null);
        }
        for (Map<String, Object> info : serviceInfos) {
            Object serviceId = info.get("serviceId");
            if (serviceId == null) {
                return answer(1, null);
            }
            services.put(serviceId.toString(), info);
        }
        return answer(0, null);
    }

    @POST
    @Path("/v1/preseted-cert")
    public synchronized Map<String, Object> preset(Map<String, Object> presetedCerts) {
        Object serviceId = presetedCerts == null ? null : presetedCerts.get("serviceId");
        if (serviceId == null || !services.containsKey(serviceId.toString())) {
            return answer(1, null);
        }
        Object given = presetedCerts.get("defaultCerts");
        List<Map<String, Object>> stored = new ArrayList<>();
        if (given instanceof List) {
            try {
                for (Object cert : (List<?>) given) {
                    if (cert instanceof Map && "TRUST".equals(((Map<?, ?>) cert).get("certType"))) {
                        stored.addAll(trustEntries((Map<?, ?>) cert));
                    } else if (cert instanceof Map) {
                        stored.add(encryptPass((Map<?, ?>) cert));
                    }
                }
            } catch (CipherException | GeneralSecurityException | IOException e) {
                return answer(1, null);
            }
        }
        certs.put(serviceId.toString(), stored);
        labels.merge(serviceId.toString(), 1, Integer::sum);
        return answer(0, null);
    }

    @POST
    @Path("/v1/certs")
    public synchronized Map<String, Object> certs(Map<String, Object> serviceInfo) {
        Object serviceId = serviceInfo == null ? null : serviceInfo.get("serviceId");
        if (serviceId == null || !labels.containsKey(serviceId.toString())) {
            return answer(0, null);
        }
        String label = String.valueOf(labels.get(serviceId.toString()));
        if (label.equals(String.valueOf(serviceInfo.get("lastLabel")))) {
            return answer(0, null);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("serviceId", serviceId);
        data.put("lastLabel", label);
        data.put("certs", certs.get(serviceId.toString()));
        return answer(0, data);
    }

    /**
     * A trust store given whole (fileFormat and storePass set) is handed out as one TRUST
     * certificate per entry, certId being the alias and content the Base64 DER form; a TRUST
     * certificate given as such is kept as it is.
     */
    private static List<Map<String, Object>> trustEntries(Map<?, ?> cert)
        throws GeneralSecurityException, IOException {
        List<Map<String, Object>> entries = new ArrayList<>();
        Object format = cert.get("fileFormat");
        Object pass = cert.get("storePass");
        Object content = cert.get("content");
        if (format == null || !(pass instanceof String) || ((String) pass).isEmpty() || content == null) {
            Map<String, Object> copy = new LinkedHashMap<>();
            cert.forEach((key, value) -> copy.put(String.valueOf(key), value));
            entries.add(copy);
            return entries;
        }
        KeyStore store = KeyStore.getInstance(format.toString());
        store.load(new ByteArrayInputStream(Base64.getDecoder().decode(content.toString())),
            ((String) pass).toCharArray());
        for (String alias : Collections.list(store.aliases())) {
            Certificate certificate = store.getCertificate(alias);
            if (certificate != null) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("certType", "TRUST");
                entry.put("certId", alias);
                entry.put("certName", cert.get("certName"));
                entry.put("content", Base64.getEncoder().encodeToString(certificate.getEncoded()));
                entries.add(entry);
            }
        }
        return entries;
    }

    private static Map<String, Object> encryptPass(Map<?, ?> cert) throws CipherException {
        Map<String, Object> copy = new LinkedHashMap<>();
        cert.forEach((key, value) -> copy.put(String.valueOf(key), value));
        Object pass = copy.get("storePass");
        if (pass instanceof String && !((String) pass).isEmpty()) {
            copy.put("storePass", new String(
                CipherManager.getInstance().encrypt(((String) pass).toCharArray(), KeyType.SHARE, SHARED_DOMAIN)));
        }
        return copy;
    }

    private static Map<String, Object> answer(int returnCode, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("returnCode", returnCode);
        answer.put("data", data);
        return answer;
    }
}
