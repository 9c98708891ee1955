package com.cydetia.view.im.util;

/** SyQiYuManager.init locks on this class. */
public class RongCloudEvent {
}
