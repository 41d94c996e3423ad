// Stand-in for the TapTap SDK used by KKTapTap, not the real SDK. It declares only the
// members KKTapTap calls, with plain fixed answers (nobody signed in, no TapTap client).

package com.taptap.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/** A login token: a key id and an access token string. */
public class AccessToken {

    private final String kid;
    private final String accessToken;

    public AccessToken(String kid, String accessToken) {
        this.kid = kid;
        this.accessToken = accessToken;
    }

    /** The fields as a small JSON text: {"kid":...,"access_token":...}. */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("kid", kid);
            json.put("access_token", accessToken);
        } catch (JSONException e) {
            // put only fails for non-finite numbers, which these fields never are
        }
        return json.toString();
    }
}
