// Stand-in for Umeng push's UTrack (com.umeng.message), which no registry serves. The app uses only
// its nested ICallBack, the result callback of PushAgent.addAlias/deleteAlias.
package com.umeng.message;

public class UTrack {

    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
