/*
 * Only shopName and sessionTitle have setters, so the other fields come only from Gson parsing;
 * lists of these are cached as JSON per person, as SyQiYuManagerTest checks.
 */
package com.cydetia.view.pay.model;

/** A shop's customer-service entry and the product that opens it, as the backend's JSON gives it. */
public class MProduct4Qy {
    private String shopName;
    private String sessionTitle;
    /**
     * The tests expect this URL as the chat's left avatar.
     */
    private String quKftx;
    private String qyMerchantUrl;
    /**
     * Per the tests, the cached list keeps one entry per id, and an entry without one is the chat
     * list.
     */
    private String qyMerchantId;
    /**
     * Relative path; the tests expect the web host prefixed, as with productPic.
     */
    private String productUrl;
    /**
     * True gives the product card show value 1, false gives 0, per the tests.
     */
    private boolean sendProduct;
    private String productDesc;
    /**
     * Put in front of productPrice in the card note, e.g. "$" and "9.9" give "$9.9".
     */
    private String productUnit;
    private String productPrice;
    private String productPic;
    private boolean openRobotInShuntMode;
    /**
     * Numbers held as strings; the tests expect "3", "42" and "7" as vipLevel 3, staffId 42 and
     * groupId 7.
     */
    private String vipLevel;
    private String staffId;
    private String groupId;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSessionTitle() {
        return sessionTitle;
    }

    public void setSessionTitle(String sessionTitle) {
        this.sessionTitle = sessionTitle;
    }

    public String getQuKftx() {
        return quKftx;
    }

    public String getQyMerchantUrl() {
        return qyMerchantUrl;
    }

    public String getQyMerchantId() {
        return qyMerchantId;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public boolean isSendProduct() {
        return sendProduct;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductPic() {
        return productPic;
    }

    public boolean isOpenRobotInShuntMode() {
        return openRobotInShuntMode;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getStaffId() {
        return staffId;
    }

    public String getGroupId() {
        return groupId;
    }
}
