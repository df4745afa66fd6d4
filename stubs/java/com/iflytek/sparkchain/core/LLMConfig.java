// Stand-in for iFlytek SparkChain (com.iflytek.sparkchain.core) LLMConfig; the language model service cannot be reached here.
package com.iflytek.sparkchain.core;

public class LLMConfig {

    private String domain;
    private String url;

    public static LLMConfig builder() {
        return new LLMConfig();
    }

    public LLMConfig domain(String domain) {
        this.domain = domain;
        return this;
    }

    public LLMConfig url(String url) {
        this.url = url;
        return this;
    }
}
