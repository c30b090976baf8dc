/*
 * Finds a content provider in another package, then sends queries and updates to it. Candidate
 * authorities are loaded from the configs once, at construction. The head of that list is the
 * current candidate, and providerInfo caches its resolution. A candidate is removed for good when
 * it fails to resolve, belongs to the caller's own package, or fails a request, so the list only
 * shrinks.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.LinkedList;
import java.util.List;

public class ProviderQueryClient {
    private Context context;
    private ProviderConfig config;

    /**
     * Ordered candidates; whenever providerInfo is non-null, index 0 is the authority it was
     * resolved from.
     */
    private List<String> authorities = new LinkedList<>();
    private ProviderInfo providerInfo;

    private ContentValues updateValues = new ContentValues();

    public ProviderQueryClient(Context ctx, ServiceConfig svcConfig, ProviderConfig cfg) {
        context = ctx;
        config = cfg;
        loadAuthorities(svcConfig,config);
    }


    private void loadAuthorities(ServiceConfig svcConfig ,ProviderConfig wifiSettings) {
        authorities.clear();
        String[] authArray = null;
        // The ProviderConfig list wins whenever it is non-null, even if it is empty; the
        // ServiceConfig authorities are only a fallback.
        if ((wifiSettings != null) && (wifiSettings.getContentProviderList()) != null) {
            authArray = wifiSettings.getContentProviderList();
        } else if ((svcConfig != null) && (svcConfig.authorities) != null) {
            authArray = svcConfig.authorities;
        }

        if (authArray != null) {
            for (int i = 0, len = authArray.length; i < len; i++) {
                authorities.add(authArray[i]);
            }
        }
    }


    /**
     * Returns true when some authority resolves to a provider outside clientPackage, and caches
     * that provider. A null clientPackage excludes no package.
     */
    public boolean findProvider(String clientPackage) {
        // 已有有效解析结果，且客户端包名不匹配可直接复用
        if (providerInfo != null) {
            if ((clientPackage == null) || (!clientPackage.equals(providerInfo.packageName)))
                return true;

            // The cached provider belongs to the caller itself, so it is dropped before the search
            // continues.
            advanceProvider();
        }

        while (!authorities.isEmpty()) {
            String auth = authorities.get(0);
            try {
                ProviderInfo pi = context.getPackageManager().resolveContentProvider(auth, 0);
                if ((pi != null) && ((clientPackage == null) || (!clientPackage.equals(pi.packageName)))) {
                    providerInfo = pi;
                    return true;
                }
            } catch (Exception ignored) {}
            // Reached when resolution returned null, threw, or gave the caller's own package. The
            // head is discarded so the loop can move on.
            authorities.remove(0);
        }
        return false;
    }


    private void advanceProvider() {
        providerInfo = null;
        if(!authorities.isEmpty()) {
            authorities.remove(0);
        }
    }

    public ProviderCodec.QueryOutcome queryOutcome(QueryParams params, int requestType, String clientPackage) {
        // Each round tries the current provider once, and a failure advances the list, so the loop
        // ends after at most one try per authority.
        while (findProvider(clientPackage)) {
            Cursor cursor = null;
            ProviderCodec.QueryOutcome outcome = null;
            try {
                Uri queryUri = Uri.parse("content://" + providerInfo.authority);
                String[] encodedParams = ProviderCodec.buildSelectionArgs(clientPackage,params,null,requestType);

                cursor = context.getContentResolver().query(queryUri, null, null, encodedParams,null);

                outcome = ProviderCodec.readOutcome(cursor);

            } catch (Exception ignored) {
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception ignored) {}
                }
            }

            // A null outcome, from an exception or from readOutcome, counts as a failure, just as
            // success being false does.
            if ((outcome != null) && outcome.success) {
                return outcome;
            }
            advanceProvider();
        }

        // Reached when no provider is left; the caller gets a fresh QueryOutcome rather than null.
        return new ProviderCodec.QueryOutcome();
    }


    public boolean updateProvider(QueryParams params, ScanResult2 filterSpec, String clientPackage) {
        if (!findProvider(clientPackage)) {
            return false;
        }

        boolean updated = false;
        try {
            Uri updateUri = Uri.parse("content://" + providerInfo.authority);
            String[] updateArgs = ProviderCodec.buildSelectionArgs(clientPackage, params, filterSpec, 0);
            // Counts as success only if the provider reports exactly one row changed. The values
            // sent are the ContentValues this object was created with.
            updated = (1 == context.getContentResolver().update(updateUri, updateValues, null, updateArgs));
        } catch (Exception ignored) {}

        if (updated) {
            return true;
        }


        // After a failed update this provider is dropped, and the method returns whether another
        // one is available. The update is not sent to that next provider here.
        advanceProvider();
        return findProvider(clientPackage);

    }
}
