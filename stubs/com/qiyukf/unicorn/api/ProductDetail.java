/*
 * Holds product card fields set through a chained Builder, whose create returns the same instance
 * it filled, so later setter calls still change it.
 */
package com.qiyukf.unicorn.api;

/** Stand-in for the chat SDK (com.qiyukf.unicorn), which no registry here serves: only what SyQiYuManager uses. */
public class ProductDetail {
    public String title;
    public String url;
    public int show;
    public String desc;
    public String note;
    public boolean alwaysSend;
    public String picture;

    public static class Builder {
        private final ProductDetail detail = new ProductDetail();

        public Builder setTitle(String title) {
            detail.title = title;
            return this;
        }

        public Builder setUrl(String url) {
            detail.url = url;
            return this;
        }

        public Builder setShow(int show) {
            detail.show = show;
            return this;
        }

        public Builder setDesc(String desc) {
            detail.desc = desc;
            return this;
        }

        public Builder setNote(String note) {
            detail.note = note;
            return this;
        }

        public Builder setAlwaysSend(boolean alwaysSend) {
            detail.alwaysSend = alwaysSend;
            return this;
        }

        public Builder setPicture(String picture) {
            detail.picture = picture;
            return this;
        }

        public ProductDetail create() {
            return detail;
        }
    }
}
