package com.nd.smartcan.appfactory.nativejs.util;

import java.util.HashMap;

/** Stand-in (framework): the parameter and result map of events; a plain HashMap. */
public class MapScriptable<K, V> extends HashMap<K, V> {
}
