// Stand-in for iFlytek SparkChain (com.iflytek.sparkchain.core) LLMResult; the language model service cannot be reached here.
package com.iflytek.sparkchain.core;

/** A piece of an answer: its text, whether it is the last (status 2), and token counts. */
public class LLMResult {

    private final String content;
    private final int status;
    private final int promptTokens;
    private final int completionTokens;

    public LLMResult(String content, int status, int promptTokens, int completionTokens) {
        this.content = content;
        this.status = status;
        this.promptTokens = promptTokens;
        this.completionTokens = completionTokens;
    }

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

    public int getPromptTokens() {
        return promptTokens;
    }

    public int getCompletionTokens() {
        return completionTokens;
    }

    public int getTotalTokens() {
        return promptTokens + completionTokens;
    }
}
