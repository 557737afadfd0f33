// Stand-in for Fabric Loader's API: the client entrypoint. Not Fabric's code.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
