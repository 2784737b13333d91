/*
 * Checks one imported monitor resource field by field and collects every failure instead of
 * stopping at the first. Device name, interface name and remark are checked only when non-empty;
 * the device IP is always checked and must also match an IPv4 pattern. A shared helper tests
 * emptiness, length and allowed characters, and labels each violation with a localized column
 * name.
 */
package com.misara.app.monitorinstance.importing.validate;

import com.huawei.cloudsop.sys.util.i18n.ResourceUtil;
import com.misara.cbb.monitorinstance.model.K4MonitorInstanceResource;

import java.text.Normalizer;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

import javax.validation.ConstraintViolation;

import org.apache.commons.lang3.StringUtils;

public class MonitorResourceValidator {

    /**
     * Allows CJK ideographs, ASCII letters and digits, whitespace and - / . _ ( ) [ ] 《》 λ +;
     * input is NFKC-normalized first, so a full-width Ａ passes as A.
     */
    private static final Pattern VALID_CHAR_REGEX = Pattern
            .compile("^[\\u4e00-\\u9fa5a-zA-Z0-9\\-\\/\\.\\_\\(\\)\\[\\]《》λ\\+\\s]+$");

    private static final Pattern IPV4_REGEX = Pattern
            .compile("^(([1-9]\\d?)|(1\\d\\d|2[0-4]\\d)|(25[0-5]))((\\.(([0-9]\\d?)|(1\\d\\d|2[0-4]\\d)|(25[0-5]))){3})$");

    public static final int MAX_DATASIZE = 1000;

    public Set<ConstraintViolation<K4MonitorInstanceResource>> validate(
            K4MonitorInstanceResource resource) {
        // Keeps insertion order, so violations come out in field order: name, IP, interface,
        // remark.
        final Set<ConstraintViolation<K4MonitorInstanceResource>> violations = new LinkedHashSet<>();

        String neName = resource.getNeName();
        if (!StringUtils.isEmpty(neName)) {
            violations
                    .addAll(validateString(resource,
                            ResourceUtil.getMessage("monitorinstance.importfile.headname.devName"), neName));
        }

        String neIP = resource.getNeIp();
        violations
                .addAll(validateString(resource,
                        ResourceUtil.getMessage("monitorinstance.importfile.headname.devIP"), neIP));

        // An empty IP gets both an empty violation and a format violation; a null IP skips the
        // format check and gets only the empty one.
        if (null != neIP && !IPV4_REGEX.matcher(Normalizer.normalize(neIP, Normalizer.Form.NFKC)).matches()) {
            violations.add(new IPFormatViolation(resource,
                    ResourceUtil.getMessage("monitorinstance.importfile.headname.devIP"), neIP));
        }

        String ifName = resource.getResName();
        if (!StringUtils.isEmpty(ifName)) {
            violations
                    .addAll(validateString(resource,
                            ResourceUtil.getMessage("monitorinstance.importfile.headname.IFName"), ifName));
        }

        String ifRemark = resource.getResRemark();
        if (!StringUtils.isEmpty(ifRemark)) {
            violations
                    .addAll(validateString(resource,
                            ResourceUtil.getMessage("monitorinstance.importfile.headname.IFRemark"), ifRemark));
        }

        return violations;
    }

    private Set<ConstraintViolation<K4MonitorInstanceResource>> validateString(
            K4MonitorInstanceResource object, String propertyName, String propertyValue) {
        final Set<ConstraintViolation<K4MonitorInstanceResource>> violations = new HashSet<>();

        // A null or empty value returns one violation at once and skips the other checks.
        if (StringUtils.isEmpty(propertyValue)) {
            violations.add(new EmptyStringViolation(object, propertyName));
            return violations;
        }

        // Counts the UTF-16 chars of the raw value; this check and the character check can both
        // fire for the same value.
        if (propertyValue.length() > 255) {
            violations
                    .add(new StringSizeViolation(object, propertyName, 255, propertyValue));
        }

        if (!VALID_CHAR_REGEX.matcher(Normalizer.normalize(propertyValue, Normalizer.Form.NFKC)).matches()) {
            violations
                    .add(new IllegalCharViolation(object, propertyName, propertyValue));
        }
        return violations;
    }
}
