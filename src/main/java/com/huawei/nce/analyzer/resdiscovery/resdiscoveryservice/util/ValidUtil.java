/*
 * Input checks for queries: attribute names against a known list, uuid format, and whether a
 * device role counts as an access device under co-deployment. The first two throw
 * IllegalArgumentException on failure, while the role check returns false.
 */
package com.huawei.nce.analyzer.resdiscovery.resdiscoveryservice.util;

import com.huawei.bsp.log.Logger;
import com.huawei.bsp.log.OssLogFactory;
import com.huawei.nce.analyzer.app.util.Constants;
import com.huawei.nce.anly.inv.cbb.nativekey.DeployScenariosUtil;

import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public final class ValidUtil
{
    private static final Logger LOGGER = OssLogFactory.getLogger(ValidUtil.class);
    
    private ValidUtil()
    {
        
    }
    
    public static boolean validAttrList(List<String> inputAttrList, List<String> allAttrList)
    {
        // Either returns true or throws; it never returns false, and a null or empty input list is
        // an error.
        if(inputAttrList != null && !inputAttrList.isEmpty())
        {
            for(String attr : inputAttrList)
            {
                // Input is upper-cased before the lookup, so allAttrList must hold upper-case
                // names: name matches NAME, but a lower-case entry in allAttrList never matches.
                if(!allAttrList.contains(attr.toUpperCase(Locale.ENGLISH)))
                {
                    String msg = "inputAttr: " + attr + " is invalid!";
                    LOGGER.error(msg);
                    throw new IllegalArgumentException(msg);
                }
            }
            return true;
        }
        else
        {
            String msg = "inputAttrList can not be empty";
            LOGGER.error(msg);
            throw new IllegalArgumentException(msg);
        }
    }
    
    /**
     * Id校验
     *
     * @param uuid uuid
     */
    public static void checkUuid(String uuid)
    {
        Validate.notEmpty(uuid);
        // Accepts 1 to 36 letters, digits, hyphens or underscores, which fits the standard
        // 36-character UUID text; a null or empty value fails earlier in Validate.notEmpty.
        if(!uuid.matches("[a-zA-Z0-9\\-\\_]{1,36}"))
        {
            throw new IllegalArgumentException("UUID is not support: " + uuid);
        }
    }

    /**
     * co-deployment and is Access device
     * @param deviceRole device role
     * @return boolean
     */
    public static boolean isColDepAndAccessDev(String deviceRole) {
        // An empty role is logged and treated as not an access device.
        if (StringUtils.isEmpty(deviceRole)) {
            LOGGER.error("device role is empty, pls check role config.");
            return false;
        }
        // Both must hold: the deployment is co-deployed, and the role is listed in
        // Constants.ACCESS_DEVICE_ROLES.
        return DeployScenariosUtil.getInstance().isCoDeployment()
                && Constants.ACCESS_DEVICE_ROLES.contains(deviceRole);
    }
}
