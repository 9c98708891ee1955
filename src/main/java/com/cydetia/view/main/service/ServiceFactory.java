/*
 * Gives a new PersonService on every call; none is cached or shared.
 */
package com.cydetia.view.main.service;

import android.content.Context;

public class ServiceFactory {
    public static PersonService getPersonService(Context context) {
        return new PersonService(context);
    }
}
