package org.apache.rave.model;

/**
 * An OAuth access token held for one user, gadget module and service.
 */
public interface OAuthTokenInfo {

    String getId();

    String getAccessToken();

    String getTokenSecret();

    String getSessionHandle();

    /**
     * A primitive long in milliseconds, so it can never be null.
     */
    long getTokenExpireMillis();

    String getAppUrl();

    String getModuleId();

    String getServiceName();

    String getTokenName();

    String getUserId();
}
