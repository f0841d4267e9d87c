package de.telvaro.smartwatch.wear.squares.ui;

/**
 * A collection of constants for the used fonts available at assets/fonts.
 */
public final class Fonts {
    /** Helvetica Neue Regular */
    public static final String HELVETICA_NEUE_REGULAR = "fonts/HelveticaNeue-Regular.ttf";
    /** Helvetica Neue Thin */
    public static final String HELVETICA_NEUE_THIN = "fonts/HelveticaNeue-Thin.ttf";
    /** Helvetica Neue */
    public static final String HELVETICA_NEUE = "fonts/HelveticaNeue.ttf";

    /** Hide the default Constructor to prevent instantiation */
    private Fonts() {
    }
}
