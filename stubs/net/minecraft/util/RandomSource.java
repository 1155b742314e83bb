// Stand-in for Minecraft's random source.
package net.minecraft.util;

import java.util.Random;

public class RandomSource extends Random {
    public static RandomSource m_216327_() {
        return new RandomSource();
    }

    public void m_188584_(long seed) {
        setSeed(seed);
    }
}
