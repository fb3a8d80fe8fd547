// Stand-in for Umeng push's IUmengRegisterCallback (com.umeng.message), which no registry serves.
// Implemented by the app (SettingActivity.togglePush, the Application): PushAgent.register reports
// the device token here.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errCode, String errDesc);
}
