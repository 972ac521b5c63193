/*
 * Each tap on the fan area sends fan control with the next gear, and the board's fan status sets
 * the gear label and the spin animation. The sequence runs 1, 2, 3, then 0, then wraps back to 1.
 */
package com.xj.hlmwn.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.xj.hlmwn.R;

import org.junit.Test;

/** Each tap on the fan asks the board for the next gear; the board's status shows it. */
public class FanTest extends AppTestBase {

    @Test
    public void tapsCycleGearsAndBoardStatusSpinsTheFan() throws Exception {
        Board board = startWithBoard();
        // Keeps frames running with the clock so the animation can start as time advances.
        runFramesAtClockPace();
        View fan = main.findViewById(R.id.iv_fan);
        TextView gear = main.findViewById(R.id.tv_fan);

        for (int next : new int[]{1, 2, 3}) {
            main.findViewById(R.id.fl_fan).performClick();
            assertEquals(next, board.expect("fan control").getIntValue("gear"));
            board.send("{\"cmd\":\"fan status\",\"type\":\"req\",\"gear\":" + next + "}");
            waitUntil("gear " + next, () -> gear.getText().toString().equals(String.valueOf(next)));
            // Gives the animation 50 ms to start.
            advance(50);
            assertTrue("the fan spins at gear " + next, fan.getAnimation() != null && fan.getAnimation().hasStarted());
        }

        main.findViewById(R.id.fl_fan).performClick();
        assertEquals(0, board.expect("fan control").getIntValue("gear"));
        board.send("{\"cmd\":\"fan status\",\"type\":\"req\",\"gear\":0}");
        waitUntil("the fan to stop", () -> fan.getAnimation() == null);
        // Gear 0 clears the animation and leaves the gear label empty.
        assertEquals("", gear.getText().toString());

        main.findViewById(R.id.fl_fan).performClick();
        // After 0 the next tap starts again at gear 1.
        assertEquals(1, board.expect("fan control").getIntValue("gear"));
    }
}
