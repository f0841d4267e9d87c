// Stand-in for the Play Services wearable Asset; the code only stores and reads it in data maps.
package com.google.android.gms.wearable;

public class Asset {
}
