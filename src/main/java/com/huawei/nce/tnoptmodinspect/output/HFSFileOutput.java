/*
 * Reuses the inherited HFS file output script unchanged; adds no members.
 */
package com.huawei.nce.tnoptmodinspect.output;

import com.huawei.nce.tools.tncommoncbb.collect.script.CommonHfsFileOutputScript;

public class HFSFileOutput extends CommonHfsFileOutputScript
{

}
