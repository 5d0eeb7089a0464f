/*
 * Names ad placements for banner calls; CONTENT is the only value.
 */
package com.tutorial.InternationalFinance;

final class AdSettings {
    enum Placement {
        CONTENT
    }
}
