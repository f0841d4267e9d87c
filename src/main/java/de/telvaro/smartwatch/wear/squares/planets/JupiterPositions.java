/*
 * Fixed lookup table from long keys to double values, built once in a static initializer through
 * an anonymous HashMap subclass. There are 37 entries; keys rise in equal steps of 5,184,000,000,
 * and each value exceeds the previous by between about 4.5 and 5.0, running from 104.920 to
 * 273.510. Lookups must use a key exactly as listed: get returns null for any other key, and this
 * class does no interpolation between entries. The map is public and modifiable, so every caller
 * shares the same contents.
 */
package de.telvaro.smartwatch.wear.squares.planets;

import java.util.HashMap;

public class JupiterPositions {
    public static final HashMap<Long, Double> positions;

    static {
        positions = new HashMap<Long, Double>() {{
            put(1388534400000l, 104.920);
            put(1393718400000l, 109.910);
            put(1398902400000l, 114.860);
            put(1404086400000l, 119.760);
            put(1409270400000l, 124.630);
            put(1414454400000l, 129.470);
            put(1419638400000l, 134.260);
            put(1424822400000l, 139.020);
            put(1430006400000l, 143.750);
            put(1435190400000l, 148.450);
            put(1440374400000l, 153.120);
            put(1445558400000l, 157.760);
            put(1450742400000l, 162.390);
            put(1455926400000l, 166.990);
            put(1461110400000l, 171.570);
            put(1466294400000l, 176.140);
            put(1471478400000l, 180.700);
            put(1476662400000l, 185.250);
            put(1481846400000l, 189.790);
            put(1487030400000l, 194.320);
            put(1492214400000l, 198.860);
            put(1497398400000l, 203.390);
            put(1502582400000l, 207.940);
            put(1507766400000l, 212.490);
            put(1512950400000l, 217.050);
            put(1518134400000l, 221.620);
            put(1523318400000l, 226.210);
            put(1528502400000l, 230.810);
            put(1533686400000l, 235.440);
            put(1538870400000l, 240.090);
            put(1544054400000l, 244.770);
            put(1549238400000l, 249.480);
            put(1554422400000l, 254.220);
            put(1559606400000l, 258.990);
            put(1564790400000l, 263.790);
            put(1569974400000l, 268.630);
            put(1575158400000l, 273.510);
        }};
    }

}
