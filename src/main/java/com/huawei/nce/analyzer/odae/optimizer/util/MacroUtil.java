/*
 * Reads macro settings for a pipeline from a ParsePipelinesUtil.MixedPipelineParm and stores them
 * on the Pipeline. checkAndSetMacroMap takes configs/ni.pool.macro, splits it into name=formula
 * pieces with getMacroList, and turns each formula into an indicator from the workspace's factory.
 * checkAndSetPoolMacro reads the given pool parameter and records its macro name. Both return true
 * on failure, after marking the pipeline not pool-changeable and adding an error reason, and false
 * on success.
 */
package com.huawei.nce.analyzer.odae.optimizer.util;

import com.huawei.nce.analyzer.odae.optimizer.deploy.Workspace;
import com.huawei.nce.analyzer.odae.optimizer.model.Indicator;
import com.huawei.nce.analyzer.odae.optimizer.model.odae.Pipeline;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang3.StringUtils;

public final class MacroUtil {
    private MacroUtil() {
    }

    // parse macro and check if its set
    static boolean checkAndSetMacroMap(Workspace workspace, ParsePipelinesUtil.MixedPipelineParm parm,
        Pipeline pipeline) {
        // A missing or empty value passes and leaves an empty map on the pipeline.
        String rawMacroDef = parm.get("configs/ni.pool.macro");
        // A repeated macro name keeps its last formula.
        Map<String, Indicator> macroMap = new TreeMap<>();
        if (!parseMacroMap(pipeline, rawMacroDef, macroMap, workspace)) {
            pipeline.setPoolChangeable(false);
            pipeline.addErrorReason("parse ni.pool.macro error : " + rawMacroDef);
            // The partly filled map is dropped rather than stored.
            return true;
        }
        pipeline.setMacroMap(macroMap);
        return false;
    }

    static boolean checkAndSetPoolMacro(String name, ParsePipelinesUtil.MixedPipelineParm parm, Pipeline pipeline,
        String poolParaName) {
        String poolMacro = parm.get("configs/" + poolParaName);
        if (poolMacro == null) {
            pipeline.setPoolChangeable(false);
            pipeline.addErrorReason("pipeline " + name + " dont have param " + poolParaName + " please check!");
            return true;
        }

        // Trimmed so that surrounding spaces don't affect the form check.
        poolMacro = poolMacro.trim();
        // PipelineUtil.isMacro is true when the value is not of the form "${name}".
        if (PipelineUtil.isMacro(poolMacro)) {
            pipeline.setPoolChangeable(false);
            pipeline.addErrorReason("pipeline pool is not a macro");
            return true;
        }

        pipeline.setPoolMacroName(PipelineUtil.getMacroName(poolMacro));

        return false;
    }

    private static boolean parseMacroMap(Pipeline pipeline, String rawMacroDef, Map<String, Indicator> macroMap,
        Workspace workspace) {
        if (!StringUtils.isEmpty(rawMacroDef)) {
            List<String> macroArr = getMacroList(rawMacroDef);

            for (String macro : macroArr) {
                // Splits at the first '=' only, so "c=[a=b]" gives name "c" and formula "[a=b]". A
                // piece without '=' has no second element and makes the parse fail.
                String[] macroPair = macro.split("=", 2);
                if (macroPair.length < 2) {
                    return false;
                }
                // Names are not trimmed, so "a=b, c=d" gives the key " c" with a leading space.
                macroMap.put(macroPair[0], workspace.getIndicatorFactory().newFormulaIndicator(macroPair[1], pipeline));
            }
        }
        return true;
    }

    // split macro string into pieces
    // handle the case: input : a=b,c=[a=b,d=e],e=[f=g]
    // should be ['a=b','c=[a=b,d=e]','e=[f=g]']
    private static List<String> getMacroList(String macros) {
        List<String> macroList = new ArrayList<>();

        StringBuilder sb = new StringBuilder();
        // Tracks only one bracket level, so "x=[[a,b],c]" splits after the inner ']' into
        // "x=[[a,b]" and "c]".
        boolean isInCollect = false;
        for (char c : macros.toCharArray()) {
            if (c == ',' && !isInCollect) {
                // Consecutive commas keep an empty piece, e.g. in "a=b,,c=d". That piece has no
                // '=' and fails the parse.
                macroList.add(sb.toString());
                sb = new StringBuilder();
            } else {
                if (c == '[') {
                    isInCollect = true;
                }
                if (c == ']') {
                    isInCollect = false;
                }
                sb.append(c);
            }
        }

        // A trailing comma adds no empty last piece, so "a=b," gives just "a=b".
        if (sb.length() > 0) {
            macroList.add(sb.toString());
        }

        return macroList;
    }
}
