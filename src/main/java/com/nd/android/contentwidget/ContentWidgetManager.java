/*
 * Builds a registry that maps a type string to a class implementing IContentView, then creates
 * view instances from it by reflection. The registry comes either from a given ContentConfig or
 * from a JSON file in the assets folder, whose "component", "page" and "contentView" entries fill
 * a fresh config. addContentView and getContentView share the map inside mContentConfig, and both
 * touch it only while holding mLock. Instances are made through a public constructor taking a
 * Context; getContentView can then bind an optional payload to the new view.
 */
package com.nd.android.contentwidget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.nd.android.contentwidget.helper.AssetsFileHelper;
import com.nd.android.contentwidget.interfacer.IContentView;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class ContentWidgetManager {
    private static final String TAG = "ContentWidgetManager";
    /**
     * Guards the type-to-class map, so puts and lookups from different threads don't overlap.
     */
    private final Object mLock = new Object();
    private ContentConfig mContentConfig;

    /**
     * Private, so instances come only from the two factory methods; a null config is replaced by a
     * default one.
     */
    private ContentWidgetManager(@NonNull ContentConfig contentConfig) {
        if(contentConfig != null) {
            this.mContentConfig = contentConfig;
        } else {
            this.mContentConfig = new ContentConfig();
        }

        // An empty map is installed so later put and get calls never meet a null map.
        if(this.mContentConfig.getContentViewMap() == null) {
            this.mContentConfig.setContentViewMap(new ArrayMap());
        }

        if(Boolean.FALSE) {
            System.out.println(Hack.class);
        }

    }

    public static ContentWidgetManager createWithConfig(@NonNull ContentConfig contentConfig) {
        return new ContentWidgetManager(contentConfig);
    }

    /**
     * Reads the asset as UTF-8 JSON shaped like {"component": …, "page": …, "contentView":
     * {"<type>": "<class name>"}}. Every JSON, encoding and class-lookup failure is rethrown as
     * ContentViewException.
     */
    public static ContentWidgetManager createWithAssetsFile(@NonNull Context context, @NonNull String fileName) throws ContentViewException {
        if(context != null && !TextUtils.isEmpty(fileName)) {
            try {
                String text = new String(AssetsFileHelper.readFromAssetsFile(context, fileName), "utf-8");
                ContentConfig config = new ContentConfig();
                JSONObject object = new JSONObject(text);
                config.setComponentId(object.getString("component"));
                config.setPageId(object.getString("page"));
                ArrayMap contentViewMap = new ArrayMap();
                JSONObject contentViewJson = object.getJSONObject("contentView");
                if(contentViewJson != null) {
                    Iterator<String> keys = contentViewJson.keys();

                    while(keys.hasNext()) {
                        String key = keys.next();
                        // Each class name is loaded eagerly, so an unknown name fails the whole
                        // load rather than a later lookup.
                        Class clazz = Class.forName(contentViewJson.getString(key));
                        boolean isUse = false;
                        // getInterfaces lists only interfaces the class declares itself, so a
                        // class that gets IContentView from a superclass or a subinterface is
                        // rejected here.
                        Class[] interfaces = clazz.getInterfaces();
                        if(interfaces != null && interfaces.length > 0) {
                            for(Class ins : interfaces) {
                                if(ins == IContentView.class) {
                                    isUse = true;
                                    contentViewMap.put(key, clazz);
                                    break;
                                }
                            }
                        }

                        // One non-conforming entry aborts the whole file, and the classes already
                        // accepted are discarded.
                        if(!isUse) {
                            throw new ContentViewException("class is not implements IContentView");
                        }
                    }
                }

                config.setContentViewMap(contentViewMap);
                return new ContentWidgetManager(config);
            } catch (UnsupportedEncodingException e) {
                throw new ContentViewException("file content convert to UTF8 UnsupportedEncodingException" + e.getMessage());
            } catch (ClassNotFoundException e) {
                throw new ContentViewException("ClassNotFoundException" + e.getMessage());
            } catch (JSONException e) {
                throw new ContentViewException("parse file JSONException:" + e.getMessage());
            }
        } else {
            throw new ContentViewException("context or fileName isEmpty");
        }
    }

    /**
     * An empty type or null class is ignored silently; a type already registered is overwritten.
     */
    public void addContentView(@NonNull String type, @NonNull Class<? extends IContentView> contentView) {
        if(!TextUtils.isEmpty(type) && contentView != null) {
            synchronized(this.mLock) {
                this.mContentConfig.getContentViewMap().put(type, contentView);
            }
        }

    }

    public IContentView getContentView(Context context, String type) {
        return this.getContentView(context, type, null);
    }

    /**
     * Returns null when the type is unmapped or any reflective step fails, so callers must check
     * the result. A data of null skips binding.
     */
    public IContentView getContentView(Context context, String type, Object data) {
        Class contentViewCls;
        // Only the lookup is locked; the class is instantiated outside the lock.
        synchronized(this.mLock) {
            contentViewCls = this.mContentConfig.getContentViewMap().get(type);
        }

        IContentView contentView = null;
        if(contentViewCls != null) {
            try {
                Class cls = Class.forName(contentViewCls.getName());
                // The view class needs a public constructor taking exactly one Context, or
                // NoSuchMethodException is logged and null is returned.
                Constructor ctor = cls.getConstructor(Context.class);
                contentView = (IContentView)ctor.newInstance(context);
                if(data != null) {
                    contentView.bindViewModelWithPayload(data);
                }
            } catch (InstantiationException e) {
                Logger.w(TAG, "InstantiationException: " + e.getMessage());
            } catch (IllegalAccessException e) {
                Logger.w(TAG, "IllegalAccessException: " + e.getMessage());
            } catch (ClassNotFoundException e) {
                Logger.w(TAG, "ClassNotFoundException: " + e.getMessage());
            } catch (NoSuchMethodException e) {
                Logger.w(TAG, "NoSuchMethodException: " + e.getMessage());
            } catch (InvocationTargetException e) {
                Logger.w(TAG, "InvocationTargetException: " + e.getMessage());
            }
        }

        return contentView;
    }
}
