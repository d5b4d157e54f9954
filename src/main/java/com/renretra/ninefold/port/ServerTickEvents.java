/*
 * Holds the end-of-tick event; MinecraftServer.tickServer hands each listener the server after
 * counting the tick.
 */
package com.renretra.ninefold.port;

import net.minecraft.server.MinecraftServer;

public final class ServerTickEvents {

    public static final Event<EndTick> END_SERVER_TICK = new Event<>();

    public interface EndTick {
        void onEndTick(MinecraftServer server);
    }
}
