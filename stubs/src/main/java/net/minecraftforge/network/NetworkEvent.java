// Stand-in for Forge's network event: the context a packet handler gets.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

public class NetworkEvent {
    public static class Context {
        private boolean packetHandled;

        /** Runs the work on the receiving side's main thread, which is this one. */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            // Runs the work at once on the calling thread, unlike Forge, which queues it for the
            // main thread.
            work.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean handled) {
            packetHandled = handled;
        }
    }
}
