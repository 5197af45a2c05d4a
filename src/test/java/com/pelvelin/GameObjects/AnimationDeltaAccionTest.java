/*
 * Checks that AnimationDeltaAccion adds the delta passed to time only between onRestart and
 * onStop, and that onRestart starts the total again from zero.
 */
package com.pelvelin.GameObjects;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AnimationDeltaAccionTest {

    @Test
    public void timeRunsOnlyBetweenRestartAndStop() {
        AnimationDeltaAccion animation = new AnimationDeltaAccion();
        assertEquals(0f, animation.time(1f), 0);
        assertFalse(animation.isAnimationOn());

        animation.onRestart();
        animation.time(1f);
        // 1 plus 0.5 gives 1.5.
        assertEquals(1.5f, animation.time(0.5f), 0.0001f);
        assertTrue(animation.isAnimationOn());

        animation.onStop();
        // While stopped the 2 is ignored and the total stays 1.5.
        assertEquals(1.5f, animation.time(2f), 0.0001f);
        assertFalse(animation.isAnimationOn());

        animation.onRestart();
        assertEquals(0.25f, animation.time(0.25f), 0.0001f);
    }
}
