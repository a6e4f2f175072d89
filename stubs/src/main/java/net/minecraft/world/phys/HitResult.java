// Stand-in for Minecraft's hit result: what the client's cross-hair points at.
package net.minecraft.world.phys;

public abstract class HitResult {
}
