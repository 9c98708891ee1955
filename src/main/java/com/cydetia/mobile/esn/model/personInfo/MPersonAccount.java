/*
 * One account of a person as Gson reads it; the tests send types PHONE and EMAIL.
 */
package com.cydetia.mobile.esn.model.personInfo;

public class MPersonAccount {
    private String type;
    private String username;

    public String getType() {
        return type;
    }

    public String getUsername() {
        return username;
    }
}
