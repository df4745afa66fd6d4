// Stand-in for iFlytek SparkChain (com.iflytek.sparkchain.core) LLMEvent; the language model service cannot be reached here.
package com.iflytek.sparkchain.core;

public class LLMEvent {
}
