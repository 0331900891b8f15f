// Stand-in for the AppLovin SDK's display error codes: the project names none.
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
}
