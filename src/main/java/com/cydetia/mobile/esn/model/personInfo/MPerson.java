/*
 * Person record read by Gson; personBasic stays null when the JSON lacks it.
 */
package com.cydetia.mobile.esn.model.personInfo;

public class MPerson {
    private MPersonBasic personBasic;

    public MPersonBasic getPersonBasic() {
        return personBasic;
    }
}
