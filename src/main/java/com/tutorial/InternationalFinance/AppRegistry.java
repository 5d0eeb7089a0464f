/*
 * Holder creates the single shared AppRegistry on first use of INSTANCE.
 */
package com.tutorial.InternationalFinance;

final class AppRegistry {
    static final class Holder {
        static final AppRegistry INSTANCE = new AppRegistry();
    }
}
