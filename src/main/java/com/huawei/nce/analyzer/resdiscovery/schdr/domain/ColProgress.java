/*
 * Adds nullable progress, status and result-code values to the key fields inherited from
 * ColProgressKey.
 */
package com.huawei.nce.analyzer.resdiscovery.schdr.domain;

public class ColProgress extends ColProgressKey
{
  private Byte progress;
  private Byte status;
  private String resultCode;

  public void setResultCode(String resultcode)
  {
    // Strips leading and trailing whitespace before storing; a null code stays null instead of
    // failing on trim.
    this.resultCode = (resultcode == null ? null : resultcode.trim());
  }

  public Byte getProgress()
  {
    return this.progress; }

  public Byte getStatus() {
    return this.status; }

  public String getResultCode() {
    return this.resultCode; }

  public void setProgress(Byte progress) {
    this.progress = progress; }

  public void setStatus(Byte status) {
    this.status = status; }
}
