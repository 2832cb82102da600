/*
 * WelcomeActivity subclass that only overrides isQuickLaunch to return true.
 */
package com.free.chat.messenge.messenger.act.ui;

public class QucikStartActivity extends WelcomeActivity {

    @Override
    protected boolean isQuickLaunch() {
        return true;
    }
}
