// Stand-in for Facebook Audience Network's error (ads not served here): only the type the listeners are told.
package com.facebook.ads;

public class AdError {
}
