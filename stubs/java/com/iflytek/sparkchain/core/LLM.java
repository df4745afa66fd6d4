// Stand-in for iFlytek SparkChain (com.iflytek.sparkchain.core) LLM. Plain stand-in: the model service cannot be reached here, so every question is answered
// (on the main thread's next turn) with an error saying so.
package com.iflytek.sparkchain.core;

import android.os.Handler;
import android.os.Looper;

public class LLM {

    public static final int ERROR_NO_SERVICE = 18000;

    private final LLMConfig config;
    private final Memory memory;
    private LLMCallbacks callbacks;

    public LLM(LLMConfig config, Memory memory) {
        this.config = config;
        this.memory = memory;
    }

    public void registerLLMCallbacks(LLMCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Asks without waiting; the callbacks get the outcome. */
    public int arun(String question, final Object usrTag) {
        final LLMCallbacks target = callbacks;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    target.onLLMError(new LLMError(ERROR_NO_SERVICE, "language model service not available"), usrTag);
                }
            });
        }
        return 0;
    }
}
