package com.nd.smartcan.accountclient.core;

/** Stand-in (account SDK): the organisation a user belongs to. */
public class Organization {
    private final long orgId;

    public Organization(long orgId) {
        this.orgId = orgId;
    }

    public long getOrgId() {
        return orgId;
    }
}
