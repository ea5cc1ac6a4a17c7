/*
 * Each test drives the mixin through LoadingScreenExample: draw sets the progress and runs the
 * handler on a fresh screen, then the test checks screen pixels or the mixin's frame fields, read
 * by reflection.
 */
package com.pz.nyan_cat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

public class LoadingScreenExampleTest {
    private final LoadingScreenExample example;

    /**
     * JUnit makes a new instance per test, so each test starts with a fresh overlay and frame
     * state.
     */
    public LoadingScreenExampleTest() throws Exception {
        example = new LoadingScreenExample();
    }

    @Test
    public void replacesVanillaBarWithRainbowAndSprite() throws Exception {
        // With the bar from x 60 to 260, half progress ends the fill at 60 + 0.5 × 200.
        assertTrue(example.draw(0.5F));
        // The fill ends at x 160; stripes are rows 122 (red) to 127 (purple).
        assertEquals(0xFFFF0000, example.screen.getRGB(100, 122));
        assertEquals(0xFF6633FF, example.screen.getRGB(100, 127));
        assertEquals(0x40000000, example.screen.getRGB(200, 122));
        assertEquals(0x40000000, example.screen.getRGB(200, 127));
        assertEquals(0xFFFFFFFF, example.screen.getRGB(160, 118));
        // At half opacity, stripes and border fade with the overlay.
        example.opacity = 0.5F;
        example.draw(0.5F);
        assertEquals(0x9F, example.screen.getRGB(100, 122) >>> 24);
        assertEquals(0x9F, example.screen.getRGB(100, 120) >>> 24);
    }

    @Test
    public void drawsNoStripeOrSpriteAtZeroProgress() throws Exception {
        assertTrue(example.draw(0F));
        assertEquals(0x40000000, example.screen.getRGB(62, 122));
        // The transparent pixel above the bar's left edge shows that no sprite is drawn.
        assertEquals(0, example.screen.getRGB(60, 118));
    }

    @Test
    public void advancesFrameEvery80MsThroughAll12() throws Exception {
        Field lastFrameTime = example.field("lastFrameTime");
        Field currentFrame = example.field("currentFrame");
        // With a fresh timestamp, less than 80 ms has passed, so the frame stays 0.
        lastFrameTime.setLong(example.overlay, System.currentTimeMillis());
        example.draw(0.5F);
        assertEquals(0, currentFrame.getInt(example.overlay));
        for (int frame = 1; frame <= 12; frame++) {
            // Going back 81 ms passes the 80 ms step, so each draw advances one frame, wrapping
            // from 11 to 0 on the twelfth.
            lastFrameTime.setLong(example.overlay, System.currentTimeMillis() - 81);
            example.draw(0.5F);
            assertEquals(frame % 12, currentFrame.getInt(example.overlay));
        }
    }
}
