// Stand-in for Mixin's callback info: a cancel flag.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfo {
    private boolean cancelled;

    public void cancel() {
        // Never refuses; Mixin throws when the injector is not cancellable.
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
