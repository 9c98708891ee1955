package com.qiyukf.unicorn.api;

import com.qiyukf.unicorn.api.pop.SessionListEntrance;

/** Stand-in for the chat SDK (com.qiyukf.unicorn), which no registry here serves: only what SyQiYuManager uses. */
public class ConsultSource {
    public final String uri;
    public final String title;
    public final String custom;
    public String shopId;
    public ProductDetail productDetail;
    public boolean robotFirst;
    public int vipLevel;
    public long staffId;
    public long groupId;
    public SessionListEntrance sessionListEntrance;

    public ConsultSource(String uri, String title, String custom) {
        this.uri = uri;
        this.title = title;
        this.custom = custom;
    }
}
