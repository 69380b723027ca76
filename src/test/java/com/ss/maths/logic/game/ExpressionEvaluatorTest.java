/*
 * Checks ExpressionEvaluator's integer arithmetic: * and / bind before + and -, and equal-rank
 * operators run left to right.
 */
package com.ss.maths.logic.game;

import static org.junit.Assert.assertEquals;

import app.listener.ExpressionEvaluator;

import org.junit.Test;

public class ExpressionEvaluatorTest {
    final ExpressionEvaluator evaluator = new ExpressionEvaluator();

    @Test
    public void multiplicationBindsTighterThanAddition() {
        assertEquals(14, evaluator.evaluate("2+3*4"));
        assertEquals(14, evaluator.evaluate("3*4+2"));
    }

    @Test
    public void subtractionAddsANegativeTerm() {
        assertEquals(2, evaluator.evaluate("8-3*2"));
        // 10-4-3 must give 3, so subtraction runs left to right; grouping from the right would
        // give 9.
        assertEquals(3, evaluator.evaluate("10-4-3"));
        assertEquals(-3, evaluator.evaluate("2-5"));
    }

    @Test
    public void divisionTruncatesEachTerm() {
        assertEquals(3, evaluator.evaluate("9/3"));
        // 7/2 truncates to 3 before the multiply, so the result is 6 rather than 7.
        assertEquals(6, evaluator.evaluate("7/2*2"));
    }
}
