package b.b.b.a.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the shrunk ads library's interstitial ad (b.b.b.a.a.h), with no network: a load
 * completes on the main looper, and a show opens and closes at once.
 */
public class h {
    public final Ad a_5 = new Ad();
    private b_2 listener;

    public h(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
    }

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    public class Ad {
        private boolean loaded;

        /** Loads an ad for the request; the listener hears d() once it is loaded. */
        public void a(Bundle request) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    loaded = true;
                    if (listener != null) {
                        listener.d();
                    }
                }
            });
        }

        /** Whether an ad is loaded. */
        public boolean b() {
            return loaded;
        }

        /** Shows the loaded ad: the listener hears e() as it opens, then c() as it closes. */
        public void c() {
            loaded = false;
            if (listener != null) {
                listener.e();
                listener.c();
            }
        }
    }
}
