/*
 * Holds the inputs of one verification: a signature file path, a source file path, and certificate
 * and CRL sources given either as file paths or as raw bytes. Getters hand out the live lists, so
 * callers may add to them directly.
 */
package com.huawei.cms.verify.bc;

import java.util.ArrayList;
import java.util.List;

/**
 * The CertCtx class Contain all the file or data of certificate
 * 
 */
public class CertCtx {
    private String sigFile;

    private String srcFile;

    private List<String> crtFiles = new ArrayList<String>();

    private List<byte[]> crtDatas = new ArrayList<byte[]>();

    private List<String> crlFiles = new ArrayList<String>();

    private List<byte[]> crlDatas = new ArrayList<byte[]>();

    public String getSigFile() {
        return sigFile;
    }

    public void setSigFile(String sigFile) {
        this.sigFile = sigFile;
    }

    public String getSrcFile() {
        return srcFile;
    }

    public void setSrcFile(String srcFile) {
        this.srcFile = srcFile;
    }

    public List<String> getCrtFiles() {
        return crtFiles;
    }

    /**
     * Stores the given list itself, not a copy, so a later reset empties the caller's list too;
     * passing null makes reset throw NullPointerException.
     */
    public void setCrtFiles(List<String> crtFiles) {
        this.crtFiles = crtFiles;
    }

    public List<byte[]> getCrtDatas() {
        return crtDatas;
    }

    public void setCrtDatas(List<byte[]> crtDatas) {
        this.crtDatas = crtDatas;
    }

    public List<String> getCrlFiles() {
        return crlFiles;
    }

    public void setCrlFiles(List<String> crlFiles) {
        this.crlFiles = crlFiles;
    }

    public List<byte[]> getCrlDatas() {
        return crlDatas;
    }

    public void setCrlDatas(List<byte[]> crlDatas) {
        this.crlDatas = crlDatas;
    }

    /**
     * Lists are cleared in place rather than replaced, so any list obtained from a getter or
     * passed to a setter is emptied as well.
     */
    public void reset() {
        this.sigFile = null;

        this.srcFile = null;

        this.crtFiles.clear();

        this.crtDatas.clear();

        this.crlFiles.clear();

        this.crlDatas.clear();
    }
}
