// Stand-in for Minecraft 1.21.11: an axis-aligned box.
package net.minecraft.world.phys;

public class AABB {

    private final Vec3 min;

    private final Vec3 max;

    /**
     * Corners are kept as given, where the game sorts each axis into min and max.
     */
    public AABB(Vec3 min, Vec3 max) {
        this.min = min;
        this.max = max;
    }

    public AABB inflate(double amount) {
        Vec3 grow = new Vec3(amount, amount, amount);
        return new AABB(min.subtract(grow), max.add(grow));
    }

    public boolean intersects(AABB other) {
        return min.x < other.max.x && max.x > other.min.x
                && min.y < other.max.y && max.y > other.min.y
                && min.z < other.max.z && max.z > other.min.z;
    }
}
