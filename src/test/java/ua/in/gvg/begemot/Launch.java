/*
 * Prints the timer and record texts after each of three seconds of looper time; it is a smoke run
 * with no assertions.
 */
package ua.in.gvg.begemot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: runs the game for a few seconds and prints its clock and record (mvn -B -q test -Dtest=Launch). */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void run() {
		Game game = new Game();
		for (int second = 1; second <= 3; second++) {
			Game.idle(1);
			System.out.println("clock '" + game.text("textTimer") + "'  record '" + game.text("textRecord") + "'");
		}
	}
}
