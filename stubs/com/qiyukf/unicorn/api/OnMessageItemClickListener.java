package com.qiyukf.unicorn.api;

import android.content.Context;

/** Stand-in for the chat SDK (com.qiyukf.unicorn), which no registry here serves: only what SyQiYuManager uses. */
public interface OnMessageItemClickListener {
    void onURLClicked(Context context, String url);
}
