package com.qiyukf.unicorn.api.pop;

import android.content.Context;

/** Stand-in for the chat SDK (com.qiyukf.unicorn), which no registry here serves: only what SyQiYuManager uses. */
public interface OnShopEventListener {
    boolean onShopEntranceClick(Context context, String shopId);

    boolean onSessionListEntranceClick(Context context);
}
