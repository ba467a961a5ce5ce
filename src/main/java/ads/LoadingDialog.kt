package ads

import android.app.Dialog

/**
 * The one loading dialog shown while an exit interstitial is on its way. InterstitialHelper
 * replaces it for each exit show; the ad callbacks dismiss it.
 */
object LoadingDialog {
    var dialog: Dialog? = null
}
