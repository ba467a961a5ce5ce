// Stand-in for Google Mobile Ads' show error (ads not served here): only the type the full screen callback names.
package com.google.android.gms.ads;

public class AdError {
}
