// Stand-in for the StartApp SDK's ad base type, the one its display callbacks name.
package com.startapp.sdk.adsbase;

public abstract class Ad {
}
