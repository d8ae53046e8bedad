/*
 * Abstract parent of the ICompPage implementations; it declares no members of its own.
 */
package com.nd.sdp.live.core.base.model.comppage.impl;

import com.nd.sdp.live.core.base.model.comppage.ICompPage;

public abstract class CompPage_Base implements ICompPage {
}
