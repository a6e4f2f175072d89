// Stand-in for Mixin's @Mutable annotation; nothing here applies mixins.
package org.spongepowered.asm.mixin;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Mutable {
}
