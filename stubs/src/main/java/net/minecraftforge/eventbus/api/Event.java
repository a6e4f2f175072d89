// Stand-in for Forge's event base class: a cancel flag that the bus reads.
package net.minecraftforge.eventbus.api;

public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Any event can be cancelled here; Forge throws UnsupportedOperationException for events not
     * marked cancelable.
     */
    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }
}
