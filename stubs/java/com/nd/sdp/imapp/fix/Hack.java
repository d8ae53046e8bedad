package com.nd.sdp.imapp.fix;

/** Stand-in for the framework's hot-fix marker class: the code only names it, in branches that never run. */
public class Hack {
}
