/*
 * Holds fixed tables of sampled angles for eight planets, each paired with a scaled drawable, and
 * turns a timestamp into an angle by interpolating between the two samples around it. Everything
 * is built once during class initialization. SCALED_DRAWABLE is created first from the application
 * instance, then each Planet constant gets its drawable and a varargs array of Position samples,
 * and then ALL_PLANETS collects the constants. Callers read a Planet's drawable and call
 * getCurrentAngle with a timestamp in the same unit as the sample dates, while getPositions
 * exposes the raw samples as a map. Angles are treated as points on a 360 circle, and a fall in
 * angle between neighbours counts as one forward wrap.
 */
package de.telvaro.smartwatch.wear.squares.planets;

import java.util.HashMap;

import android.graphics.drawable.Drawable;

import co.caldevo.library.ui.ScaledDrawable;

import de.telvaro.smartwatch.wear.squares.WatchApplication;

import watchface.android.wear.planets.R;

/**
 * The class is final and its constructor is private, so it serves only as a holder of static
 * tables and nested types.
 */
public final class PlanetsPosition {
    /**
     * Static initializers run in textual order, so this field must stay above every Planet
     * constant, since each constant calls getScaledDrawable on it. Placed lower, it would still be
     * null at that point and class initialization would fail with a NullPointerException. Creating
     * it calls WatchApplication.getInstance(), so the first access to any field of this class
     * triggers that call.
     */
    private static final ScaledDrawable SCALED_DRAWABLE = ScaledDrawable.getInstance(WatchApplication.getInstance());

    /**
     * Blocks instantiation, since every field here is static.
     */
    private PlanetsPosition() {
    }

    /**
     * The samples for planets_ic_mercury. Dates ascend from 1388534400000 to 1577750400000, and
     * the first two are 864000000 apart, a finer step than in the other tables. Angles climb and
     * wrap past 360 back toward 0 many times, for example from 358.140015 to 52.799999.
     * getCurrentAngle relies on both the ascending dates and on each such drop being read as a
     * forward step.
     */
    public static final Planet MERCURY = new Planet(SCALED_DRAWABLE.getScaledDrawable(R.drawable.planets_ic_mercury),
            new Position(1388534400000l, 285.549988), new Position(1389398400000l, 317.630005), new Position(1390262400000l, 358.140015), new Position(1391126400000l, 52.799999), new Position(1391990400000l, 114.790001),
            new Position(1392854400000l, 166.869995), new Position(1393718400000l, 204.75), new Position(1394582400000l, 235.380005), new Position(1395446400000l, 262.98999), new Position(1396310400000l, 291.649994),
            new Position(1397174400000l, 324.950012), new Position(1398038400000l, 8.05), new Position(1398902400000l, 65.339996), new Position(1399766400000l, 126.620003), new Position(1400630400000l, 175.509995),
            new Position(1401494400000l, 211.369995), new Position(1402358400000l, 241.130005), new Position(1403222400000l, 268.579987), new Position(1404086400000l, 297.940002), new Position(1404950400000l, 332.670013),
            new Position(1405814400000l, 18.610001), new Position(1406678400000l, 78.080002), new Position(1407542400000l, 137.869995), new Position(1408406400000l, 183.600006), new Position(1409270400000l, 217.759995),
            new Position(1410134400000l, 246.770004), new Position(1410998400000l, 274.269989), new Position(1411862400000l, 304.440002), new Position(1412726400000l, 340.850006), new Position(1413590400000l, 29.790001),
            new Position(1414454400000l, 90.839996), new Position(1415318400000l, 148.460007), new Position(1416182400000l, 191.199997), new Position(1417046400000l, 223.960007), new Position(1417910400000l, 252.339996),
            new Position(1418774400000l, 280.070007), new Position(1419638400000l, 311.179993), new Position(1420502400000l, 349.570007), new Position(1421366400000l, 41.540001), new Position(1422230400000l, 103.440002),
            new Position(1423094400000l, 158.350006), new Position(1423958400000l, 198.399994), new Position(1424822400000l, 229.970001), new Position(1425686400000l, 257.869995), new Position(1426550400000l, 286.019989),
            new Position(1427414400000l, 318.190002), new Position(1428278400000l, 358.880005), new Position(1429142400000l, 53.759998), new Position(1430006400000l, 115.720001), new Position(1430870400000l, 167.570007),
            new Position(1431734400000l, 205.279999), new Position(1432598400000l, 235.839996), new Position(1433462400000l, 263.420013), new Position(1434326400000l, 292.140015), new Position(1435190400000l, 325.540009),
            new Position(1436054400000l, 8.84), new Position(1436918400000l, 66.32), new Position(1437782400000l, 127.519997), new Position(1438646400000l, 176.160004), new Position(1439510400000l, 211.880005),
            new Position(1440374400000l, 241.570007), new Position(1441238400000l, 269.019989), new Position(1442102400000l, 298.440002), new Position(1442966400000l, 333.279999), new Position(1443830400000l, 19.450001),
            new Position(1444694400000l, 79.059998), new Position(1445558400000l, 138.710007), new Position(1446422400000l, 184.199997), new Position(1447286400000l, 218.25), new Position(1448150400000l, 247.199997),
            new Position(1449014400000l, 274.720001), new Position(1449878400000l, 304.959991), new Position(1450742400000l, 341.50), new Position(1451606400000l, 30.68), new Position(1452470400000l, 91.82),
            new Position(1453334400000l, 149.240005), new Position(1454198400000l, 191.770004), new Position(1455062400000l, 224.429993), new Position(1455926400000l, 252.770004), new Position(1456790400000l, 280.529999),
            new Position(1457654400000l, 311.709991), new Position(1458518400000l, 350.269989), new Position(1459382400000l, 42.470001), new Position(1460246400000l, 104.400002), new Position(1461110400000l, 159.080002),
            new Position(1461974400000l, 198.949997), new Position(1462838400000l, 230.440002), new Position(1463702400000l, 258.309998), new Position(1464566400000l, 286.48999), new Position(1465430400000l, 318.75),
            new Position(1466294400000l, 359.630005), new Position(1467158400000l, 54.720001), new Position(1468022400000l, 116.650002), new Position(1468886400000l, 168.25), new Position(1469750400000l, 205.800003),
            new Position(1470614400000l, 236.289993), new Position(1471478400000l, 263.859985), new Position(1472342400000l, 292.619995), new Position(1473206400000l, 326.130005), new Position(1474070400000l, 9.64),
            new Position(1474934400000l, 67.300003), new Position(1475798400000l, 128.399994), new Position(1476662400000l, 176.800003), new Position(1477526400000l, 212.380005), new Position(1478390400000l, 242.020004),
            new Position(1479254400000l, 269.459991), new Position(1480118400000l, 298.940002), new Position(1480982400000l, 333.910004), new Position(1481846400000l, 20.290001), new Position(1482710400000l, 80.050003),
            new Position(1483574400000l, 139.550003), new Position(1484438400000l, 184.809998), new Position(1485302400000l, 218.740005), new Position(1486166400000l, 247.639999), new Position(1487030400000l, 275.160004),
            new Position(1487894400000l, 305.470001), new Position(1488758400000l, 342.160004), new Position(1489622400000l, 31.57), new Position(1490486400000l, 92.800003), new Position(1491350400000l, 150.029999),
            new Position(1492214400000l, 192.339996), new Position(1493078400000l, 224.910004), new Position(1493942400000l, 253.199997), new Position(1494806400000l, 280.98999), new Position(1495670400000l, 312.25),
            new Position(1496534400000l, 350.970001), new Position(1497398400000l, 43.400002), new Position(1498262400000l, 105.360001), new Position(1499126400000l, 159.820007), new Position(1499990400000l, 199.490005),
            new Position(1500854400000l, 230.899994), new Position(1501718400000l, 258.73999), new Position(1502582400000l, 286.959991), new Position(1503446400000l, 319.309998), new Position(1504310400000l, 0.38),
            new Position(1505174400000l, 55.68), new Position(1506038400000l, 117.580002), new Position(1506902400000l, 168.940002), new Position(1507766400000l, 206.320007), new Position(1508630400000l, 236.740005),
            new Position(1509494400000l, 264.290009), new Position(1510358400000l, 293.109985), new Position(1511222400000l, 326.709991), new Position(1512086400000l, 10.44), new Position(1512950400000l, 68.279999),
            new Position(1513814400000l, 129.289993), new Position(1514678400000l, 177.440002), new Position(1515542400000l, 212.889999), new Position(1516406400000l, 242.460007), new Position(1517270400000l, 269.910004),
            new Position(1518134400000l, 299.440002), new Position(1518998400000l, 334.529999), new Position(1519862400000l, 21.139999), new Position(1520726400000l, 81.029999), new Position(1521590400000l, 140.389999),
            new Position(1522454400000l, 185.410004), new Position(1523318400000l, 219.229996), new Position(1524182400000l, 248.080002), new Position(1525046400000l, 275.619995), new Position(1525910400000l, 305.98999),
            new Position(1526774400000l, 342.829987), new Position(1527638400000l, 32.459999), new Position(1528502400000l, 93.769997), new Position(1529366400000l, 150.809998), new Position(1530230400000l, 192.910004),
            new Position(1531094400000l, 225.380005), new Position(1531958400000l, 253.639999), new Position(1532822400000l, 281.450012), new Position(1533686400000l, 312.790009), new Position(1534550400000l, 351.679993),
            new Position(1535414400000l, 44.330002), new Position(1536278400000l, 106.32), new Position(1537142400000l, 160.550003), new Position(1538006400000l, 200.029999), new Position(1538870400000l, 231.360001),
            new Position(1539734400000l, 259.170013), new Position(1540598400000l, 287.440002), new Position(1541462400000l, 319.869995), new Position(1542326400000l, 1.14), new Position(1543190400000l, 56.639999),
            new Position(1544054400000l, 118.50), new Position(1544918400000l, 169.619995), new Position(1545782400000l, 206.839996), new Position(1546646400000l, 237.190002), new Position(1547510400000l, 264.730011),
            new Position(1548374400000l, 293.600006), new Position(1549238400000l, 327.309998), new Position(1550102400000l, 11.24), new Position(1550966400000l, 69.260002), new Position(1551830400000l, 130.169998),
            new Position(1552694400000l, 178.080002), new Position(1553558400000l, 213.389999), new Position(1554422400000l, 242.899994), new Position(1555286400000l, 270.350006), new Position(1556150400000l, 299.950012),
            new Position(1557014400000l, 335.149994), new Position(1557878400000l, 22.00), new Position(1558742400000l, 82.019997), new Position(1559606400000l, 141.220001), new Position(1560470400000l, 186.009995),
            new Position(1561334400000l, 219.720001), new Position(1562198400000l, 248.509995), new Position(1563062400000l, 276.070007), new Position(1563926400000l, 306.51001), new Position(1564790400000l, 343.48999),
            new Position(1565654400000l, 33.360001), new Position(1566518400000l, 94.75), new Position(1567382400000l, 151.589996), new Position(1568246400000l, 193.479996), new Position(1569110400000l, 225.850006),
            new Position(1569974400000l, 254.070007), new Position(1570838400000l, 281.910004), new Position(1571702400000l, 313.329987), new Position(1572566400000l, 352.390015), new Position(1573430400000l, 45.27),
            new Position(1574294400000l, 107.269997), new Position(1575158400000l, 161.270004), new Position(1576022400000l, 200.580002), new Position(1576886400000l, 231.820007), new Position(1577750400000l, 259.609985));
    /**
     * Uses the same first and last dates as MERCURY, but the first two dates are 2592000000 apart,
     * three times the MERCURY step. Each drop between neighbours is a wrap, for example from
     * 334.640015 to 22.34, which getCurrentAngle spans as 360 - 312.300015 = 47.699985 degrees.
     */
    public static final Planet VENUS = new Planet(SCALED_DRAWABLE.getScaledDrawable(R.drawable.planets_ic_venus),
            new Position(1388534400000l, 94.129997), new Position(1391126400000l, 142.809998), new Position(1393718400000l, 191.470001), new Position(1396310400000l, 239.600006), new Position(1398902400000l, 287.179993),
            new Position(1401494400000l, 334.640015), new Position(1404086400000l, 22.34), new Position(1406678400000l, 70.419998), new Position(1409270400000l, 118.93), new Position(1411862400000l, 167.669998),
            new Position(1414454400000l, 216.110001), new Position(1417046400000l, 263.920013), new Position(1419638400000l, 311.369995), new Position(1422230400000l, 358.929993), new Position(1424822400000l, 46.810001),
            new Position(1427414400000l, 95.120003), new Position(1430006400000l, 143.800003), new Position(1432598400000l, 192.449997), new Position(1435190400000l, 240.570007), new Position(1437782400000l, 288.140015),
            new Position(1440374400000l, 335.600006), new Position(1442966400000l, 23.309999), new Position(1445558400000l, 71.400002), new Position(1448150400000l, 119.919998), new Position(1450742400000l, 168.660004),
            new Position(1453334400000l, 217.080002), new Position(1455926400000l, 264.880005), new Position(1458518400000l, 312.339996), new Position(1461110400000l, 359.899994), new Position(1463702400000l, 47.790001),
            new Position(1466294400000l, 96.099998), new Position(1468886400000l, 144.789993), new Position(1471478400000l, 193.440002), new Position(1474070400000l, 241.539993), new Position(1476662400000l, 289.100006),
            new Position(1479254400000l, 336.570007), new Position(1481846400000l, 24.280001), new Position(1484438400000l, 72.379997), new Position(1487030400000l, 120.910004), new Position(1489622400000l, 169.649994),
            new Position(1492214400000l, 218.059998), new Position(1494806400000l, 265.850006), new Position(1497398400000l, 313.299988), new Position(1499990400000l, 0.86), new Position(1502582400000l, 48.759998),
            new Position(1505174400000l, 97.080002), new Position(1507766400000l, 145.770004), new Position(1510358400000l, 194.419998), new Position(1512950400000l, 242.509995), new Position(1515542400000l, 290.059998),
            new Position(1518134400000l, 337.529999), new Position(1520726400000l, 25.25), new Position(1523318400000l, 73.360001), new Position(1525910400000l, 121.889999), new Position(1528502400000l, 170.630005),
            new Position(1531094400000l, 219.029999), new Position(1533686400000l, 266.809998), new Position(1536278400000l, 314.26001), new Position(1538870400000l, 1.83), new Position(1541462400000l, 49.740002),
            new Position(1544054400000l, 98.07), new Position(1546646400000l, 146.759995), new Position(1549238400000l, 195.399994), new Position(1551830400000l, 243.479996), new Position(1554422400000l, 291.019989),
            new Position(1557014400000l, 338.48999), new Position(1559606400000l, 26.219999), new Position(1562198400000l, 74.339996), new Position(1564790400000l, 122.879997), new Position(1567382400000l, 171.619995),
            new Position(1569974400000l, 220.009995), new Position(1572566400000l, 267.769989), new Position(1575158400000l, 315.220001), new Position(1577750400000l, 2.80)
            );
    /**
     * Uses the same dates as VENUS, so at any given date both tables interpolate between pairs at
     * the same indices. Drops such as 335.570007 to 4.77 are crossed forward like the others.
     */
    public static Planet EARTH = new Planet(SCALED_DRAWABLE.getScaledDrawable(R.drawable.planets_ic_earth),
            new Position(1388534400000l,100.459999), new Position(1391126400000l,131.00), new Position(1393718400000l,161.300003), new Position(1396310400000l,191.169998), new Position(1398902400000l,220.529999),
            new Position(1401494400000l,249.470001), new Position(1404086400000l,278.130005), new Position(1406678400000l,306.76001), new Position(1409270400000l,335.570007), new Position(1411862400000l,4.77),
            new Position(1414454400000l,34.470001), new Position(1417046400000l,64.629997), new Position(1419638400000l,95.120003), new Position(1422230400000l,125.669998), new Position(1424822400000l,156.029999),
            new Position(1427414400000l,185.979996), new Position(1430006400000l,215.440002), new Position(1432598400000l,244.440002), new Position(1435190400000l,273.130005), new Position(1437782400000l,301.75),
            new Position(1440374400000l,330.51001), new Position(1442966400000l,359.640015), new Position(1445558400000l,29.24), new Position(1448150400000l,59.330002), new Position(1450742400000l,89.769997),
            new Position(1453334400000l,120.339996), new Position(1455926400000l,150.75), new Position(1458518400000l,180.789993), new Position(1461110400000l,210.330002), new Position(1463702400000l,239.399994),
            new Position(1466294400000l,268.130005), new Position(1468886400000l,296.73999), new Position(1471478400000l,325.470001), new Position(1474070400000l,354.51001), new Position(1476662400000l,24.030001),
            new Position(1479254400000l,54.040001), new Position(1481846400000l,84.440002), new Position(1484438400000l,115.00), new Position(1487030400000l,145.460007), new Position(1489622400000l,175.570007),
            new Position(1492214400000l,205.199997), new Position(1494806400000l,234.339996), new Position(1497398400000l,263.119995), new Position(1499990400000l,291.73999), new Position(1502582400000l,320.429993),
            new Position(1505174400000l,349.410004), new Position(1507766400000l,18.83), new Position(1510358400000l,48.759998), new Position(1512950400000l,79.099998), new Position(1515542400000l,109.660004),
            new Position(1518134400000l,140.149994), new Position(1520726400000l,170.339996), new Position(1523318400000l,200.059998), new Position(1525910400000l,229.279999), new Position(1528502400000l,258.109985),
            new Position(1531094400000l,286.73999), new Position(1533686400000l,315.399994), new Position(1536278400000l,344.309998), new Position(1538870400000l,13.66), new Position(1541462400000l,43.50),
            new Position(1544054400000l,73.779999), new Position(1546646400000l,104.309998), new Position(1549238400000l,134.839996), new Position(1551830400000l,165.100006), new Position(1554422400000l,194.899994),
            new Position(1557014400000l,224.210007), new Position(1559606400000l,253.100006), new Position(1562198400000l,281.73999), new Position(1564790400000l,310.380005), new Position(1567382400000l,339.230011),
            new Position(1569974400000l,8.49), new Position(1572566400000l,38.25), new Position(1575158400000l,68.459999), new Position(1577750400000l,98.970002));
    /**
     * Uses the same date grid as VENUS and EARTH, with angles given to two decimals. The step
     * between neighbours stays between about 13 and 19 degrees, and each drop, such as 345.74 to
     * 4.61, is a single wrap past 360.
     */
    public static final Planet MARS = new Planet(SCALED_DRAWABLE.getScaledDrawable(R.drawable.planets_ic_mars),
            new Position(1388534400000l,155.60), new Position(1391126400000l,168.71), new Position(1393718400000l,181.96), new Position(1396310400000l,195.48), new Position(1398902400000l,209.42),
            new Position(1401494400000l,223.90), new Position(1404086400000l,239.07), new Position(1406678400000l,255.02), new Position(1409270400000l,271.83), new Position(1411862400000l,289.48),
            new Position(1414454400000l,307.85), new Position(1417046400000l,326.71), new Position(1419638400000l,345.74), new Position(1422230400000l,4.61), new Position(1424822400000l,22.98),
            new Position(1427414400000l,40.63), new Position(1430006400000l,57.45), new Position(1432598400000l,73.41), new Position(1435190400000l,88.59), new Position(1437782400000l,103.09),
            new Position(1440374400000l,117.04), new Position(1442966400000l,130.58), new Position(1445558400000l,143.83), new Position(1448150400000l,156.95), new Position(1450742400000l,170.07),
            new Position(1453334400000l,183.34), new Position(1455926400000l,196.90), new Position(1458518400000l,210.89), new Position(1461110400000l,225.44), new Position(1463702400000l,240.67),
            new Position(1466294400000l,256.71), new Position(1468886400000l,273.60), new Position(1471478400000l,291.33), new Position(1474070400000l,309.77), new Position(1476662400000l,328.66),
            new Position(1479254400000l,347.70), new Position(1481846400000l,6.52), new Position(1484438400000l,24.83), new Position(1487030400000l,42.40), new Position(1489622400000l,59.13),
            new Position(1492214400000l,75.01), new Position(1494806400000l,90.11), new Position(1497398400000l,104.55), new Position(1499990400000l,118.46), new Position(1502582400000l,131.96),
            new Position(1505174400000l,145.20), new Position(1507766400000l,158.31), new Position(1510358400000l,171.44), new Position(1512950400000l,184.73), new Position(1515542400000l,198.33),
            new Position(1518134400000l,212.36), new Position(1520726400000l,226.97), new Position(1523318400000l,242.29), new Position(1525910400000l,258.41), new Position(1528502400000l,275.39),
            new Position(1531094400000l,293.20), new Position(1533686400000l,311.69), new Position(1536278400000l,330.62), new Position(1538870400000l,349.64), new Position(1541462400000l,8.43),
            new Position(1544054400000l,26.67), new Position(1546646400000l,44.16), new Position(1549238400000l,60.80), new Position(1551830400000l,76.60), new Position(1554422400000l,91.63),
            new Position(1557014400000l,106.01), new Position(1559606400000l,119.87), new Position(1562198400000l,133.34), new Position(1564790400000l,146.56), new Position(1567382400000l,159.66),
            new Position(1569974400000l,172.80), new Position(1572566400000l,186.12), new Position(1575158400000l,199.75), new Position(1577750400000l,213.84)
    );
    /**
     * Uses a sparser grid, with the first two dates 5184000000 apart, twice the VENUS step. The
     * last date is 1575158400000 rather than 1577750400000, so later timestamps fall past the last
     * sample and are extrapolated from the final pair. Angles rise by about 4.5 to 5 degrees per
     * step and never wrap within this table.
     */
    public static final Planet JUPITER = new Planet(SCALED_DRAWABLE.getScaledDrawable(R.drawable.planets_ic_jupiter),
            new Position(1388534400000l,104.92), new Position(1393718400000l,109.91), new Position(1398902400000l,114.86), new Position(1404086400000l,119.76),
            new Position(1409270400000l,124.63), new Position(1414454400000l,129.47), new Position(1419638400000l,134.26), new Position(1424822400000l,139.02),
            new Position(1430006400000l,143.75), new Position(1435190400000l,148.45), new Position(1440374400000l,153.12), new Position(1445558400000l,157.76),
            new Position(1450742400000l,162.39), new Position(1455926400000l,166.99), new Position(1461110400000l,171.57), new Position(1466294400000l,176.14),
            new Position(1471478400000l,180.70), new Position(1476662400000l,185.25), new Position(1481846400000l,189.79), new Position(1487030400000l,194.32),
            new Position(1492214400000l,198.86), new Position(1497398400000l,203.39), new Position(1502582400000l,207.94), new Position(1507766400000l,212.49),
            new Position(1512950400000l,217.05), new Position(1518134400000l,221.62), new Position(1523318400000l,226.21), new Position(1528502400000l,230.81),
            new Position(1533686400000l,235.44), new Position(1538870400000l,240.09), new Position(1544054400000l,244.77), new Position(1549238400000l,249.48),
            new Position(1554422400000l,254.22), new Position(1559606400000l,258.99), new Position(1564790400000l,263.79), new Position(1569974400000l,268.63),
            new Position(1575158400000l,273.51)
    );
    /**
     * Uses the same date grid as JUPITER. Angles rise by under 2 degrees per step, from 226.71 to
     * 292.31, without wrapping.
     */
    public static final Planet SATURN = new Planet(SCALED_DRAWABLE.getScaledDrawable(R.drawable.planets_ic_saturn),
            new Position(1388534400000l,226.71), new Position(1393718400000l,228.58), new Position(1398902400000l,230.44), new Position(1404086400000l,232.30),
            new Position(1409270400000l,234.15), new Position(1414454400000l,236.00), new Position(1419638400000l,237.85), new Position(1424822400000l,239.69),
            new Position(1430006400000l,241.53), new Position(1435190400000l,243.37), new Position(1440374400000l,245.20), new Position(1445558400000l,247.03),
            new Position(1450742400000l,248.85), new Position(1455926400000l,250.67), new Position(1461110400000l,252.49), new Position(1466294400000l,254.31),
            new Position(1471478400000l,256.13), new Position(1476662400000l,257.94), new Position(1481846400000l,259.75), new Position(1487030400000l,261.56),
            new Position(1492214400000l,263.37), new Position(1497398400000l,265.18), new Position(1502582400000l,266.99), new Position(1507766400000l,268.79),
            new Position(1512950400000l,270.60), new Position(1518134400000l,272.40), new Position(1523318400000l,274.21), new Position(1528502400000l,276.01),
            new Position(1533686400000l,277.82), new Position(1538870400000l,279.63), new Position(1544054400000l,281.43), new Position(1549238400000l,283.24),
            new Position(1554422400000l,285.05), new Position(1559606400000l,286.86), new Position(1564790400000l,288.68), new Position(1569974400000l,290.49),
            new Position(1575158400000l,292.31)
    );
    /**
     * Uses the same date grid as JUPITER. Each step adds roughly 0.66 degrees, from 11.93 to
     * 35.63.
     */
    public static final Planet URANUS = new Planet(SCALED_DRAWABLE.getScaledDrawable(R.drawable.planets_ic_uranus),
            new Position(1388534400000l,11.93), new Position(1393718400000l,12.59), new Position(1398902400000l,13.24), new Position(1404086400000l,13.89),
            new Position(1409270400000l,14.54), new Position(1414454400000l,15.20), new Position(1419638400000l,15.85), new Position(1424822400000l,16.50),
            new Position(1430006400000l,17.16), new Position(1435190400000l,17.81), new Position(1440374400000l,18.47), new Position(1445558400000l,19.12),
            new Position(1450742400000l,19.78), new Position(1455926400000l,20.43), new Position(1461110400000l,21.09), new Position(1466294400000l,21.74),
            new Position(1471478400000l,22.40), new Position(1476662400000l,23.06), new Position(1481846400000l,23.72), new Position(1487030400000l,24.37),
            new Position(1492214400000l,25.03), new Position(1497398400000l,25.69), new Position(1502582400000l,26.35), new Position(1507766400000l,27.01),
            new Position(1512950400000l,27.67), new Position(1518134400000l,28.33), new Position(1523318400000l,28.99), new Position(1528502400000l,29.65),
            new Position(1533686400000l,30.32), new Position(1538870400000l,30.98), new Position(1544054400000l,31.64), new Position(1549238400000l,32.30),
            new Position(1554422400000l,32.97), new Position(1559606400000l,33.63), new Position(1564790400000l,34.30), new Position(1569974400000l,34.96),
            new Position(1575158400000l,35.63)
    );
    /**
     * Uses the same date grid as JUPITER, with steps of about 0.37 degrees from 334.90 to 348.06,
     * and no wrap.
     */
    public static final Planet NEPTUNE = new Planet(SCALED_DRAWABLE.getScaledDrawable(R.drawable.planets_ic_neptun),
            new Position(1388534400000l,334.90), new Position(1393718400000l,335.27), new Position(1398902400000l,335.63), new Position(1404086400000l,336.00),
            new Position(1409270400000l,336.36), new Position(1414454400000l,336.73), new Position(1419638400000l,337.09), new Position(1424822400000l,337.46),
            new Position(1430006400000l,337.82), new Position(1435190400000l,338.19), new Position(1440374400000l,338.55), new Position(1445558400000l,338.92),
            new Position(1450742400000l,339.28), new Position(1455926400000l,339.65), new Position(1461110400000l,340.01), new Position(1466294400000l,340.38),
            new Position(1471478400000l,340.75), new Position(1476662400000l,341.11), new Position(1481846400000l,341.48), new Position(1487030400000l,341.84),
            new Position(1492214400000l,342.21), new Position(1497398400000l,342.57), new Position(1502582400000l,342.94), new Position(1507766400000l,343.30),
            new Position(1512950400000l,343.67), new Position(1518134400000l,344.04), new Position(1523318400000l,344.40), new Position(1528502400000l,344.77),
            new Position(1533686400000l,345.13), new Position(1538870400000l,345.50), new Position(1544054400000l,345.87), new Position(1549238400000l,346.23),
            new Position(1554422400000l,346.60), new Position(1559606400000l,346.97), new Position(1564790400000l,347.33), new Position(1569974400000l,347.70),
            new Position(1575158400000l,348.06)
    );

    /**
     * Declared after every constant, so static initialization has already set each reference it
     * copies. Moved above them, it would hold nulls. The index order follows the textual order,
     * with MERCURY at 0 through NEPTUNE at 7.
     */
    public static final Planet[] ALL_PLANETS = new Planet[]{
            MERCURY,
            VENUS,
            EARTH,
            MARS,
            JUPITER,
            SATURN,
            URANUS,
            NEPTUNE
    };


    /**
     * Pairs a drawable with a time-ordered array of angle samples. For getCurrentAngle to work,
     * the samples need strictly ascending dates and there must be at least two of them.
     */
    public static class Planet {
        /**
         * Returned as is by getDrawable, so every caller shares this one instance.
         */
        private Drawable drawable;
        /**
         * Kept in the order the constructor received it. getCurrentAngle scans it from index 0 and
         * assumes ascending dates.
         */
        private Position[] positions;
        /**
         * Cached once in the constructor. It sets both the scan bound positionsLength - 1 and the
         * fallback index positionsLength - 2.
         */
        private int positionsLength;

        /**
         * The varargs array is stored as given, with no sorting or checks. With one sample,
         * getCurrentAngle later computes i = -1 and throws ArrayIndexOutOfBoundsException, and
         * with none i = -2 and it throws the same. Passing an explicit null array throws
         * NullPointerException at positions.length.
         */
        public Planet(Drawable drawable, Position... positions) {
            this.drawable = drawable;
            this.positions = positions;
            positionsLength = positions.length;
        }

        public Drawable getDrawable() {
            return drawable;
        }

        /**
         * The samples as a table of angles keyed by their timestamps.
         */
        public HashMap<Long, Double> getPositions() {
            // A new map is built on every call, so callers can change it without affecting the
            // stored samples. Dates and angles are autoboxed to Long and Double.
            HashMap<Long, Double> table = new HashMap<>();
            for (Position position : positions) {
                // If two samples share a date, the later one in the array replaces the earlier
                // entry, so the map can hold fewer entries than there are samples. HashMap keeps
                // no order, so a caller that needs time order must sort the keys.
                table.put(position.date, position.angle);
            }
            return table;
        }

        /**
         * Takes a timestamp in the same millisecond unit as Position.date. It picks two
         * neighbouring samples and adds to the first angle the angle difference between them,
         * scaled by how far date lies from the first sample toward the second, wrapped to 360.
         */
        public double getCurrentAngle(long date) {
            // Ends up as the index of the earlier sample in the pair used, after the adjustment
            // below.
            int i = 0;
            // Turns true on the pass where the next sample lies strictly after date. It both ends
            // the loop and tells the code below whether such a sample exists.
            boolean isFound = false;
            // The loop stops on the pass at the last entry whose date is not later than the
            // argument, the one whose next entry's date is. The i++ still runs on that pass, so i
            // ends one past that entry. The loop never goes beyond positionsLength - 2, so
            // positions[i + 1] stays in bounds.
            for (; i < positionsLength - 1 && !isFound; i++) {
                // The comparison is strict, so a date equal to a sample's date moves past it, and
                // that sample becomes the earlier end of the pair with a proportion of 0. Worked
                // on MERCURY with date 1388966400000, halfway between the first two samples: on
                // the first pass, positions[1].date 1389398400000 > date, so isFound turns true
                // and i becomes 1. The adjustment below then sets i back to 0.
                isFound = positions[i + 1].date > date;
            }

            // If no entry is later than date, the last two samples are used. A date before the
            // first sample uses the first two.
            i = isFound ? i - 1 : positionsLength - 2;

            // In the MERCURY trace, the result is 285.549988 + (317.630005 - 285.549988) × 0.5 =
            // 301.5899965. For a wrapping pair such as 358.140015 to 52.799999 at proportion 0.5,
            // the span is 360 - 305.340016 = 54.659984, and 358.140015 + 27.329992 = 385.470007,
            // which wraps to 25.470007. Java's % keeps the sign of its left operand, so an
            // extrapolated sum below 0 stays negative.
            Position prevPosition = positions[i];
            Position nextPosition = positions[i + 1];

            // The cast makes this a floating-point division. Inside a pair, the value lies from 0
            // up to just below 1. Before the first sample it is negative, and past the last it
            // exceeds 1, so the angle is extrapolated along the edge pair. The pair's dates must
            // differ, or the divisor is zero and the result is infinite or NaN. In the MERCURY
            // trace, it is 432000000 / 864000000 = 0.5.
            double proportion = (double) (date - prevPosition.date) / (nextPosition.date - prevPosition.date);
            // When the angle drops from prev to next, the span is taken across 360. For example,
            // 350 to 10 gives 360 - 340 = 20 degrees, not -340. The result is the prev angle plus
            // that span times the proportion, modulo 360.
            return (prevPosition.angle + (prevPosition.angle < nextPosition.angle ?
                    (nextPosition.angle - prevPosition.angle) * proportion :
                    (360 - (prevPosition.angle - nextPosition.angle)) * proportion)) % 360;
        }
    }

    /**
     * Private, so instances can only be built inside PlanetsPosition. Its fields have package
     * access, and Planet reads them directly.
     */
    private static class Position {
        /**
         * The timestamp of the sample, in the same unit that getCurrentAngle expects for its
         * argument.
         */
        long date;
        /**
         * The angle at that date, on the 0 to 360 circle that the wrap in getCurrentAngle assumes.
         */
        double angle;

        /**
         * Stores both values without checks. Ordering and range are left to the tables above.
         */
        Position(long date, double angle) {
            this.date = date;
            this.angle = angle;
        }
    }
}
