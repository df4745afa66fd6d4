// Stand-in for iFlytek SparkChain (com.iflytek.sparkchain.core) Memory; the language model service cannot be reached here.
package com.iflytek.sparkchain.core;

/** How many past rounds of the talk go along with a question. */
public class Memory {

    private final int rounds;

    private Memory(int rounds) {
        this.rounds = rounds;
    }

    public static Memory windowMemory(int rounds) {
        return new Memory(rounds);
    }
}
