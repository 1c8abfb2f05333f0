/*
 * Runs a single-screen physics game in which ten balls sit in a walled box. Each press of the main
 * button pushes every active ball away from a fixed point below the floor and briefly activates a
 * catching bar, and a ball that meets the bar from the accepted side is collected. AndEngine calls
 * onCreateEngineOptions, onCreateResources, onCreateScene and onPopulateScene in that order, so
 * textures, sounds, the physics world and the walls exist before the balls are built and attached.
 * Timers drive the stopwatch, the bar animation, ball collection and the end sequence, and they
 * share the counter field i and the game-over flag. At the end the best time is stored in shared
 * preferences and sent to the games leaderboard, and menu sprites are shown or hidden by moving
 * them into or out of the 480x800 camera.
 */
package ua.in.gvg.begemot;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.AutoWrap;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.util.HorizontalAlign;

import ua.in.gvg.begemot.google.service.GBaseGameActivity;

/**
 * Implements IAccelerationListener so device tilt replaces physics gravity; onSignInSucceeded and
 * onSignInFailed override hooks of GBaseGameActivity, which also supplies getGameHelper().
 */
public class MainActivity extends GBaseGameActivity implements IAccelerationListener {
	//---- Reclama ----
	private AdView adView;

	//---- SOUND ----
	private SoundPool sp;
	/**
	 * Sample IDs returned by SoundPool.load in onCreateScene; the push sound plays on the main
	 * button, and the drop sound plays on every other press, on each catch and on each
	 * end-sequence step.
	 */
	private int soundPush = 0;
	private int soundDrop = 0;
	private MediaPlayer backMusic;

	// ---- SETTINGS ----
	private SharedPreferences getPrefs;
	private SharedPreferences.Editor setPrefs;
	/**
	 * Switch loaded from the "checkboxM" preference; it gates the background music and every sound
	 * effect, not only the music.
	 */
	private boolean music = true;
	/**
	 * Best finishing time in seconds, read from "playerRecord"; a finish counts as a new record
	 * only when timePassed is strictly below it.
	 */
	private int pRecord = 0;

	private Scene scene;
	private Camera mCamera;
	/**
	 * Fixed logical resolution in scene units. Every hard-coded coordinate below is in this
	 * 480x800 space, and an x of 600 or more puts a sprite outside the camera, which is how menu
	 * items are hidden.
	 */
	protected static final int CAMERA_WIDTH = 480;
	protected static final int CAMERA_HEIGHT = 800;
	
	/**
	 * Letter-wrap width shared by the timer, record and finish texts.
	 */
	private static final float AUTOWRAP_WIDTH = 90;

	/**
	 * Static, so each new instance launched by the repeat button replaces it in onCreateScene
	 * before onPopulateScene builds bodies in it.
	 */
	private static PhysicsWorld physicsWorld;

	/**
	 * Ball bodies, indexed in step with mBallSprite and mCollectBalls; a caught ball is found by
	 * comparing body references, so the three arrays must stay aligned.
	 */
	private Body[] body;
	/**
	 * Static box whose center is the origin of the push applied by the main button.
	 */
	private Body bodyBomb;
	/**
	 * Static catching bar tagged "nose"; it stays inactive except during the middle steps of the
	 * animation, so balls can only hit it then.
	 */
	private Body bodyNose;
	/**
	 * Body last reported by preSolve as caught; HideBallTimeHandler reads it 0.1 s later to find
	 * which ball to collect.
	 */
	private Body mTouchBall;
	
	private TimerHandler ballTimerHandler;
	/**
	 * Non-null while the bar animation runs; the main button checks it so that a second press does
	 * not start an overlapping animation.
	 */
	private TimerHandler noseTimerHandler;
	private TimerHandler mTimerTimerHandler;
	private TimerHandler endGameTimerHandler;

	private Rectangle ground;
	private Rectangle roof;
	private Rectangle left;
	private Rectangle right;
	private Rectangle nose;
	private Rectangle bomb;

	/**
	 * Shared counter: it is the loop index in onPopulateScene and attachMySprites, the search
	 * index in HideBallTimeHandler and the step index of the finishGame sequence, so these uses
	 * must not overlap.
	 */
	private int i = 0;
	/**
	 * Current step, 0 to 4, of the bar animation in moveNoseTimeHandler; step 4 resets it to 0.
	 */
	private int nosePosition = 0;
	private float explosionConstant = 500.0f;

	/**
	 * One 1024x1024 atlas holds every image; each region is placed at its own pixel offset, and
	 * the regions must not overlap.
	 */
	private BitmapTextureAtlas mTexture;

	private ITextureRegion mFonTextureRegion;
	private ITextureRegion mButtonTextureRegion;
	private ITextureRegion mBall1TextureRegion;
	private ITextureRegion mBall2TextureRegion;
	private ITextureRegion mBall3TextureRegion;
	private ITextureRegion mBall4TextureRegion;
	private ITextureRegion mBall5TextureRegion;
	private ITextureRegion mBall6TextureRegion;
	private ITextureRegion mBall7TextureRegion;
	private ITextureRegion mBall8TextureRegion;
	private ITextureRegion mBall9TextureRegion;
	private ITextureRegion mBall10TextureRegion;
	private ITextureRegion mCupTextureRegion;
	private ITextureRegion mWinLineTextureRegion;
	private ITextureRegion mBegemot1TextureRegion, mBegemot2TextureRegion, mBegemot3TextureRegion, mBulkaTextureRegion;
	private ITextureRegion mMusicOnTextureRegion, mMusicOffTextureRegion, mExitTextureRegion, mMoreAppsTextureRegion,
			mRepeatTextureRegion, mVoteTextureRegion,mLoginTextureRegion,mLeaderboardTextureRegion;

	private Sprite mFonSprite;
	private Sprite mButtonSprite;
	/**
	 * mBallSprite holds the physics-driven balls in the box; mCollectBalls holds the matching
	 * indicator icons in the left column, whose alpha doubles as the collected flag.
	 */
	private Sprite[] mBallSprite;
	private Sprite[] mCollectBalls;
	private Sprite mWinLineSprite;
	private Sprite mCupSprite;
	private Sprite mBegemot1Sprite, mBegemot2Sprite, mBegemot3Sprite, mBulkaSprite;
	private Sprite mMusicOnSprite, mMusicOffSprite, mExitSprite, mMoreAppsSprite, mRepeatSprite, mVoteSprite,mLoginSprite,mLeaderboardSprite;

	/**
	 * Elapsed play time in whole seconds, advanced once per second by the stopwatch until
	 * mGameOver is set.
	 */
	private int timePassed=0;

	/**
	 * Recounted from scratch on each catch from the indicator alphas rather than incremented.
	 */
	private int mCollectedBalls = 0;
	/**
	 * Set once all ten balls are collected; it stops the stopwatch and blocks further collection.
	 */
	private boolean mGameOver = false;
	
	private Text textTimer, textRecord, textFinish;
	
	private Font mFont;
	private BitmapTextureAtlas mFontTexture;

	/**
	 * Scratch string reused by every place that formats a time.
	 */
	private String str;

	@Override
	public EngineOptions onCreateEngineOptions() {
		
        // Keeps the screen on and drops the title bar; requestWindowFeature must run before a
        // content view is set, which happens later in onSetContentView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // The device pixel size is used only to give the resolution policy the display's own
        // aspect ratio, so the surface fills the screen and the 480x800 camera is scaled to it.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(metrics.widthPixels, metrics.heightPixels), this.mCamera);
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		// Textures and the font must be loaded here, before onCreateScene builds sprites and texts
		// from their regions.
		this.loadGfx();

        // Load Preferences    /*************************/
        getPrefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        // read checkbox prefs
        music = getPrefs.getBoolean("checkboxM", true);
        // With no stored record the default 3659 is used, so the first finish below that value
        // counts as a record.
        pRecord = getPrefs.getInt("playerRecord", 3659);

		// Signals AndEngine to go on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
		
	
	}

	private void loadGfx() {

        // Asset names below are resolved under assets/gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        mTexture = new BitmapTextureAtlas(mEngine.getTextureManager(), 1024, 1024);

		// Each call copies one image into the atlas at the given pixel offset; the offsets are
		// laid out by hand, so a larger replacement image can overwrite its neighbour.
		mFonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "bg.jpg", 5, 5);
		mBall1TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "ball1.png", 5, 810);
		mBall2TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "ball2.png", 40, 810);
		mBall3TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "ball3.png", 75, 810);
		mBall4TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "ball4.png", 110, 810);
		mBall5TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "ball5.png", 145, 810);
		
		mButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "button.png", 180, 810);
		
		mBall6TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "ball6.png", 310, 810);
		mBall7TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "ball7.png", 345, 810);
		mBall8TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "ball8.png", 380, 810);
		mBall9TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "ball9.png", 415, 810);
		mBall10TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "ball10.png", 450, 810);
		
		mWinLineTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "winline.jpg", 490, 5);
		mCupTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "cup.png", 490, 260);
		
		mBegemot1TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "beg.png", 650, 260);
		mBegemot2TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "beg2.png", 825, 260);
		mBegemot3TextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "beg3.png", 490, 535);
		mBulkaTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "bulka.png", 670, 535);
		
		mExitTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "exit.png", 720, 535);
		mMoreAppsTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "moreapps.png", 795, 535);

		mMusicOnTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "musicon.png", 870, 535);
		mMusicOffTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "musicoff.png", 945, 535);
		
		mRepeatTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "repeat.png", 490, 810);
		mVoteTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "vote.png", 570, 810);
		mLoginTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "login.png", 650, 810);
		mLeaderboardTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(mTexture, this, "leaderboard.png", 725, 810);
		// Uploads the filled atlas; its regions can only be drawn after this.
		mTexture.load();

		// Builds a 256x256 font atlas for the BrushType face at size 44; every glyph drawn must
		// fit in that atlas.
		mFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256,
				256, TextureOptions.BILINEAR, Typeface.createFromAsset(
						this.getAssets(), "font/BrushType.ttf"), 44);
		this.mFont.load();
	
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		// Up to five sound effects can play at once on the music stream.
		sp = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		soundPush = sp.load(this, R.raw.push, 1);
		soundDrop = sp.load(this, R.raw.drop, 1);

		// Looping background track; it starts only in onResumeGame or from the music-on button,
		// and only when music is true.
		backMusic = MediaPlayer.create(this, R.raw.back);
		backMusic.setLooping(true);

		final VertexBufferObjectManager vertexBufferObjectManager = getVertexBufferObjectManager();
		// Each text holds at most 5 characters, exactly the "%2d:%2d" time format while minutes
		// stay below 100; textFinish starts at x 600, outside the camera, and finishGame moves it
		// in.
		textTimer = new Text(35, 120, mFont, "", 5, new TextOptions(AutoWrap.LETTERS, AUTOWRAP_WIDTH, HorizontalAlign.LEFT), vertexBufferObjectManager);
		textRecord = new Text(35, 190, mFont, "", 5, new TextOptions(AutoWrap.LETTERS, AUTOWRAP_WIDTH, HorizontalAlign.LEFT), vertexBufferObjectManager);
		textFinish = new Text(600, 190, mFont, "", 5, new TextOptions(AutoWrap.LETTERS, AUTOWRAP_WIDTH, HorizontalAlign.LEFT), vertexBufferObjectManager);
		// create Scene
		scene = new Scene();
		
		mFonSprite = new Sprite(0, 0, mFonTextureRegion,
				mEngine.getVertexBufferObjectManager());
		
		// The three poses share one position and are switched by visibility.
		mBegemot1Sprite = new Sprite(155, 226, mBegemot1TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mBegemot2Sprite = new Sprite(155, 226, mBegemot2TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mBegemot3Sprite = new Sprite(155, 226, mBegemot3TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mBulkaSprite = new Sprite(218, 416, mBulkaTextureRegion,
				mEngine.getVertexBufferObjectManager());
		// The win line and the cup start outside the camera at x 618, and finishGame moves them
		// in.
		mWinLineSprite = new Sprite(618, 416, mWinLineTextureRegion,
				mEngine.getVertexBufferObjectManager());
		mCupSprite = new Sprite(618, 416, mCupTextureRegion,
				mEngine.getVertexBufferObjectManager());
		
		// Each menu button grows on press with a click sound and acts on release; returning true
		// consumes the touch.
		mLoginSprite = new Sprite(400, 300, mLoginTextureRegion,
				mEngine.getVertexBufferObjectManager()){
		    @Override 
		     public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
		       float pTouchAreaLocalX, float pTouchAreaLocalY) {
		      switch (pSceneTouchEvent.getAction()) {
		      case TouchEvent.ACTION_DOWN:
		    	  mLoginSprite.setScale(1.1f);
		    	  if (music)sp.play(soundDrop, 1, 1, 0, 0, 1);
		       break;
		      case TouchEvent.ACTION_UP: 
		    	  mLoginSprite.setScale(1);
		    	  // loginToGoogle posts the sign-in request to the UI thread.
		    	  loginToGoogle();
		       break;
		      }
		      return true;
		     };
		    };
		// Starts at x 4000, outside the camera; onSignInSucceeded moves it into the login button's
		// place.
		mLeaderboardSprite = new Sprite(4000, 700, mLeaderboardTextureRegion,
				mEngine.getVertexBufferObjectManager()){
		    @Override 
		     public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
		       float pTouchAreaLocalX, float pTouchAreaLocalY) {
		      switch (pSceneTouchEvent.getAction()) {
		      case TouchEvent.ACTION_DOWN:
		    	  mLeaderboardSprite.setScale(1.1f);
		    	  if (music)sp.play(soundDrop, 1, 1, 0, 0, 1);
		       break;
		      case TouchEvent.ACTION_UP: 
		    	  mLeaderboardSprite.setScale(1);
		    	  showMyLeaderboard();
		       break;
		      }
		      return true;
		     };
		    };
		mExitSprite = new Sprite(400, 700, mExitTextureRegion,
				mEngine.getVertexBufferObjectManager()){
		    @Override 
		     public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
		       float pTouchAreaLocalX, float pTouchAreaLocalY) {
		      switch (pSceneTouchEvent.getAction()) {
		      case TouchEvent.ACTION_DOWN:
		    	  mExitSprite.setScale(1.1f);
		    	  if (music)sp.play(soundDrop, 1, 1, 0, 0, 1);
		       break;
		      case TouchEvent.ACTION_UP: 
		    	  mExitSprite.setScale(1);
		    	  // Closes the activity, whose onDestroy then releases the banner and the sound
		    	  // resources.
		    	  finish();
		       break;
		      }
		      return true;
		     };
		    };
		mRepeatSprite = new Sprite( 400, 620, mRepeatTextureRegion,
				mEngine.getVertexBufferObjectManager()){
		    @Override 
		     public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
		       float pTouchAreaLocalX, float pTouchAreaLocalY) {
		      switch (pSceneTouchEvent.getAction()) {
		      case TouchEvent.ACTION_DOWN:
		    	  mRepeatSprite.setScale(1.1f);
		    	  if (music)sp.play(soundDrop, 1, 1, 0, 0, 1);
		       break;
		      case TouchEvent.ACTION_UP: 
		    	  mRepeatSprite.setScale(1);
		    	  // Restarts by finishing this activity and launching a fresh instance, so all
		    	  // game state begins again from its field defaults.
		    	  finish();
		    	  startActivity(new Intent(MainActivity.this, MainActivity.class));
		       break;
		      }
		      return true;
		     };
		    };
		mMusicOnSprite = new Sprite( 400, 540, mMusicOnTextureRegion,
				mEngine.getVertexBufferObjectManager()){
		    @Override 
		     public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
		       float pTouchAreaLocalX, float pTouchAreaLocalY) {
		      switch (pSceneTouchEvent.getAction()) {
		      case TouchEvent.ACTION_DOWN:
		    	  mMusicOnSprite.setScale(1.1f);
		    	  if (music)sp.play(soundDrop, 1, 1, 0, 0, 1);
		       break;
		      case TouchEvent.ACTION_UP: 
		    	  mMusicOnSprite.setScale(1);
		    	  // Turning music off swaps the two buttons: the off button takes the on button's
		    	  // slot at (400, 540), and the on button moves outside the camera.
		    	  mMusicOnSprite.setPosition(600, 540);
		    	  mMusicOffSprite.setPosition(400, 540);
		        // write to prefs
		        setPrefs = getPrefs.edit();
		        // commit writes synchronously, so the choice is stored even if the activity closes
		        // right after.
		        setPrefs.putBoolean("checkboxM", false);
		        setPrefs.commit();
		        // Clearing music also silences every later sound effect, because each play call
		        // checks this flag.
		        music = false;
		        backMusic.pause();
		       break;
		      }
		      return true;
		     };
		    };
		mMoreAppsSprite = new Sprite( 400, 460, mMoreAppsTextureRegion,
				mEngine.getVertexBufferObjectManager()){
		    @Override 
		     public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
		       float pTouchAreaLocalX, float pTouchAreaLocalY) {
		      switch (pSceneTouchEvent.getAction()) {
		      case TouchEvent.ACTION_DOWN:
		    	  mMoreAppsSprite.setScale(1.1f);
		    	  if (music)sp.play(soundDrop, 1, 1, 0, 0, 1);
		       break;
		      case TouchEvent.ACTION_UP:
					mMoreAppsSprite.setScale(1);
					String url = "https://play.google.com/store/apps/developer?id=ExampleStudio";
					// Opens the link in whatever app handles ACTION_VIEW.
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				break;
		      }
		      return true;
		     };
		    };
		mVoteSprite = new Sprite( 400, 380, mVoteTextureRegion,
				mEngine.getVertexBufferObjectManager()){
		    @Override 
		     public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
		       float pTouchAreaLocalX, float pTouchAreaLocalY) {
		      switch (pSceneTouchEvent.getAction()) {
		      case TouchEvent.ACTION_DOWN:
		    	  mVoteSprite.setScale(1.1f);
		    	  if (music)sp.play(soundDrop, 1, 1, 0, 0, 1);
		       break;
		      case TouchEvent.ACTION_UP:
				mVoteSprite.setScale(1);
				// The market: scheme opens the store listing for this package.
				String url = "market://details?id=ua.in.gvg.begemot";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
		       break;
		      }
		      return true;
		     };
		    };
		mMusicOffSprite = new Sprite(600, 540, mMusicOffTextureRegion,
				mEngine.getVertexBufferObjectManager()){
		    @Override 
		     public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
		       float pTouchAreaLocalX, float pTouchAreaLocalY) {
		      switch (pSceneTouchEvent.getAction()) {
		      case TouchEvent.ACTION_DOWN:
		    	  mMusicOffSprite.setScale(1.1f);
		    	  if (music)sp.play(soundDrop, 1, 1, 0, 0, 1);
		       break;
		      case TouchEvent.ACTION_UP: 
		    	  mMusicOffSprite.setScale(1);
		    	  mMusicOnSprite.setPosition(400, 540);
		    	  mMusicOffSprite.setPosition(600, 540);
		        // write to prefs
		        setPrefs = getPrefs.edit();
		        setPrefs.putBoolean("checkboxM", true);
		        setPrefs.commit();
		        music = true;
		        // start resumes the paused player, or starts it if it has not played yet.
		        backMusic.start();
		       break;
		      }
		      return true;
		     };
		    };
		// Main action button; unlike the menu buttons, it shrinks on press.
		mButtonSprite = new Sprite(179, 616, mButtonTextureRegion,
				mEngine.getVertexBufferObjectManager()){
		    @Override 
		     public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
		       float pTouchAreaLocalX, float pTouchAreaLocalY) {
		      switch (pSceneTouchEvent.getAction()) {
		      case TouchEvent.ACTION_DOWN:
		    	  
		    	  mButtonSprite.setScale(0.9f);
		    	  if (music)sp.play(soundPush, 1, 1, 0, 0, 1);
		    	  
		    	  // Pushes each active ball straight away from the bomb's center with a fixed
		    	  // magnitude of 5000, whatever its distance. For a ball directly above the bomb
		    	  // the direction is (0, -1) and the force is (0, -5000).
		    	  for(int i=0; i<10; i++){
						
						if(body[i].isActive()&&body[i] != null ){
							
							Vector2 bodyPos = body[i].getWorldCenter();

							// direction and distance from explosion to player
							Vector2 force = new Vector2(0, 0);
							Vector2 bombPos = bodyBomb.getWorldCenter();
						        Vector2 dir = bodyPos.cpy().sub(bombPos);
						        dir = dir.nor(); // Normalize, in place

							float range = 5000.0f;
							force = force.add(dir.scl(range));
							
							// The force is applied at the center, so the ball gains no spin; the
							// true flag wakes a sleeping body.
							body[i].applyForce(force, bodyPos, true);
						}
						

					}
					// Starts the bar animation only when none is running; moveNoseTimeHandler sets
					// noseTimerHandler back to null at its last step.
					if (noseTimerHandler == null) {
						mBulkaSprite.setVisible(true);
						moveNoseTimeHandler();
					}
		       break;
		      case TouchEvent.ACTION_UP: 
		    	  mButtonSprite.setScale(1);
		    	  
		       break;
		      }
		      return true;
		     };
		    };
		    // attach prepare
		    scene.registerTouchArea(mButtonSprite);
		    // Every button is registered once here; later hiding works by moving sprites outside
		    // the camera, so the registrations never change.
		    scene.registerTouchArea(mExitSprite);
		    scene.registerTouchArea(mMoreAppsSprite);
		    scene.registerTouchArea(mMusicOnSprite);
		    scene.registerTouchArea(mMusicOffSprite);
		    scene.registerTouchArea(mRepeatSprite);
		    scene.registerTouchArea(mVoteSprite);
		    scene.registerTouchArea(mLoginSprite);
		    scene.registerTouchArea(mLeaderboardSprite);
		    // Begemot
		    mBegemot2Sprite.setVisible(false);
		    mBegemot3Sprite.setVisible(false);
		    mBulkaSprite.setVisible(false);
		    // SETTINGS
	        if 	(music){
        	// Puts the active toggle at (400, 540) and parks the other one outside the camera.
        	mMusicOnSprite.setPosition(400, 540);
        	mMusicOffSprite.setPosition(600, 600);	
	        } else {
        	mMusicOnSprite.setPosition(600, 600);
        	mMusicOffSprite.setPosition(400, 540);
	        }
		    
		    // create own Physics
		 	physicsWorld = new PhysicsWorld(new Vector2(0, 1.6f), false);
		 	// Only preSolve acts. Disabling a contact there affects just that one step, which is
		 	// how the bar lets balls through from one side.
		 	physicsWorld.setContactListener(new ContactListener() {
				@Override
				public void beginContact(Contact contact) {
					
				}
				@Override
				public void endContact(Contact contact) {
					
				}
				// the nose only collides with balls coming from above; a caught ball is collected
				@Override
		         public void preSolve(Contact contact, Manifold oldManifold) {
		        	// The contact is kept only if the other body's y, scaled by 30, exceeds the
		        	// bar's by at least 14.5. With the bar at 286 and a ball at 305 the difference
		        	// is -19, so the ball is caught; with the ball at 295 it is -9, so the contact
		        	// is disabled and the ball passes through.
		        	if (contact.getFixtureA().getBody().getUserData() == "nose"  && contact.getFixtureB() != null){
						 if(((contact.getFixtureA().getBody().getPosition().y)*30) - ((contact.getFixtureB().getBody().getPosition().y)*30) > -14.5){
							 contact.setEnabled(false);
						 } else{
							 if(contact.getFixtureB().getBody() != null){
								 // preSolve runs on every step a contact persists, so a ball held
								 // against the bar schedules a new 0.1 s timer on each step, and
								 // only the last caught body is kept.
								 mTouchBall = contact.getFixtureB().getBody();
								 if (music)sp.play(soundDrop, 1, 1, 0, 0, 1);
								 HideBallTimeHandler();
							 }
							 
						 }
					 }
		        	// Mirror of the check above for when the bar is fixture B.
		        	if (contact.getFixtureB().getBody().getUserData() == "nose"  && contact.getFixtureA() != null){
						 if(((contact.getFixtureB().getBody().getPosition().y)*30) - ((contact.getFixtureA().getBody().getPosition().y)*30) > -14.5){
							 contact.setEnabled(false);
						 } else{
							 if(contact.getFixtureA().getBody() != null){
								 mTouchBall = contact.getFixtureA().getBody();
								 if (music)sp.play(soundDrop, 1, 1, 0, 0, 1);
								 HideBallTimeHandler();
							 }
							 
						 }
					 }
		        	
		        	
		        }
		        @Override
		        public void postSolve(Contact contact, ContactImpulse impulse) {

		        }
		    });

			// Registering the world on the scene steps the simulation with each scene update.
			scene.registerUpdateHandler(physicsWorld);
			// The walls must exist before onPopulateScene, where attachMySprites attaches their
			// rectangles.
			createWalls();

			// Formats seconds as space-padded minutes and seconds; for example, 125 gives " 2: 5".
			str = String.format("%2d", pRecord/60)+":" + String.format("%2d", pRecord%60);
			textRecord.setText(str);
			// Starts the stopwatch as soon as the scene is ready, before any button press.
			SecundomerTimeHandler();
			// Hands the scene to the engine, which then calls onPopulateScene.
			pOnCreateSceneCallback.onCreateSceneFinished(scene);
	        
	}

	private void createWalls() {

		// Zero density, elasticity and friction; static bodies do not use density in any case.
		final FixtureDef Wall_FIX = PhysicsFactory.createFixtureDef(0, 0, 0);

		// Box walls: the floor at y 550, the ceiling at 180 and the sides at x 130 and 350, all 2
		// units thick; the ball start positions from onPopulateScene lie inside this box.
		ground = new Rectangle(0, 550, CAMERA_WIDTH, 2, mEngine.getVertexBufferObjectManager());
		roof = new Rectangle(0, 180, CAMERA_WIDTH, 2, mEngine.getVertexBufferObjectManager());
		left = new Rectangle(130, 0, 2, CAMERA_HEIGHT, mEngine.getVertexBufferObjectManager());
		right = new Rectangle(350, 0, 2, CAMERA_HEIGHT, mEngine.getVertexBufferObjectManager());
		// The 60x2 bar spans x 210 to 270 at y 285, and the 30x30 bomb sits just below the floor
		// at y 555, centered on x 240.
		nose = new Rectangle(210, 285, 60, 2, mEngine.getVertexBufferObjectManager());
		bomb = new Rectangle(225, 555, 30, 30, mEngine.getVertexBufferObjectManager());

		PhysicsFactory.createBoxBody(physicsWorld, ground,
				BodyDef.BodyType.StaticBody, Wall_FIX);
		PhysicsFactory.createBoxBody(physicsWorld, roof,
				BodyDef.BodyType.StaticBody, Wall_FIX);
		PhysicsFactory.createBoxBody(physicsWorld, left,
				BodyDef.BodyType.StaticBody, Wall_FIX);
		PhysicsFactory.createBoxBody(physicsWorld, right,
				BodyDef.BodyType.StaticBody, Wall_FIX);
		bodyBomb = PhysicsFactory.createBoxBody(physicsWorld, bomb,
				BodyDef.BodyType.StaticBody, Wall_FIX);
		bodyNose = PhysicsFactory.createBoxBody(physicsWorld, nose,
				BodyDef.BodyType.StaticBody, Wall_FIX);

		// preSolve identifies the bar by this tag.
		bodyNose.setUserData("nose");  
		// Starts inactive, so balls pass through freely until the animation turns it on.
		bodyNose.setActive(false);
			
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		
		// Indicator sprites and ball sprites use the same textures and start positions; the
		// indicators are then moved to the left column.
		mBallSprite = new Sprite[10];
		mCollectBalls = new Sprite[10];

		mCollectBalls[0] = new Sprite(200, 250, mBall1TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mCollectBalls[1] = new Sprite(250, 250, mBall2TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mCollectBalls[2] = new Sprite(150, 250, mBall3TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mCollectBalls[3] = new Sprite(310, 250, mBall4TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mCollectBalls[4] = new Sprite(300, 250, mBall5TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mCollectBalls[5] = new Sprite(250, 300, mBall6TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mCollectBalls[6] = new Sprite(200, 300, mBall7TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mCollectBalls[7] = new Sprite(250, 330, mBall8TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mCollectBalls[8] = new Sprite(310, 350, mBall9TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mCollectBalls[9] = new Sprite(150, 350, mBall10TextureRegion,
				mEngine.getVertexBufferObjectManager());

		mBallSprite[0] = new Sprite(200, 250, mBall1TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mBallSprite[1] = new Sprite(250, 250, mBall2TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mBallSprite[2] = new Sprite(150, 250, mBall3TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mBallSprite[3] = new Sprite(310, 250, mBall4TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mBallSprite[4] = new Sprite(300, 250, mBall5TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mBallSprite[5] = new Sprite(250, 300, mBall6TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mBallSprite[6] = new Sprite(200, 300, mBall7TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mBallSprite[7] = new Sprite(250, 330, mBall8TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mBallSprite[8] = new Sprite(310, 350, mBall9TextureRegion,
				mEngine.getVertexBufferObjectManager());
		mBallSprite[9] = new Sprite(150, 350, mBall10TextureRegion,
				mEngine.getVertexBufferObjectManager());
		// Ball fixture
		final FixtureDef BALL_FIX  = PhysicsFactory.createFixtureDef(10, 0.2f, 0);

		body = new Body[10];
		
		// Indicator k goes to x 10, y 755 - 45k, so ball 0 sits at 755 and ball 9 at 350, each
		// drawn at 40% opacity until collected.
		for (i = 0; i < 10; i++) {
			mCollectBalls[i].setPosition(10, 755-i*45);
			mCollectBalls[i].setAlpha(0.4f);

			// The body takes its position and size from the ball sprite, so the sprite must
			// already be placed before this call.
			body[i] = PhysicsFactory.createCircleBody(physicsWorld,
					this.mBallSprite[i], BodyDef.BodyType.DynamicBody,BALL_FIX);

			// Copies the body's position to the sprite on each step, but not its rotation.
			physicsWorld.registerPhysicsConnector(new PhysicsConnector(
					this.mBallSprite[i], body[i], true, false));
		}
		
		// Attaching happens here because the ball sprites only exist from this point.
		attachMySprites();

		pOnPopulateSceneCallback.onPopulateSceneFinished();
		
	}

	/**
	 * Children are drawn in attach order. The walls go first, so the background drawn after them
	 * covers them; balls, menus and texts follow, and the cup comes last, on top.
	 */
	private void attachMySprites() {
		// Walls
		scene.attachChild(roof);
		scene.attachChild(left);
		scene.attachChild(right);
		scene.attachChild(nose);
		scene.attachChild(bomb);
		
		scene.attachChild(mFonSprite);
		scene.attachChild(mBegemot1Sprite);
		scene.attachChild(mBegemot2Sprite);
		scene.attachChild(mBegemot3Sprite);
		scene.attachChild(mButtonSprite);
		scene.attachChild(mBulkaSprite);
		
		for (i = 0; i < 10; i++) {
			scene.attachChild(mBallSprite[i]);
			scene.attachChild(mCollectBalls[i]);
		}
		
		scene.attachChild(mMusicOffSprite);
		scene.attachChild(mMusicOnSprite);

		scene.attachChild(mWinLineSprite);
		
		scene.attachChild(mExitSprite);
		scene.attachChild(mMoreAppsSprite);
		scene.attachChild(mRepeatSprite);
		scene.attachChild(mVoteSprite);
		scene.attachChild(mLoginSprite);
		scene.attachChild(mLeaderboardSprite);
		
		scene.attachChild(textTimer);
		scene.attachChild(textRecord);
		scene.attachChild(textFinish);
		scene.attachChild(mCupSprite);
	}

	@Override
	public void onPauseGame() {
		// Tilt input and music stop with the game; onResumeGame restarts the music only if it is
		// switched on.
		disableAccelerationSensor();
		if (music)backMusic.pause();
		super.onPauseGame();
	}

	@Override
	public void onResumeGame() {
		enableAccelerationSensor(this);
		if (music)backMusic.start();
		super.onResumeGame();
	}

	@Override
	public void onAccelerationAccuracyChanged(AccelerationData pAccelerationData) {
	}

	@Override
	public void onAccelerationChanged(AccelerationData pAccelerationData) {
		// Uses the raw x and y acceleration as gravity, replacing the initial (0, 1.6) as soon as
		// the sensor reports; the pooled vector is returned right after use.
		final Vector2 gravity = Vector2Pool.obtain(pAccelerationData.getX() , pAccelerationData.getY());

		physicsWorld.setGravity(gravity);
		Vector2Pool.recycle(gravity);

	}

	private void HideBallTimeHandler(){
		  // One-shot 0.1 s timer. It maps mTouchBall back to its index by scanning body, hides
		  // that ball, marks its indicator and recounts; the tenth collection ends the game.
		  getEngine().registerUpdateHandler(ballTimerHandler = new TimerHandler(0.1f, new ITimerCallback(){
		          @Override
		          public void onTimePassed(final TimerHandler pTimerHandler){
		    	if ( mTouchBall != null) {
		    		i=0;
		    		boolean theSame = false;
		    		if(!mGameOver){
		    			// i starts at 0 and rises until body[i] is the caught body.
		    			while (!theSame) {
		    				
		    				if(body[i] == mTouchBall){
		    					// Hiding the sprite and deactivating the body take the ball out of
		    					// both drawing and simulation.
		    					removeBall(mBallSprite[i]);
		    					mCollectBalls[i].setAlpha(1);
		    					theSame=true;
		    					// The count starts from zero: an indicator counts once its alpha
		    					// is 1 rather than 0.4, so a ball caught twice is not counted
		    					// twice.
		    					mCollectedBalls=0;
		    				
		    					for (int j = 0; j < 10; j++) {
		    						if (mCollectBalls[j].getAlpha() > 0.9f) mCollectedBalls++;
		    						// The count can only reach 10 at j = 9, after every indicator
		    						// has been checked.
		    						if (mCollectedBalls == 10) {
		    							
		    							mGameOver=true;
		    							// Hide menu
		    							mVoteSprite.setPosition(600f, 600f);
		    							mMoreAppsSprite.setPosition(600f, 600f);
		    							mRepeatSprite.setPosition(600f, 600f);
		    							mExitSprite.setPosition(600f, 600f);
		    							mMusicOnSprite.setPosition(600f, 600f);
		    							mMusicOffSprite.setPosition(600f, 600f);
		    							// finishGame uses i as its step counter, so i is reset to
		    							// 0 first.
		    							i=0;
		    							finishGame();
										
									}
								}
		    					
		    					
		    				} else {
		    					i++;
		    				}
		    			}
		    		 
		    		}
		    		 
		    	}
		         	
		          }
		    }));
		  }

	/**
	 * Deactivates mTouchBall rather than a body found from the sprite, so it must be called while
	 * mTouchBall still refers to the same ball.
	 */
	void removeBall(Sprite sBall){
		 sBall.setVisible(false);
		  mTouchBall.setActive(false);
		  
	     }

	/**
	 * Plays the bar animation in 0.25 s steps. Step 0 shows the second pose, step 1 the third pose
	 * with the bar body active, step 2 holds, step 3 returns to the second pose with the bar
	 * inactive, and step 4 shows the resting pose, so the bar is live for about 0.5 s.
	 */
	private void moveNoseTimeHandler(){
		  getEngine().registerUpdateHandler(this.noseTimerHandler = new TimerHandler(0.25f, new ITimerCallback() {
		          @Override
		          public void onTimePassed(final TimerHandler pTimerHandler){
		        	  switch(nosePosition) {
		              case 0:
		                  // Auto-reset keeps the timer firing every 0.25 s until step 4 turns it
		                  // off.
		                  pTimerHandler.setAutoReset(true);    
		                  mBegemot1Sprite.setVisible(false);
		                  mBegemot2Sprite.setVisible(true);
		                  mBegemot3Sprite.setVisible(false);
		                  nosePosition++;
		                  mBulkaSprite.setVisible(false);
		                  break;
		              case 1:
		                  mBegemot1Sprite.setVisible(false);
		                  mBegemot2Sprite.setVisible(false);
		                  mBegemot3Sprite.setVisible(true);
		                  bodyNose.setActive(true);
		                  mBulkaSprite.setVisible(false);
		                  nosePosition++;
		                  break;
		              case 2:
		            	  nosePosition++;
		                  break;
		              case 3:
		                  mBegemot1Sprite.setVisible(false);
		                  mBegemot2Sprite.setVisible(true);
		                  mBegemot3Sprite.setVisible(false);
		                  bodyNose.setActive(false);
		                  nosePosition++;
		                  break;
		              case 4:
		                  mBegemot1Sprite.setVisible(true);
		                  mBegemot2Sprite.setVisible(false);
		                  mBegemot3Sprite.setVisible(false);
		                  pTimerHandler.setAutoReset(false);
		                  // Resetting both values lets the next button press start a new
		                  // animation.
		                  nosePosition = 0;
		                  noseTimerHandler = null;
		                  break;
		              default:
		                  break;
		          }        	   
		              
		          }
			 }));
		  }

	/**
	 * Stopwatch that ticks once per second; the text updates only while the game runs, and the
	 * timer stops after the first tick that sees mGameOver.
	 */
	private void SecundomerTimeHandler(){
		  getEngine().registerUpdateHandler(this.mTimerTimerHandler = new TimerHandler(1f, new ITimerCallback() {
		          @Override
		          public void onTimePassed(final TimerHandler pTimerHandler){
		        	 pTimerHandler.setAutoReset(true);
		        	 if(!mGameOver){
		        		timePassed++;
		        	    str = String.format("%2d", timePassed/60)+":" + String.format("%2d", timePassed%60);
		        	    textTimer.setText(str);
		        	 } else{
		        		 pTimerHandler.setAutoReset(false);
		        	 }
		          }
			 }));
		  }
	
	private void finishGame(){
		  // End sequence in 0.25 s steps driven by the shared i: the win line, then the final
		  // time, then the exit, repeat, vote and more-apps buttons, then the record check at step
		  // 6.
		  getEngine().registerUpdateHandler(this.endGameTimerHandler = new TimerHandler(0.25f, new ITimerCallback() {
		          @Override
		          public void onTimePassed(final TimerHandler pTimerHandler){
		        	 pTimerHandler.setAutoReset(true);
		        	 
		        	  switch(i) {
		              case 0:
		            	  if (music)sp.play(soundDrop, 1, 1, 0, 0, 1);
		                  mWinLineSprite.setPosition(0, 300f);
		                  i++;
		                  break;
		              case 1:
		            	  if (music)sp.play(soundDrop, 1, 1, 0, 0, 1);
		            	  	// Uses the same formatting as the stopwatch to show the final time.
		            	  	str = String.format("%2d", timePassed/60)+":" + String.format("%2d", timePassed%60);
		            	    textFinish.setText(str);
		            	    textFinish.setPosition(200f, 350f);
		                  i++;
		                  break;
		              case 2:
		            	  if (music)sp.play(soundDrop, 1, 1, 0, 0, 1);
		                  // The four buttons are spaced 110 units apart along one row at y 460.
		                  mExitSprite.setPosition(38f, 460f);
		                  i++;
		                  break;
		              case 3:
		            	  if (music)sp.play(soundDrop, 1, 1, 0, 0, 1);
		                  mRepeatSprite.setPosition(148f, 460f);
		                  i++;
		                  break;
		              case 4:
		            	  if (music)sp.play(soundDrop, 1, 1, 0, 0, 1);
		                  mVoteSprite.setPosition(258f, 460f);
		                  i++;
		                  break;
		              case 5:
		            	  if (music)sp.play(soundDrop, 1, 1, 0, 0, 1);
		            	  mMoreAppsSprite.setPosition(368f, 460f);
		                  i++;
		                  break;
		              case 6:
		            	  // The comparison is strict, so equalling the record neither shows the
		            	  // cup nor saves it; pRecord itself is not updated in memory.
		            	  if (timePassed < pRecord) {
		            		  if (music)sp.play(soundDrop, 1, 1, 0, 0, 1);
		            		  mCupSprite.setPosition(309f, 190f);
		            		  setPrefs = getPrefs.edit();
		            		  setPrefs.putInt("playerRecord", timePassed);
		            		  setPrefs.commit();
		            		  pTimerHandler.setAutoReset(false);
		            	  } else {
		            		  pTimerHandler.setAutoReset(false);
		            	  }
		            	  // Runs whether or not a record was set; loadScorestoLeaderboard compares
		            	  // against the old pRecord and sends the smaller time.
		            	  loadScorestoLeaderboard();
		            	  // Moves i to 7, which the default case ignores.
		            	  i++;
		                  break;
		              default:
		            	  
		                  break;
		          }        	   
		              
		          }
			 }));
		  }

	   @Override
	    protected void onSetContentView() {
		   
			// Builds the content view by hand so that an ad banner can overlay the render surface.
			final FrameLayout frameLayout = new FrameLayout(this);
			final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			
			
			// A transparent banner of standard size, requested as soon as it is created.
			this.adView = new AdView(this);
	        this.adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
	        this.adView.setAdSize(AdSize.BANNER);
	        this.adView.setBackgroundColor(Color.TRANSPARENT);
	        
			// The banner wraps its content and is pinned top-center over the game.
			final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);

		    AdRequest adRequest = new AdRequest.Builder().build();
		    this.adView.loadAd(adRequest);
			
			
		       // AndEngine's render surface fills the layout; the ad view is added after it so it
		       // is drawn on top.
		       this.mRenderSurfaceView = new RenderSurfaceView(this);
		       this.mRenderSurfaceView.setRenderer(mEngine, this);
				final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
				frameLayout.addView(this.adView, adViewLayoutParams);
			
			this.setContentView(frameLayout, frameLayoutLayoutParams);
		}
	   
	    @Override
		public void onResume() {
			super.onResume();
			// Forwards the activity lifecycle to the banner so it pauses and resumes along with
			// the activity.
			this.adView.resume();
		}

	    @Override
		public void onPause() {
			super.onPause();
			this.adView.pause();
		}

	    @Override
		public void onDestroy() {
	        // Releases the banner, the music player and the sound pool created in onSetContentView
	        // and onCreateScene.
	        this.adView.destroy();
	        backMusic.release();
	        sp.release();
	        super.onDestroy();
		}
	    
		/**
		 * Opens the leaderboard screen when signed in and otherwise shows a not-signed-in dialog;
		 * the work is posted to the UI thread, and the catch covers only the posting.
		 */
		void showMyLeaderboard() {
			 try {
			  runOnUiThread(new Runnable() {
			   @Override public void run() {
			    if (getGameHelper().isSignedIn()) {
			     startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getGameHelper().getApiClient(),getResources().getString(R.string.leaderboard_leaderboard) ), 0);
			    }
			    else getGameHelper().makeSimpleDialog(getResources().getString(R.string.gamehelper_not_loged_in));
			   }
			  });
			 } catch (Exception e) {
			  e.printStackTrace();
			 }
			}
		/**
		 * Starts interactive sign-in on the UI thread unless already signed in.
		 */
		void loginToGoogle() {
			 try {
			  runOnUiThread(new Runnable() {
			   @Override public void run() {
			    if (!getGameHelper().isSignedIn()){
					getGameHelper().beginUserInitiatedSignIn();
					}
			   }
			  });
			 } catch (Exception e) {
			  e.printStackTrace();
			 }
			}
		/**
		 * Sends the smaller of the new time and the stored record: timePassed 80 with pRecord 95
		 * sends 80, while 120 sends 95. Nothing is sent when not signed in.
		 */
		void loadScorestoLeaderboard() {
			 try {
			  runOnUiThread(new Runnable() {
			   @Override public void run() {
			    if (getGameHelper().isSignedIn())
			    	if (timePassed < pRecord) Games.Leaderboards.submitScore(getGameHelper().getApiClient(),getResources().getString(R.string.leaderboard_leaderboard), timePassed);
			    	else Games.Leaderboards.submitScore(getGameHelper().getApiClient(),getResources().getString(R.string.leaderboard_leaderboard), pRecord);
			    }
			  });
			 } catch (Exception e) {
			  e.printStackTrace();
			  }
			}
		
	    @Override
	    public void onSignInSucceeded() {
	    	// The null check covers callbacks that arrive before the sprites exist; on success the
	    	// leaderboard button takes the login button's slot at (400, 300).
	    	if(mLeaderboardSprite!=null){
	    		mLeaderboardSprite.setPosition(400f, 300f);
	    		mLoginSprite.setPosition(3000f, 0f);
	    	}
	    }

	    @Override
	    public void onSignInFailed() {
	    	// Reverse swap: the login button returns to (400, 300), and the leaderboard button
	    	// moves outside the camera.
	    	if(mLeaderboardSprite!=null){
	    		mLeaderboardSprite.setPosition(3000f, 0f);
	    		mLoginSprite.setPosition(400f, 300f);
	    	}
	    }
	   
}
