/*
 * Builds a watch face by stacking image layers on the renderer that the base service supplies, and
 * listens to the application's data store for as long as the service lives. onCreate first gets
 * the face renderer and the frame renderer. It then loads each drawable through the frame renderer
 * and adds the background, dial, hour, minute, seconds and foreground layers in that order. The
 * data-store listener is registered only after every layer exists, and onDestroy removes it again.
 */
package de.telvaro.smartwatch.wear.squares.ui;

import co.caldevo.library.service.FrameRate;
import co.caldevo.library.service.CaldeVoService;
import co.caldevo.library.ui.face.layers.DrawableLayer;
import co.caldevo.library.ui.face.layers.HourHandLayer;
import co.caldevo.library.ui.face.layers.MinuteHandLayer;
import co.caldevo.library.ui.FrameRenderer;
import co.caldevo.library.ui.WatchFaceRenderer;
import co.caldevo.library.model.datastores.DataStoreListener;

import de.telvaro.smartwatch.wear.squares.WatchApplication;
import de.telvaro.smartwatch.wear.squares.data.DataStore;
import de.telvaro.smartwatch.wear.squares.ui.layers.DialLayer;
import de.telvaro.smartwatch.wear.squares.ui.layers.SecondsHandLayer;

import watchface.android.wear.planets.R;

public class PlanetsSmartWatchService extends CaldeVoService {

	private WatchFaceRenderer faceRenderer;
	private FrameRenderer frameDriver;
	private DrawableLayer backgroundLayer;

	private MinuteHandLayer minuteHandLayer;
	private HourHandLayer hourHandLayer;
	/**
	 * Package-private, unlike most of the other layer fields, so code in the same package can
	 * reach it; the same holds for dialLayer and dataStore.
	 */
	SecondsHandLayer secondsHandLayer;
	DialLayer dialLayer;
    private DrawableLayer foregroundLayer;
	
	DataStore dataStore;

    /**
     * Created with a reference to this service when the instance is constructed, before onCreate
     * runs, but attached to the store only at the end of onCreate.
     */
    private DataStoreListener dataListener = new SettingsChangeListener(this);
	
	public void onCreate() {
		super.onCreate();
		
		// set update modes for active/ambient mode
		setActiveFrameRate(FrameRate.FPS_30);
		// Ambient mode uses the same 30 frames per second as active mode rather than a lower rate.
		setAmbientFrameRate(FrameRate.FPS_30);
		
		faceRenderer = getWatchFaceRenderer();

		frameDriver = getFrameRenderer();

		// Must be assigned here because the registration at the end of this method and the removal
		// in onDestroy both dereference it.
		dataStore = WatchApplication.getInstance().getDataStore();
		
        // background layer
        backgroundLayer = new DrawableLayer();
        // Every image is loaded through the frame renderer obtained above, so getFrameRenderer has
        // to run before any layer is built.
        backgroundLayer.setActiveImage(frameDriver.loadDrawable(R.drawable.bg_active));
        backgroundLayer.setInactiveImage(frameDriver.loadDrawable(R.drawable.bg_inactive));
        faceRenderer.addLayer(backgroundLayer);

        // dial
        dialLayer = new DialLayer();
        faceRenderer.addLayer(dialLayer); 

        // the hour hand
        hourHandLayer = new HourHandLayer();
        hourHandLayer.setHandImage(frameDriver.loadDrawable(R.drawable.hour_hand));
        faceRenderer.addLayer(hourHandLayer);
        
        // the minute hand
        minuteHandLayer = new MinuteHandLayer();
        minuteHandLayer.setImage(frameDriver.loadDrawable(R.drawable.minute_hand));
        faceRenderer.addLayer(minuteHandLayer);

        // the seconds hand
        secondsHandLayer = new SecondsHandLayer();
        secondsHandLayer.setHandImage(frameDriver.loadDrawable(R.drawable.seconds_hand));
        secondsHandLayer.setShowInAmbient(false); // show in interactive mode only
        faceRenderer.addLayer(secondsHandLayer);
        
        foregroundLayer = new DrawableLayer();
        foregroundLayer.setActiveImage(frameDriver.loadDrawable(R.drawable.screw_active));
        foregroundLayer.setInactiveImage(frameDriver.loadDrawable(R.drawable.burn_middle));
        faceRenderer.addLayer(foregroundLayer);
        // Registered last, after every layer field has been assigned, so any callback that reads
        // those fields finds them set.
        dataStore.addListener(dataListener);
        
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate, so the store stops calling into this destroyed
		// service.
		dataStore.removeListener(dataListener);
	}
}
