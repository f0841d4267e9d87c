package co.caldevo.library.service;

/**
 * Frames per second a watch face is drawn at.
 */
public enum FrameRate {
    FPS_30(30);

    final int fps;

    FrameRate(int fps) {
        this.fps = fps;
    }
}
