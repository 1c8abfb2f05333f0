/*
 * Checks MainActivity's game through the Game harness, which builds a fresh activity for each test
 * and drives it with taps at camera points, tilts and looper time. The checks read private fields
 * and then look at sounds played, preferences, started intents, dialogs and the Games log. (239,
 * 676) is the push button; the side buttons sit at x 435, at y 335 for login and leaderboard, 415
 * for vote, 495 for more apps, 575 for music, 655 for repeat and 735 for exit.
 */
package ua.in.gvg.begemot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.badlogic.gdx.physics.box2d.Body;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startBuildsTheSceneShowsTheRecordAndPlaysMusic() {
		Game game = new Game();
		// With no stored playerRecord the record text reads 60:59.
		assertEquals(44, game.activity.getEngine().getScene().getChildCount());
		assertEquals("60:59", game.text("textRecord"));
		assertTrue(((MediaPlayer) game.field("backMusic")).isPlaying());
		// The AdView must be at index 1 in the first child of the content view.
		ViewGroup frame = (ViewGroup) ((ViewGroup) game.activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(frame.getChildAt(1) instanceof AdView);
	}

	@Test
	public void clockShowsElapsedSeconds() {
		Game game = new Game();
		Game.idle(3);
		// The harness's extra 10 ms does not show: 3.01 s reads " 0: 3", and after 62 more seconds
		// 65 s reads " 1: 5", with minutes and seconds each padded to two places.
		assertEquals(" 0: 3", game.text("textTimer"));
		Game.idle(62);
		assertEquals(" 1: 5", game.text("textTimer"));
	}

	@Test
	public void tiltingLeftRollsTheBallsLeft() {
		Game game = new Game();
		// A +9.8 reading on x is what must pull every ball to the left of x 160 within 3 s.
		game.tilt(9.8f, 0);
		Game.idle(3);
		for (Entity ball : (Entity[]) game.field("mBallSprite")) {
			assertTrue(ball.getX() < 160);
		}
	}

	@Test
	public void pushPlaysItsSoundShowsTheBunAndOpensTheNoseFromHalfToOneSecond() {
		Game game = new Game();
		// Fetched before the press, so the same body is checked at every step.
		Body nose = game.field("bodyNose");
		game.tap(239, 676);
		assertTrue(shadowOf((SoundPool) game.field("sp")).wasResourcePlayed(R.raw.push));
		assertTrue(((Entity) game.field("mBulkaSprite")).isVisible());
		Game.idle(0.05);
		// Negative y points up on screen, so 50 ms after the press every ball must be rising
		// faster than 5 m/s.
		for (Body ball : (Body[]) game.field("body")) {
			assertTrue(ball.getLinearVelocity().y < -5);
		}
		// a second press within the cycle leaves its timing alone
		game.tap(239, 676);
		// Counted from the first press: closed at 0.45 s, open at 0.55 s and 0.95 s, closed again
		// at 1.05 s, which brackets the nose's open window to 0.5–1 s; mBegemot1Sprite must be
		// visible by 1.35 s.
		Game.idle(0.4);
		assertFalse(nose.isActive());
		Game.idle(0.1);
		assertTrue(nose.isActive());
		Game.idle(0.4);
		assertTrue(nose.isActive());
		Game.idle(0.1);
		assertFalse(nose.isActive());
		Game.idle(0.3);
		assertTrue(((Entity) game.field("mBegemot1Sprite")).isVisible());
	}

	@Test
	public void theOpenNoseCatchesABallFromBelowOnly() {
		Game game = new Game();
		game.tilt(-9.8f, 0);
		// The balls first settle for 2 s under the opposite tilt; after that each launch sets its
		// ball's position directly.
		Game.idle(2);
		Body[] bodies = game.field("body");
		Entity[] balls = game.field("mBallSprite");
		Entity[] collected = game.field("mCollectBalls");

		// closed: a ball rising into the nose goes on through it
		launch(bodies[0], 310, -2);
		Game.idle(0.3);
		// getY() + 15 < 295 means the ball went above y 295 and was still shown, so it was not
		// caught.
		assertTrue(balls[0].isVisible() && balls[0].getY() + 15 < 295);

		game.tap(239, 676);
		// 0.55 s after the press falls inside the 0.5–1 s window in which the nose is open.
		Game.idle(0.55);
		SoundPool sounds = game.field("sp");
		// Clears earlier sounds so that wasResourcePlayed can only see the drop sound of this
		// catch.
		shadowOf(sounds).clearPlayed();
		launch(bodies[0], 310, -2);
		// Ball 1 starts higher, at 262 px, and moves down, so it reaches the nose from above and
		// must not be caught.
		launch(bodies[1], 262, 2);
		Game.idle(0.3);
		assertFalse(balls[0].isVisible());
		// A caught ball makes its mCollectBalls slot fully opaque; a slot with no catch stays at
		// 0.4.
		assertEquals(1, collected[0].getAlpha(), 0);
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.drop));
		assertTrue(balls[1].isVisible() && balls[1].getY() + 15 > 262);
		assertEquals(0.4f, collected[1].getAlpha(), 0);
	}

	/** Puts a ball under the nose's middle at height y (pixels), moving up or down at speed metres a second. */
	private static void launch(Body ball, float y, float speed) {
		// Pixels are divided by 30 to get metres, so y 310 gives about 10.33; spin is cleared so
		// the ball's path is set only by the given speed.
		ball.setTransform(8, y / 30, 0);
		ball.setLinearVelocity(0, speed);
		ball.setAngularVelocity(0);
	}

	@Test
	public void tenCatchesEndTheGameAndANewRecordIsSavedAndSubmitted() {
		// The account must exist before the activity starts, so the connect made in onStart
		// succeeds and the score can be submitted.
		Game.addGoogleAccount();
		Game game = new Game();
		playToTheEnd(game);
		// a push during the end screen's reveal does not stop it
		game.tap(239, 676);
		String time = game.text("textTimer");
		// Right after the game ends, mMusicOnSprite is at x 600; the layout checks that follow
		// wait 2 s for the end screen.
		assertEquals(600, ((Entity) game.field("mMusicOnSprite")).getX(), 0);
		Game.idle(2);
		assertEquals(300, ((Entity) game.field("mWinLineSprite")).getY(), 0);
		assertEquals(time, game.text("textFinish"));
		assertEquals(38, ((Entity) game.field("mExitSprite")).getX(), 0);
		assertEquals(368, ((Entity) game.field("mMoreAppsSprite")).getX(), 0);
		// A cup at x 309 marks a new record; compare x 618 when the stored record stands.
		assertEquals(309, ((Entity) game.field("mCupSprite")).getX(), 0);
		int seconds = game.field("timePassed");
		assertEquals(seconds, PreferenceManager.getDefaultSharedPreferences(game.activity).getInt("playerRecord", 0));
		// The first line under the Games tag ends with a space and the seconds, as submitScore
		// logs them, and that is the same value saved as playerRecord.
		assertTrue(ShadowLog.getLogsForTag("Games").get(0).msg.endsWith(" " + seconds));
		// The clock stopped when the game ended and stays unchanged through the end screen.
		assertEquals(time, game.text("textTimer"));
	}

	@Test
	public void aSlowerGameKeepsTheStoredRecord() {
		// Ten catches take more than 5 s, so this stored record must be shown as " 0: 5" and kept.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("playerRecord", 5).commit();
		Game game = new Game();
		assertEquals(" 0: 5", game.text("textRecord"));
		playToTheEnd(game);
		Game.idle(2);
		assertEquals(618, ((Entity) game.field("mCupSprite")).getX(), 0);
		assertEquals(5, PreferenceManager.getDefaultSharedPreferences(game.activity).getInt("playerRecord", 0));
	}

	/** Presses the push button every 3 s until the tenth catch, and returns as that ends the game. */
	private static void playToTheEnd(Game game) {
		// Caps the run at 200 presses of 3 s each (30 ticks of 0.1 s), about 600 s of looper time;
		// mGameOver is checked after every tick, so the loop stops on the tick that ends the game.
		for (int press = 0; press < 200 && !(Boolean) game.field("mGameOver"); press++) {
			game.tap(239, 676);
			for (int tick = 0; tick < 30 && !(Boolean) game.field("mGameOver"); tick++) {
				Game.idle(0.1);
			}
		}
		assertEquals(10, (int) game.field("mCollectedBalls"));
	}

	@Test
	public void musicToggleSilencesTheGameAndTheChoiceOutlastsARestart() {
		Game game = new Game();
		// Turning music off must also store checkboxM as false.
		game.tap(435, 575);
		assertEquals(400, ((Entity) game.field("mMusicOffSprite")).getX(), 0);
		assertFalse(((MediaPlayer) game.field("backMusic")).isPlaying());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(game.activity).getBoolean("checkboxM", true));
		game.tap(239, 676);
		// With music off, a push also plays no sound.
		assertFalse(shadowOf((SoundPool) game.field("sp")).wasResourcePlayed(R.raw.push));
		// A second activity built after this one is destroyed shows that the music choice outlasts
		// the activity.
		game.controller.pause().stop().destroy();

		game = new Game();
		MediaPlayer music = game.field("backMusic");
		assertFalse(music.isPlaying());
		game.tap(435, 575);
		assertTrue(music.isPlaying());
		assertEquals(400, ((Entity) game.field("mMusicOnSprite")).getX(), 0);
		game.controller.pause();
		// With music on, pause stops playback and resume starts it again.
		assertFalse(music.isPlaying());
		game.controller.resume();
		assertTrue(music.isPlaying());
	}

	@Test
	public void exitClosesTheGame() {
		Game game = new Game();
		// Only checks that the activity is finishing.
		game.tap(435, 735);
		assertTrue(game.activity.isFinishing());
	}

	@Test
	public void repeatStartsAFreshGame() {
		Game game = new Game();
		// Repeat must both finish this activity and start a new MainActivity.
		game.tap(435, 655);
		assertTrue(game.activity.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(game.activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void moreAppsAndVoteOpenTheirStorePages() {
		Game game = new Game();
		game.tap(435, 495);
		Intent moreApps = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", moreApps.getDataString());
		game.tap(435, 415);
		assertEquals("market://details?id=ua.in.gvg.begemot", shadowOf(game.activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void loginSignsInOnlyWithAGoogleAccount() {
		Game game = new Game();
		// Without a Google account the posted connect fails, so the login sprite stays at x 400;
		// once an account exists, the 0.1 s idle delivers onConnected, the leaderboard sprite
		// moves to y 300 and the login sprite to x 3000.
		game.tap(435, 335);
		Game.idle(0.1);
		assertEquals(400, ((Entity) game.field("mLoginSprite")).getX(), 0);
		Game.addGoogleAccount();
		game.tap(435, 335);
		Game.idle(0.1);
		assertEquals(300, ((Entity) game.field("mLeaderboardSprite")).getY(), 0);
		assertEquals(3000, ((Entity) game.field("mLoginSprite")).getX(), 0);
	}

	@Test
	public void leaderboardOpensWhenSignedInAndElseSaysSo() {
		Game.addGoogleAccount();
		Game game = new Game();
		game.tap(435, 335);
		// Signed in from the connect made in onStart, so the tap starts the leaderboard intent for
		// a result, naming the leaderboard_leaderboard string.
		Intent leaderboard = shadowOf(game.activity).getNextStartedActivityForResult().intent;
		assertEquals(game.activity.getString(R.string.leaderboard_leaderboard),
				leaderboard.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
		// Back in the app, the button is tapped before the new connection is made.
		game.controller.pause().stop().start().resume();
		// Stopping clears the connected flag and the connect made on restart is still queued, so
		// this tap finds no signed-in client and must show the gamehelper_not_loged_in dialog.
		game.tap(435, 335);
		assertEquals(game.activity.getString(R.string.gamehelper_not_loged_in),
				shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
	}
}
