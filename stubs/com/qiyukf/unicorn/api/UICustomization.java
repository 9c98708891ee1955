package com.qiyukf.unicorn.api;

/** Stand-in for the chat SDK (com.qiyukf.unicorn), which no registry here serves: only what SyQiYuManager uses. */
public class UICustomization {
    public boolean titleCenter;
    public int screenOrientation;
    public int titleBarStyle;
    public boolean hideKeyboardOnEnterConsult;
    public int avatarShape;
    public int titleBackgroundColor;
    public String leftAvatar;
    public String rightAvatar;
}
