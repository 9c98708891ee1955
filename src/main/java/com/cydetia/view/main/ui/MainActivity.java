package com.cydetia.view.main.ui;

import com.cydetia.mobile.android.framework.activity.BaseActivity;

/** The app's main screen, opened from a customer-service notification. */
public class MainActivity extends BaseActivity {
}
