/*
 * Contact card read by Gson: mobile and email, each null when absent.
 */
package com.cydetia.mobile.esn.model.personInfo;

public class MPersonCard {
    private String mobile;
    private String email;

    public String getMobile() {
        return mobile;
    }

    public String getEmail() {
        return email;
    }
}
