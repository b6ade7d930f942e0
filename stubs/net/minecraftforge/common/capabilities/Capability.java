// Stand-in of the host: Forge's Capability, one per type name (see CapabilityManager).
package net.minecraftforge.common.capabilities;

public class Capability<T> {
    Capability() {}
}
