// Stand-in for Google Play services' GoogleApiClient, under the name the app uses. Google's place service
// can't be had here, so the client never connects; callers take their not-connected paths.
package unnamed;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public final class ApiClient {
    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private ApiClient() {
    }

    public boolean isConnected() {
        return false;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder autoManage(FragmentActivity activity, int clientId, OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Object api) {
            return this;
        }

        /**
         * Builds even when addApi was never called, unlike GoogleApiClient.Builder, which then
         * throws.
         */
        public ApiClient build() {
            return new ApiClient();
        }
    }
}
