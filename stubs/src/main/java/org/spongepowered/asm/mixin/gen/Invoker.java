// Stand-in for Mixin's @Invoker annotation; nothing here applies mixins.
package org.spongepowered.asm.mixin.gen;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Invoker {
    String value() default "";
}
