/*
 * Holds a JSON-RPC request whose params travel as an ordered list. The public fields are what the
 * JSON serializer reads; the getters and setters only expose them.
 */
package com.meltavel.smart_sdk.networkframe.bean.commonbean;

import java.io.Serializable;
import java.util.List;

/**
 * A JSON-RPC 2.0 request whose params are a positional array: {jsonrpc, method, params, id}.
 */
public class CommonNodeArrObjectRequestBean implements Serializable {
    public String jsonrpc;
    public String method;
    /**
     * Positional params: the server matches each element to a parameter by its place, so the list
     * must follow the method's parameter order.
     */
    public List<Object> params;
    /**
     * The answer echoes this id back, which lets a caller pair an answer with its request.
     */
    public int id;

    public String getJsonrpc() {
        return jsonrpc;
    }

    public void setJsonrpc(String jsonrpc) {
        this.jsonrpc = jsonrpc;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public List<Object> getParams() {
        return params;
    }

    public void setParams(List<Object> params) {
        this.params = params;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
