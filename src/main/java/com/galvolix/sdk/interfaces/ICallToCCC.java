/*
 * Declares the outbound channel to the script side: a bare message, a bare code, or a code with
 * string or JSON data.
 */
package com.galvolix.sdk.interfaces;

import org.json.JSONObject;

public interface ICallToCCC {
    public void callToCOCOS(String msg);
    public void callToCOCOS(int code, String msg);
    public void callToCOCOS(int code, JSONObject json);
    public void callToCOCOS(int code);
}
