/*
 * Carries one of two outcomes, a streaming parameter set or an error message; each constructor
 * fills one side and leaves the other null.
 */
package com.beltetec.cloud.data.result;

import com.beltetec.cloud.data.model.StreamingModeParam;

public class StreamingModeParamResult {
  private StreamingModeParam streamingParam;
  private StreamingModeParam success;
  private String error;

  public StreamingModeParamResult(String error) {
    this.error = error;
  }

  public StreamingModeParamResult(StreamingModeParam success) {
    this.success = success;
  }


  /**
   * Returns null when the result was built from an error string.
   */
  public StreamingModeParam getSuccess() {
    return success;
  }

  public String getError() {
    return error;
  }
}
