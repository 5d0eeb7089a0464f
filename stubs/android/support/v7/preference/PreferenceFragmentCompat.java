// Stand-in for the support library's PreferenceFragmentCompat: a framework Fragment.
package android.support.v7.preference;

/**
 * Empty and concrete, unlike the library class, which is abstract.
 */
public class PreferenceFragmentCompat extends android.app.Fragment {
}
