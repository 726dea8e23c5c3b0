// Stand-in for Minecraft 1.21.11: a position or direction in the world.
package net.minecraft.world.phys;

public class Vec3 {

    public final double x;

    public final double y;

    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 add(Vec3 other) {
        return new Vec3(x + other.x, y + other.y, z + other.z);
    }

    public Vec3 subtract(Vec3 other) {
        return new Vec3(x - other.x, y - other.y, z - other.z);
    }

    public Vec3 scale(double factor) {
        return new Vec3(x * factor, y * factor, z * factor);
    }

    public double lengthSqr() {
        return x * x + y * y + z * z;
    }

    public Vec3 normalize() {
        // A zero vector gives NaN here, where the game's normalize gives the zero vector back.
        return scale(1.0D / Math.sqrt(lengthSqr()));
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
