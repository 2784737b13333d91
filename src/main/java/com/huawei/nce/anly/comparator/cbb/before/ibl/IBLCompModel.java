package com.huawei.nce.anly.comparator.cbb.before.ibl;

import com.huawei.cloudsop.sync.common.IBFTypeEnum;

import java.io.File;
import java.util.List;

/**
 * Mutable holder for the parameters of one IBL comparison. The file lists are stored as passed,
 * without a copy.
 */
public class IBLCompModel {
    private  List<File> srcFiles;
    private  List<File> dstFiles;
    private IBFTypeEnum type;
    private int srcKeyIndex;
    private int dstKeyIndex;

    /**
     * getSrcFiles
     * @return 返回 srcFiles
     */
    public List<File> getSrcFiles() {
        // This returns the caller's own list, so changes made through it affect the model.
        return srcFiles;
    }

    /**
     * getDstFiles
     * @return 返回 dstFiles
     */
    public List<File> getDstFiles() {
        return dstFiles;
    }

    /**
     * getType
     * @return 返回 type
     */
    public IBFTypeEnum getType() {
        return type;
    }

    /**
     * getSrcKeyIndex
     * @return 返回 srcKeyIndex
     */
    public int getSrcKeyIndex() {
        return srcKeyIndex;
    }

    /**
     * getDstKeyIndex
     * @return 返回 dstKeyIndex
     */
    public int getDstKeyIndex() {
        return dstKeyIndex;
    }

    /**
     * setSrcFiles
     * @param srcFiles srcFiles
     */
    public void setSrcFiles(List<File> srcFiles) {
        this.srcFiles = srcFiles;
    }

    /**
     * setDstFiles
     * @param dstFiles dstFiles
     */
    public void setDstFiles(List<File> dstFiles) {
        this.dstFiles = dstFiles;
    }

    /**
     * setType
     * @param type type
     */
    public void setType(IBFTypeEnum type) {
        this.type = type;
    }

    /**
     * setSrcKeyIndex
     * @param srcKeyIndex srcKeyIndex
     */
    public void setSrcKeyIndex(int srcKeyIndex) {
        this.srcKeyIndex = srcKeyIndex;
    }

    /**
     * setDstKeyIndex
     * @param dstKeyIndex dstKeyIndex
     */
    public void setDstKeyIndex(int dstKeyIndex) {
        this.dstKeyIndex = dstKeyIndex;
    }

    /**
    * iblCompModel构造函数
    *
    * @param srcFiles
    * @param dstFiles
    * @param type
    * @param srcKeyIndex
    * @param dstKeyIndex
    */
    public IBLCompModel(List<File> srcFiles, List<File> dstFiles, IBFTypeEnum type, int srcKeyIndex,
            int dstKeyIndex) {
        super();
        this.srcFiles = srcFiles;
        this.dstFiles = dstFiles;
        this.type = type;
        this.srcKeyIndex = srcKeyIndex;
        // For resource comparisons the callers in DataIBLComp pass 0 here, since only one key
        // column is used.
        this.dstKeyIndex = dstKeyIndex;
    }

    
    
}
