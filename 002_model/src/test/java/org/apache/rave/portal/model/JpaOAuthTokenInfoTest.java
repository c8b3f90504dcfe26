/*
 * Stores one OAuth token and checks that the find query returns it only when all five lookup
 * values match. It then reruns the query with each value altered in turn and expects no result
 * each time.
 */
package org.apache.rave.portal.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.persistence.TypedQuery;

import org.junit.Test;

public class JpaOAuthTokenInfoTest extends PortalTestBase {

    /**
     * PARAMS and VALUES are parallel: the value at each index is what the stored token holds for
     * the parameter at that index.
     */
    private static final String[] PARAMS = {JpaOAuthTokenInfo.USER_ID_PARAM, JpaOAuthTokenInfo.APP_URL_PARAM,
            JpaOAuthTokenInfo.MODULE_ID_PARAM, JpaOAuthTokenInfo.TOKEN_NAME_PARAM, JpaOAuthTokenInfo.SERVICE_NAME_PARAM};
    private static final String[] VALUES = {"alice", "http://gadgets.example/mail.xml", "7", "default", "mail"};

    @Test
    public void findsTokenByAllFiveValuesAndNothingWhenOneDiffers() {
        JpaOAuthTokenInfo token = new JpaOAuthTokenInfo();
        token.setUserId(VALUES[0]);
        token.setAppUrl(VALUES[1]);
        token.setModuleId(VALUES[2]);
        token.setTokenName(VALUES[3]);
        token.setServiceName(VALUES[4]);
        token.setAccessToken("access");
        token.setTokenSecret("secret");
        token.setSessionHandle("session");
        token.setTokenExpireMillis(3600000L);
        assertNull(token.getId());
        persist(token);

        // -1 matches no index, so every parameter gets its stored value.
        List<JpaOAuthTokenInfo> found = query(-1).getResultList();
        assertEquals(1, found.size());
        assertEquals(token.getEntityId().toString(), found.get(0).getId());
        assertEquals("access", found.get(0).getAccessToken());
        assertEquals("secret", found.get(0).getTokenSecret());
        assertEquals("session", found.get(0).getSessionHandle());
        assertEquals(3600000L, found.get(0).getTokenExpireMillis());
        for (int differing = 0; differing < PARAMS.length; differing++) {
            // The parameter name is the failure message, naming the value the query did not filter
            // on.
            assertTrue(PARAMS[differing], query(differing).getResultList().isEmpty());
        }
    }

    private TypedQuery<JpaOAuthTokenInfo> query(int differing) {
        TypedQuery<JpaOAuthTokenInfo> query = em.createNamedQuery(JpaOAuthTokenInfo.FIND_OAUTH_TOKEN_INFO, JpaOAuthTokenInfo.class);
        for (int i = 0; i < PARAMS.length; i++) {
            // Only the index equal to differing gets the suffix; with differing 2 the module id is
            // sent as 7-other, so no row should match.
            query.setParameter(PARAMS[i], i == differing ? VALUES[i] + "-other" : VALUES[i]);
        }
        return query;
    }
}
