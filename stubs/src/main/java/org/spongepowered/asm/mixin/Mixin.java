// Stand-in for Mixin's @Mixin annotation; nothing here applies mixins.
package org.spongepowered.asm.mixin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Mixin {
    Class<?>[] value() default {};

    boolean remap() default true;

    int priority() default 1000;
}
