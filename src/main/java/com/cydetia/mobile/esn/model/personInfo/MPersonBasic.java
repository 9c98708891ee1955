/*
 * Basic person data read by Gson; the Integer sex stays null when omitted.
 */
package com.cydetia.mobile.esn.model.personInfo;

public class MPersonBasic {
    private Integer sex;
    private String pName;

    public Integer getSex() {
        return sex;
    }

    public String getpName() {
        return pName;
    }
}
