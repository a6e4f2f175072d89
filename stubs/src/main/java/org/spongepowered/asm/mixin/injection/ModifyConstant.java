// Stand-in for Mixin's @ModifyConstant annotation; nothing here applies mixins.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface ModifyConstant {
    String[] method();

    Constant[] constant();

    boolean remap() default true;
}
