/*
 * Starts MainActivity through Robolectric's full setup path and gives tests a way to drive it and
 * read its private state. The constructor prepares the device first, because the activity needs
 * both things as it starts: a known length for the background music resource and an accelerometer
 * where the emulated device has none. Tests then move looper time with idle, send input with tilt
 * and tap, and read MainActivity's fields by reflection through field and text.
 */
package ua.in.gvg.begemot;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/** Runs MainActivity under Robolectric as Android launches it, on a device with an accelerometer. */
final class Game {
	final ActivityController<MainActivity> controller;
	final MainActivity activity;

	Game() {
		Context context = RuntimeEnvironment.getApplication();
		// MediaInfo(60000, 0) gives the back resource a 60 000 ms duration and no preparation
		// delay, so the player can prepare and play under Robolectric.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://ua.in.gvg.begemot/" + R.raw.back),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
			shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		}
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		// Runs whatever the start posted within its first 10 ms of looper time; the tests count
		// their idle time from here.
		idle(0.01);
	}

	/** An accelerometer reading, in the device's axes. */
	void tilt(float x, float y) {
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// The z axis is always 0; the timestamp comes from the elapsed clock, which moves only as
		// idle advances the looper.
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, 0}).setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	/**
	 * Static, so it can run before a Game exists; connect checks for the account only when its
	 * posted task runs, so an account added later affects only later connects.
	 */
	static void addGoogleAccount() {
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("player@example.com", "com.google"));
	}

	static void idle(double seconds) {
		// Runs every task that falls due, such as engine ticks and posted sign-in results; seconds
		// become whole milliseconds, so 0.05 gives 50 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** A press and release at camera point (x, y), in view pixels on the content view. */
	void tap(float x, float y) {
		View content = activity.findViewById(android.R.id.content);
		// Assumes a 480 by 800 camera and undoes the engine's view-to-camera scaling: on a 960 by
		// 1600 view, (239, 676) becomes (478, 1352).
		float viewX = x * content.getWidth() / 480f;
		float viewY = y * content.getHeight() / 800f;
		long now = SystemClock.uptimeMillis();
		// Down and up share one timestamp, so a tap takes no looper time.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent event = MotionEvent.obtain(now, now, action, viewX, viewY, 0);
			content.dispatchTouchEvent(event);
			// obtain takes the event from the platform pool, so each one is recycled once it has
			// been dispatched.
			event.recycle();
		}
	}

	@SuppressWarnings("unchecked")
	<T> T field(String name) {
		try {
			Field field = MainActivity.class.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(activity);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	String text(String name) {
		// The named field must hold an AndEngine Text, or the cast throws.
		return ((org.andengine.entity.text.Text) field(name)).getText().toString();
	}
}
