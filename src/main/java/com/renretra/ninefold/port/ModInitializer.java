package com.renretra.ninefold.port;

/** A mod's entry point, which the loader finds as a service and calls once. */
public interface ModInitializer {

    void onInitialize();
}
