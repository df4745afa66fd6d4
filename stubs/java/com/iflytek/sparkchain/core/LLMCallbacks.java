// Stand-in for iFlytek SparkChain (com.iflytek.sparkchain.core) LLMCallbacks; the language model service cannot be reached here.
package com.iflytek.sparkchain.core;

public interface LLMCallbacks {
    void onLLMResult(LLMResult result, Object usrTag);

    void onLLMEvent(LLMEvent event, Object usrTag);

    void onLLMError(LLMError error, Object usrTag);
}
