// Stand-in for Fabric Loader's API: the two sides. Not Fabric's code.
package net.fabricmc.api;

public enum EnvType { CLIENT, SERVER }
