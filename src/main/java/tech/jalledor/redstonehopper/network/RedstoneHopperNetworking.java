/*
 * Networking setup point whose initialize method has an empty body.
 */
package tech.jalledor.redstonehopper.network;

public final class RedstoneHopperNetworking {
    private RedstoneHopperNetworking() {
    }

    public static void initialize() {
    }
}
