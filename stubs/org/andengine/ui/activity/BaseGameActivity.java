// Stand-in for AndEngine's BaseGameActivity: makes the engine from the game's options, lets the game set its
// content view, creates the game on the first resume, runs the engine between onResumeGame and onPauseGame,
// and hands accelerometer readings to a listener. Nothing is rendered.
package org.andengine.ui.activity;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.IRendererListener;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface, IRendererListener, SensorEventListener {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;
	private boolean mGameCreated;
	private IAccelerationListener mAccelerationListener;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = new Engine(this.onCreateEngineOptions());
		this.onSetContentView();
	}

	protected abstract void onSetContentView();

	@Override
	protected void onResume() {
		super.onResume();
		if (!this.mGameCreated) {
			this.mGameCreated = true;
			try {
				// These callbacks do nothing and the next step runs anyway. In AndEngine a step
				// starts only once the game calls the previous step's callback.
				this.onCreateResources(() -> { });
				this.onCreateScene(this.mEngine::setScene);
				this.onPopulateScene(this.mEngine.getScene(), () -> { });
			} catch (final Exception e) {
				throw new RuntimeException(e);
			}
		}
		this.onResumeGame();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.onPauseGame();
	}

	@Override
	public void onResumeGame() {
		this.mEngine.start();
	}

	@Override
	public void onPauseGame() {
		this.mEngine.stop();
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return this.mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public boolean enableAccelerationSensor(final IAccelerationListener pAccelerationListener) {
		final SensorManager sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
		final Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		this.mAccelerationListener = pAccelerationListener;
		return accelerometer != null && sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	public boolean disableAccelerationSensor() {
		((SensorManager) this.getSystemService(SENSOR_SERVICE)).unregisterListener(this);
		// Always true in this stub. AndEngine returns false when the device has no accelerometer.
		return true;
	}

	/**
	 * A reading is the push against gravity in the device's axes (x right, y up), so the pull towards the
	 * ground is its x turned round and, with the scene's y pointing down, its y as it is.
	 */
	@Override
	public void onSensorChanged(final SensorEvent pEvent) {
		this.mAccelerationListener.onAccelerationChanged(new AccelerationData(-pEvent.values[0], pEvent.values[1]));
	}

	/**
	 * Empty here, so onAccelerationAccuracyChanged is never called. AndEngine passes accuracy
	 * changes on to the acceleration listener.
	 */
	@Override
	public void onAccuracyChanged(final Sensor pSensor, final int pAccuracy) {
	}
}
