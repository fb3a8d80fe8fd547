// Stand-in for Qiyu customer service's UnreadCountChangeListener (com.qiyukf.unicorn.api), which no
// registry serves. MineFragment implements it to show the unread-message badge.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
