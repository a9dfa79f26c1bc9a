/*
 * Handler signature: takes a request's JSON data and returns a string reply.
 */
package com.fenrivan.message;

import com.alibaba.fastjson.JSONObject;

public interface IMessageHandle {
    public String apply(JSONObject data);
}
