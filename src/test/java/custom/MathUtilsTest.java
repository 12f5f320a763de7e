/*
 * Checks MathUtils.round against fixed float inputs on both sides of zero.
 */
package custom;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Rounding half up, on both sides of zero. */
public class MathUtilsTest {

    @Test
    public void roundsHalfUpOnBothSidesOfZero() {
        assertEquals(3, MathUtils.round(2.5f));
        assertEquals(2, MathUtils.round(2.4f));
        assertEquals(-3, MathUtils.round(-2.7f));
        // Half up means toward positive infinity, so -2.5 rounds to -2, not -3.
        assertEquals(-2, MathUtils.round(-2.5f));
        assertEquals(-2, MathUtils.round(-2.2f));
    }
}
