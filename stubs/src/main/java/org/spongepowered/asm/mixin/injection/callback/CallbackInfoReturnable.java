// Stand-in for Mixin's callback info with a return value; setting one cancels.
package org.spongepowered.asm.mixin.injection.callback;

public class CallbackInfoReturnable<R> extends CallbackInfo {
    private R returnValue;

    public R getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(R value) {
        returnValue = value;
        cancel();
    }
}
