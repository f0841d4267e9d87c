/*
 * Holds asset paths of three Helvetica Neue font files as constants; the private constructor stops
 * the class from being instantiated.
 */
package de.telvaro.smartwatch.mobile.squares.base;

public final class Fonts {
    private Fonts() {
    }

    public final static String HELVETICA_NEUE_THIN = "fonts/HelveticaNeue-Thin.ttf";
    public final static String HELVETICA_NEUE = "fonts/HelveticaNeue.ttf";
    public final static String HELVETICA_NEUE_REGULAR = "fonts/HelveticaNeue-Regular.ttf";
}
