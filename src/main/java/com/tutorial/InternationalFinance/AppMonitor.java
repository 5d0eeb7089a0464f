/*
 * Holder creates the single shared AppMonitor on first use of INSTANCE.
 */
package com.tutorial.InternationalFinance;

final class AppMonitor {
    static final class Holder {
        static final AppMonitor INSTANCE = new AppMonitor();
    }
}
