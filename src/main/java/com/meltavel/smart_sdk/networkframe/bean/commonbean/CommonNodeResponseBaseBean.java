/*
 * Carries any JSON-RPC answer and is generic over the result type, so one class serves every
 * method. A caller checks error before it reads result.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.Serializable;

/**
 * A JSON-RPC 2.0 answer: {jsonrpc, id, result} on success, {jsonrpc, id, error{code, message}} on
 * failure.
 */
public class CommonNodeResponseBaseBean<T> implements Serializable {
    public String jsonrpc;
    public int id;
    /**
     * Stays null when the answer carried an error instead.
     */
    public T result;
    /**
     * Null on success; BaseService turns a non-null error into an ApiException that carries this
     * code and message.
     */
    public ErrorBean error;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public ErrorBean getError() {
        return error;
    }

    public void setError(ErrorBean error) {
        this.error = error;
    }

    /**
     * The error object of a failed call: a numeric code and a readable message.
     */
    public static class ErrorBean implements Serializable {
        public int code;
        public String message;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
