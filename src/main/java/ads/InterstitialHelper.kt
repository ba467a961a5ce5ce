/*
 * Loads and shows AdMob or FB interstitials through one set of shared fields. loadInterstitial
 * checks connectivity and starts a load for the chosen network only when no ad is held; the load
 * callbacks then store or clear the ad and reset the loading flag. showAndLoadInterstitial later
 * shows the held ad once at least two whole seconds have passed since the last impression. In the
 * exit flow it keeps a non-cancelable loading dialog up until the ad is shown or skipped. Each
 * impression clears the held ad and records the time, and an AdMob impression also starts the next
 * load.
 */
package ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.concurrent.TimeUnit

object InterstitialHelper {

    /**
     * Set only by AdmobLoadCallback.onAdLoaded and cleared on load failure or impression; while it
     * is non-null, loadAdmob starts no new request.
     */
    var admobAd: InterstitialAd? = null
    /**
     * Unlike admobAd, this is assigned as soon as a load starts, so a non-null value may still be
     * loading; FbInterstitialListener clears it on error or impression.
     */
    var fbAd: com.facebook.ads.InterstitialAd?=null
    var loading = false
    /**
     * Epoch milliseconds of the last impression; it stays 0 until the first one, so the first show
     * always passes the time gap.
     */
    var lastShownTime = 0L

    /**
     * Requests an AdMob ad unless one is already held, and exitFP picks the exit unit id over the
     * back one; the result arrives later in AdmobLoadCallback.
     */
    fun loadAdmob(activity: Activity,exitFP : Boolean){
        if (admobAd==null) {
            loading = true
            Log.d("InterstitialADTag", "Ad load called.")

            var adUnit = ""
            if (exitFP){
                adUnit = activity.getString(R.string.interstitialId)
            }else{
                adUnit = activity.getString(R.string.backInterstitialId)
            }

            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(activity, adUnit, adRequest, AdmobLoadCallback())
        }

    }

    /**
     * Only starts a background load and shows nothing; it acts only when active is true and a
     * Wi-Fi, cellular or Ethernet transport is present, and source is only printed.
     */
    fun loadInterstitial(activity: Activity,active: Boolean,isAdmob : Boolean,exitFP: Boolean,source:String){
        println(source)

        if (active){
            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = if (network != null) connectivityManager.getNetworkCapabilities(network) else null
            // With no active network, capabilities is null, so every check yields false and no
            // load starts.
            val isConnected = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true

            if (isConnected){
                if (isAdmob){
                    // Load Admob Ad
                    loadAdmob(activity,exitFP)

                }else if (!isAdmob){

                    // Load Fb Ad
                    val interstitialAdListener = FbInterstitialListener(exitFP)

                    // The listener receives exitFP as closeDialog, so in the exit flow its
                    // dismissal and impression callbacks close the loading dialog.
                    if (fbAd==null) {
                        loading = true
                        Log.d("InterstitialADTag", "FB Ad load called.")


                        var adUnit = ""
                        if (exitFP){
                            adUnit = activity.getString(R.string.fbInterstitialId)
                        }else{
                            adUnit = activity.getString(R.string.fbBackInterstitialId)
                        }

                        // fbAd is assigned before loadAd, so a repeat call during the load sees a
                        // non-null value and starts no second request.
                        fbAd = com.facebook.ads.InterstitialAd(
                            activity,adUnit)

                        val loadAdConfig =fbAd!!.buildLoadAdConfig()?.withAdListener(interstitialAdListener)?.build()


                        fbAd!!.loadAd(loadAdConfig)


                    }

                }

            }

        }

    }


    /**
     * Stores the ad only on success; both outcomes clear loading.
     */
    class AdmobLoadCallback: InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            Log.i("InterstitialADTag", "onAdFailedToLoad: admob")
            Log.d("InterstitialADTag", loadAdError.message)
            admobAd = null
            loading=false
        }

        override fun onAdLoaded(interstitialAd: InterstitialAd) {
            Log.d("InterstitialADTag", "admob Ad is loaded.")
            admobAd = interstitialAd
            loading=false
        }


    }

    /**
     * Shows the held FB ad on the main thread, after the same 1.5 s wait as the AdMob exit flow.
     * An ad still loading is not shown. In the exit flow the dialog is closed after the show
     * request, as in the AdMob branch, or at once when nothing is shown.
     */
    suspend fun showFbInterstitial(exitFP: Boolean) {
        if (exitFP) delay(1500L)
        withContext(Dispatchers.Main) {
            val ad = fbAd
            if (ad != null && ad.isAdLoaded) ad.show()
            if (exitFP) LoadingDialog.dialog?.dismiss()
        }
    }



    /**
     * With exitFP the loading dialog opens first and every branch closes it: at once when nothing
     * can be shown, otherwise after the show request and again from the ad callbacks.
     */
    fun showAndLoadInterstitial(activity: Activity,active: Boolean,isAdmob : Boolean,exitFP: Boolean,source: String){


        if (active){

            if (isAdmob){
                if (exitFP){
                    // A dialog that is still showing is closed before the shared reference is
                    // replaced, so no dialog is left on screen without a handle.
                    if (LoadingDialog.dialog?.isShowing == true){
                        LoadingDialog.dialog?.dismiss()
                    }
                    LoadingDialog.dialog = Dialog(activity)
                    LoadingDialog.dialog?.setContentView(R.layout.loading_dialog)
                    LoadingDialog.dialog?.setCancelable(false)
                    LoadingDialog.dialog?.show()

                }

                println(source)

                // Counts whole seconds, rounded down, since the last impression: 1,900 ms gives 1
                // and blocks the show, while 2,000 ms gives 2 and allows it.
                val canShowTime = TimeUnit.MILLISECONDS.toSeconds( (Calendar.getInstance().timeInMillis) - lastShownTime).toInt()
                val show = canShowTime>1


                if (show) {
                    Log.i("InterstitialADTag", "showAndLoadInterstitial: admob show and load called")
                    if (admobAd != null) {

                        // The 1.5 s exit wait runs on an IO coroutine, and the show is then
                        // switched to the main thread.
                        CoroutineScope(Dispatchers.IO).launch {
                            if (exitFP) delay(1500L)



                            withContext(Dispatchers.Main) {

                                // admobAd is read again after the wait, so if it was cleared in
                                // the meantime, the show and callback calls are skipped.
                                admobAd?.show(activity)
                                admobAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {

                                    override fun onAdClicked() {
                                        Log.i("InterstitialADTag", "onAdClicked: ")
                                    }

                                    override fun onAdDismissedFullScreenContent() {
                                        Log.i("InterstitialADTag", "showAndLoadInterstitial: admob onAdDismissedFullScreenContent")
                                        if (exitFP)LoadingDialog.dialog?.dismiss()

                                    }

                                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                        Log.e("InterstitialADTag", "onAdFailedToShowFullScreenContent: ")
                                    }

                                    override fun onAdImpression() {
                                        Log.i("InterstitialADTag", "showAndLoadInterstitial: admob onAdImpression")
                                        // Clearing the held ad lets the load below proceed, and
                                        // later show calls skip until that load completes.
                                        admobAd = null
                                        lastShownTime = Calendar.getInstance().timeInMillis
                                        if (exitFP)LoadingDialog.dialog?.dismiss()
                                        if (admobAd==null){
                                            loading = true
                                            Log.d("InterstitialADTag", "Ad load called.")

                                            // The reload always uses the back unit id, whatever
                                            // exitFP was for this show.
                                            var adUnit = activity.getString(R.string.backInterstitialId)
                                            val adRequest = AdRequest.Builder().build()
                                            InterstitialAd.load(activity,adUnit,adRequest, AdmobLoadCallback())
                                        }


                                    }

                                    override fun onAdShowedFullScreenContent() {
                                        Log.i("InterstitialADTag", "onAdShowedFullScreenContent: ")
                                    }
                                })
                                // In the exit flow the dialog closes right after the show request,
                                // without waiting for the ad callbacks.
                                if (exitFP)LoadingDialog.dialog?.dismiss()
                            }




                        }

                    } else{
                        // When no ad is held, the exit dialog closes at once and no load is
                        // started here.
                        if (exitFP)LoadingDialog.dialog?.dismiss()
                    }

                }else{
                    // Within two seconds of the last impression nothing is shown, and the exit
                    // dialog closes at once.
                    if (exitFP)LoadingDialog.dialog?.dismiss()
                }


            }else if (!isAdmob){
                if (exitFP){
                    if (LoadingDialog.dialog?.isShowing == true){
                        LoadingDialog.dialog?.dismiss()
                    }
                    LoadingDialog.dialog = Dialog(activity)
                    LoadingDialog.dialog?.setContentView(R.layout.loading_dialog)
                    LoadingDialog.dialog?.setCancelable(false)
                    LoadingDialog.dialog?.show()

                }

                println(source)

                val canShowTime = TimeUnit.MILLISECONDS.toSeconds((Calendar.getInstance().timeInMillis) - lastShownTime).toInt()
                val show = canShowTime>1

                if (show){
                    Log.i("InterstitialADTag", "showAndLoadInterstitial: fb show and load called")

                    // Unlike the AdMob branch, no FB load follows the show; the next load needs
                    // another loadInterstitial call after the listener clears fbAd.
                    if (fbAd != null) {

                        CoroutineScope(Dispatchers.IO).launch {
                            showFbInterstitial(exitFP)

                        }
                    }else{
                        if (exitFP)LoadingDialog.dialog?.dismiss()
                    }

                }else{
                    if (exitFP)LoadingDialog.dialog?.dismiss()
                }

            }
    }
    }

}
