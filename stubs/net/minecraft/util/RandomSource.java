// Stand-in for Minecraft 1.21.11: the game's random numbers.
package net.minecraft.util;

import java.util.Random;

/**
 * Draws on java.util.Random, unlike the game, whose create() gives its own legacy generator.
 */
public class RandomSource {

    private final Random random = new Random();

    public static RandomSource create() {
        return new RandomSource();
    }

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    public int nextIntBetweenInclusive(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
