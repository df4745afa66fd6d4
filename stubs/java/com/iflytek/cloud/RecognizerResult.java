// Stand-in for iFlytek MSC (com.iflytek.cloud) RecognizerResult; the speech engine cannot run here.
package com.iflytek.cloud;

/** Text heard, as the result type asked for (json or plain). */
public class RecognizerResult {

    private final String result;

    public RecognizerResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}
