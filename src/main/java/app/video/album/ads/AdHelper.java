/*
 * Decides whether ads show by reading the isRegister flag from the app's private preferences; a
 * flag never written counts as false, so ads show by default.
 */
package app.video.album.ads;

import android.content.Context;

public class AdHelper {
    /**
     * Ads show unless the app's preferences say the user is registered.
     */
    public static boolean shouldShowAd(Context context) {
        return !context.getSharedPreferences("2018 Media Player", Context.MODE_PRIVATE).getBoolean("isRegister", false);
    }
}
