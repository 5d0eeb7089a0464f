/*
 * Preference fragment that adds nothing to what PreferenceFragmentCompat provides.
 */
package com.tutorial.InternationalFinance;

import android.support.v7.preference.PreferenceFragmentCompat;

public class AndromoPreferencesFragment extends PreferenceFragmentCompat {
}
