package ua.in.gvg.begemot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startBuildsTheSceneShowsTheRecordAndPlaysMusic() {
		Game game = new Game();
		assertEquals(44, game.activity.getEngine().getScene().getChildCount());
		assertEquals("60:59", game.text("textRecord"));
		assertTrue(((MediaPlayer) game.field("backMusic")).isPlaying());
		ViewGroup frame = (ViewGroup) ((ViewGroup) game.activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(frame.getChildAt(1) instanceof AdView);
	}

	@Test
	public void clockShowsElapsedSeconds() {
		Game game = new Game();
		Game.idle(3);
		assertEquals(" 0: 3", game.text("textTimer"));
		Game.idle(62);
		assertEquals(" 1: 5", game.text("textTimer"));
	}
}
