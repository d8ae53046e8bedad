/*
 * Single-instance enum that looks up the current user's organization id through UCManager. It
 * returns 0 when no id can be found.
 */
package com.nd.sdp.live.core.base.model;

import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.Organization;
import com.nd.smartcan.frame.exception.DaoException;

public enum SmartLiveSDPManager {
    instance;

    /**
     * Tries the organization on the user object first, then the one on the user info. The result
     * stays 0 when both are null or either account call throws DaoException or AccountException,
     * which are logged, not rethrown.
     */
    public long getOrgID() {
        long result = 0;
        Organization organization;
        try {
            organization = UCManager.getInstance().getCurrentUser().getUser().getOrganization();
            if (organization == null) {
                organization = UCManager.getInstance().getCurrentUser().getUserInfo().getOrganization();
            }
            if (organization != null) {
                result = organization.getOrgId();
            }
        } catch (DaoException e) {
            AppDebugUtils.loges(this.getClass().getSimpleName(), "getOrgID", e);
        } catch (AccountException e) {
            AppDebugUtils.loges(this.getClass().getSimpleName(), "getOrgID", e);
        }
        return result;
    }
}
