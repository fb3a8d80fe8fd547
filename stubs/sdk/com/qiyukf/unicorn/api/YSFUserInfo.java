// Stand-in for Qiyu customer service's YSFUserInfo (com.qiyukf.unicorn.api), which no registry
// serves: the signed-in user that MainActivity hands to Unicorn.setUserInfo (user id, auth token and
// a JSON array string of {key, value} items).
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String authToken;
    public String data;
}
