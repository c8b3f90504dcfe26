package org.apache.rave.model;

/**
 * The OAuth consumer key and secret of one service used by one gadget.
 */
public interface OAuthConsumerStore {

    /**
     * How the consumer secret is used to sign requests.
     */
    enum KeyType {
        /**
         * HMAC_SYMMETRIC and PLAINTEXT use the secret as a shared key; RSA_PRIVATE holds a private
         * key.
         */
        HMAC_SYMMETRIC, RSA_PRIVATE, PLAINTEXT
    }

    String getId();

    String getGadgetUri();

    String getServiceName();

    String getConsumerKey();

    String getConsumerSecret();

    KeyType getKeyType();

    String getKeyName();

    String getCallbackUrl();
}
