/*
 * Receives FB interstitial callbacks and writes the results into InterstitialHelper's shared
 * fields. Load success or failure clears the loading flag. Failure also drops the held ad, while
 * an impression drops it and stamps lastShownTime, which starts the helper's two-second gap. When
 * closeDialog is set, dismissal or impression closes the exit-flow LoadingDialog.
 */
package ads

import android.util.Log
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAdListener
import java.util.Calendar

/**
 * closeDialog receives the exitFP flag that InterstitialHelper.loadInterstitial passes in.
 */
class FbInterstitialListener(val closeDialog:Boolean): InterstitialAdListener {

    override fun onInterstitialDisplayed(ad: Ad) {
        // Interstitial displayed callback
        Log.e("InterstitialADTag", "fb Interstitial ad displayed.")
    }

    override fun onInterstitialDismissed(ad: Ad) {
        // Interstitial dismissed callback
        Log.e("InterstitialADTag", "fb Interstitial ad dismissed.")
        if (closeDialog)LoadingDialog.dialog?.dismiss()
    }

    override fun onError(ad: Ad, adError: AdError) {
        // Ad error callback
        Log.e("InterstitialADTag", "fb Interstitial ad failed.")
        InterstitialHelper.fbAd=null
        InterstitialHelper.loading = false
    }

    override fun onAdLoaded(ad: Ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d("InterstitialADTag", "fb Interstitial ad is loaded and ready to be displayed!")
        InterstitialHelper.loading = false
    }

    override fun onAdClicked(ad: Ad) {
        // Ad clicked callback
        Log.d("InterstitialADTag", "fb Interstitial ad clicked!")
    }

    override fun onLoggingImpression(ad: Ad) {
        // Ad impression logged callback
          Log.d("InterstitialADTag", "fb Interstitial ad impression logged!")
        // Clearing fbAd here lets the next loadInterstitial call create a fresh ad, because that
        // call starts an FB load only while fbAd is null.
        InterstitialHelper.fbAd=null
        InterstitialHelper.lastShownTime = Calendar.getInstance().timeInMillis

        if (closeDialog)LoadingDialog.dialog?.dismiss()
    }


}
