/*
 * Fetches a mobile-network token and, if that request fails while an earlier token is still
 * stored, falls back to a UAID request. The token task's parser persists the token and then
 * notifies MobileIdHelper. Its error listener calls requestUaid, whose parser stores any UAID with
 * a timestamp and clears the stored token. Both outcomes of the UAID request notify MobileIdHelper
 * again.
 */
package com.kwad.sdk.mobileid.a;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.core.network.Request;
import com.kwad.sdk.core.network.RequestTask;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.response.model.BaseResultData;
import com.kwad.sdk.mobileid.IdProvider;
import com.kwad.sdk.mobileid.MobileIdHelper;
import com.kwad.sdk.mobileid.model.CMTokenResponse;
import com.kwad.sdk.mobileid.model.UaidTokenResponse;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.SpHelper;

import org.json.JSONException;
import org.json.JSONObject;

public final class TokenFetcher extends IdProvider {
    /**
     * Counts UAID fallbacks for this instance. It is only ever incremented, so counts 0, 1 and 2
     * pass the check in retryIfNeeded and 3 stops every further fallback.
     */
    private int retryCount = 0;
    private int maxRetryCount = 3;
    private RequestTask<TokenRequest, CMTokenResponse> tokenRequest;

    @Override
    public final void start(Context context) {
        requestToken(context);
    }

    public final void requestToken(final Context context) {
        // Replaced on each call, so the field refers only to the latest token task. The anonymous
        // parser captures context so it can save the token.
        this.tokenRequest = new RequestTask() {
            @Override
            public final Request createRequest() {
                return createTokenRequest();
            }

            @Override
            public final BaseResultData parseData(String str) throws JSONException {
                return parseTokenResponse(str);
            }

            private static TokenRequest createTokenRequest() {
                return new TokenRequest();
            }

            private CMTokenResponse parseTokenResponse(String rawData) throws JSONException {
                CMTokenResponse response = new CMTokenResponse();
                response.parseJson(new JSONObject(rawData));
                // The token is persisted during parsing, before onIdUpdated, so code reacting to
                // the update can already read it from SpHelper.
                SpHelper.saveCmToken(context, response.mBody.mToken);
                MobileIdHelper.onIdUpdated();
                return response;
            }
        };
        this.tokenRequest.request(new RequestListener() {
            @Override
            public final void onError(Request request, int i, String str) {
                retryIfNeeded();
            }

            // Falls back to the UAID request while a cached token exists, at most maxRetryCount times.
            private void retryIfNeeded() {
                if (!TextUtils.isEmpty(SpHelper.getCmToken(context))) {
                    if (TokenFetcher.this.retryCount < TokenFetcher.this.maxRetryCount) {
                        TokenFetcher.this.retryCount++;
                        TokenFetcher.this.requestUaid();
                    }
                }
            }
        });
    }

    private void requestUaid() {
        new RequestTask() {
            @Override
            public final Request createRequest() {
                return createUaidRequest();
            }

            @Override
            public final BaseResultData parseData(String str) throws JSONException {
                return parseUaidResponse(str);
            }

            private static UaidRequest createUaidRequest() {
                return new UaidRequest();
            }

            // This method is static and has no captured context, so it stores values through
            // ServiceProvider.getContext() instead.
            private static UaidTokenResponse parseUaidResponse(String str) throws JSONException {
                UaidTokenResponse uaidTokenResponse = new UaidTokenResponse();
                uaidTokenResponse.parseJson(new JSONObject(str));
                if (!TextUtils.isEmpty(uaidTokenResponse.uaid)) {
                    SpHelper.saveUaid(ServiceProvider.getContext(), uaidTokenResponse.uaid);
                    SpHelper.saveUaidTime(ServiceProvider.getContext(), System.currentTimeMillis());
                }
                // Cleared even when no UAID came back. With the stored token empty, the check in
                // retryIfNeeded fails, so a later token error starts no further fallback.
                SpHelper.saveCmToken(ServiceProvider.getContext(), "");
                return uaidTokenResponse;
            }
        }.request(new RequestListener() {
            // Success and failure both notify MobileIdHelper, so whatever waits on the id update
            // is told even when the UAID request fails.
            @Override
            public final void onSuccess(Request request, BaseResultData baseResultData) {
                reportSuccess();
            }

            @Override
            public final void onError(Request request, int i, String str) {
                reportError();
            }

            private static void reportSuccess() {
                MobileIdHelper.onIdUpdated();
            }

            private static void reportError() {
                MobileIdHelper.onIdUpdated();
            }
        });
    }
}
