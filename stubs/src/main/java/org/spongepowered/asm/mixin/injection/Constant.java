// Stand-in for Mixin's @Constant annotation; nothing here applies mixins.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Constant {
    int intValue() default 0;

    double doubleValue() default 0.0D;
}
