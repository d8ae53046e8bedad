package com.nd.sdp.live.core.base.model;

/** A watch type (line, bitrate) by its id. */
public class Product {
    public int pid;
    public String name;
}
