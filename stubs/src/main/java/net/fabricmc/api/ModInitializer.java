// Stand-in for Fabric Loader's API: the main entrypoint. Not Fabric's code.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
