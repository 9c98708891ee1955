package com.qiyukf.unicorn.api;

/** Stand-in for the chat SDK (com.qiyukf.unicorn), which no registry here serves: only what SyQiYuManager uses. */
public class SavePowerConfig {
}
