/*
 * Pairs a temporary OAuth credentials response with an HMAC signer; both stay null until set.
 */
package gdk.gst.cloudconnect.smugsmug.model

import com.google.api.client.auth.oauth.OAuthCredentialsResponse
import com.google.api.client.auth.oauth.OAuthHmacSigner

class TokenResponse {

    var temporaryTokenResponse: OAuthCredentialsResponse? = null
    var signer: OAuthHmacSigner? = null
}
