/*
 * Holds a fixed set of namespaced model id strings, all under the geckolib namespace, as one
 * shared immutable constant; the class has no other behavior and cannot be instantiated.
 */
package com.github.QuadaNo.hungry_maid.compat.util;

import java.util.Set;

public final class HiddenModelIds {
    /**
     * Set.of builds an unmodifiable set when the class initializes and throws on a repeated or
     * null entry, so a duplicate id here fails the whole class load; its iteration order is
     * unspecified, so rely on it only for membership tests.
     */
    public static final Set<String> IDS = Set.of(
            "geckolib:foxmaid",
            "geckolib:hailuo_new_year",
            "geckolib:kluonoa",
            "geckolib:rice_cake_fox",
            "geckolib:sta",
            "geckolib:winefox_astronaut",
            "geckolib:winefox_kongfu_1",
            "geckolib:winefox_kongfu_15030e12f688c8163573af95dc4c6728",
            "geckolib:winefox_kongfu_163d46bab6d00d2e2910d32b83c7de53",
            "geckolib:winefox_kongfu_2",
            "geckolib:winefox_kongfu_3",
            "geckolib:winefox_kongfu_4",
            "geckolib:winefox_kongfu_5",
            "geckolib:winefox_kongfu_538780bcc09da2d92795797b65aefe87",
            "geckolib:winefox_kongfu_9dcb55de5689ffa419d9009d3eb82cac",
            "geckolib:winefox_kongfu_a4dbe4e83a24193e1005a40204c415ac",
            "geckolib:winefox_little",
            "geckolib:winefox_mini",
            "geckolib:winefox_momo",
            "geckolib:winefox_momo_1",
            "geckolib:winefox_momo_897c13175aa632e673b32ed45ffd4961",
            "geckolib:winefox_salesperson",
            "geckolib:winefox_salesperson_1",
            "geckolib:winefox_salesperson_84961723c2751ef4c6b9a0f8596f95cc",
            "geckolib:winefox_survivor",
            "geckolib:winefox_tactics",
            "geckolib:winefox_wedding"
    );

    private HiddenModelIds() {
    }
}
