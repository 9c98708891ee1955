/*
 * Builds avatar URLs with personId and size unencoded, e.g. p1 and 1 give
 * <host>/person/avatar?personID=p1&size=1.
 */
package com.cydetia.view.other.component.net;

import com.cydetia.view.main.MainApplication;
import com.cydetia.view.main.util.Configuration;

public class UrlUtil {
    public static String getPersonAvatarUrl(String personId, String size) {
        return Configuration.getWebHost(MainApplication.getInstance()) + "/person/avatar?personID=" + personId + "&size=" + size;
    }
}
