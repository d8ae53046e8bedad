/*
 * Base for this component's HTTP requests. getDao wraps the parent DAO in PblDao, which always
 * fetches the response body as text and then converts it. When the DAO is a StarHttpDaoImpl,
 * getDao also installs one shared, lazily built factory that stamps each ClientResource with
 * system, app and component identification headers.
 */
package com.nd.pbl.vipcomponent.command;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.nd.sdp.star.starmodule.dao.StarHttpDao;
import com.nd.sdp.star.starmodule.dao.StarHttpDaoImpl;
import com.nd.sdp.star.starmodule.dao.StarHttpDaoWrapper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.Map;

public abstract class BaseRequest<T> extends StarRequest<T> {

	/**
	 * Static and shared by every subclass. It is built on the first getDao call that sees a
	 * StarHttpDaoImpl, under double-checked locking.
	 */
	private static StarHttpDaoImpl.ClientResourceFactory factory;
	
	@Override
	public StarHttpDao getDao() {
		StarHttpDao dao = super.getDao();
		// Other DAO types keep their own resource creation and only get the PblDao wrapping.
		if (dao instanceof StarHttpDaoImpl) {
			if (factory == null) {
				synchronized (PblDao.class) {
					if (factory == null) {
						// App id and version are computed once, when the factory is built. Without
						// a context, "unknown" is used for as long as that factory lives.
						final String app_id = AppContextUtils.getContext() != null ? AppContextUtils.getContext().getPackageName() : "unknown";	
						final String app_ver = AppContextUtils.getContext() != null ? getAppVersion(AppContextUtils.getContext(), app_id) : "unknown";
						
						factory = new StarHttpDaoImpl.ClientResourceFactory() {
							public ClientResource getClientResource(String url){
								ClientResource rc = new ClientResource(url);
								rc.addHeader("SysName", "Android");
								rc.addHeader("SysVer", Build.VERSION.RELEASE );
								rc.addHeader("AppId", app_id );
								rc.addHeader("AppVer", app_ver);
								rc.addHeader("ComponentId", "com.nd.pbl.vip-component" );
								rc.addHeader("ComponentVer", "0.7.2" );
								
								return rc;
							}

						};
					}
				}
			}
			
			((StarHttpDaoImpl)dao).setResourceFactory(factory);
		}

		// A new wrapper is made on every call around whatever DAO the parent returned.
		return new PblDao(dao);
	}
	
	
	/**
	 * Returns versionName for the package, or "unknown" when PackageManager cannot find it.
	 */
	private static String getAppVersion(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
		}  catch  (PackageManager.NameNotFoundException e) {
			// ignore
		}
		return "unknown";
	}
	
	
	private static class PblDao extends StarHttpDaoWrapper {

		public PblDao(StarHttpDao dao) {
			super(dao);
		}
		
		@Override
		public <C> C doRequest(StarHttpDao.RequestType requestType, String uri,
				Object data, Map<String, Object> parameters,
				Class<? extends C> entityCls) throws Exception {
			// The body is requested as String whatever type the caller asked for, so stringToObj
			// can rewrite it before parsing.
			String rep = super.doRequest(requestType, uri, data, parameters, String.class);
			return stringToObj(rep, entityCls);
		}
		
		/**
		 * json 中 string 为 "" 时， 使用 ClientResourceUtils.stringToObj 会报TypeMistachException.
		 * 故先将 "" 替换为 null 再转换
		 * 
		 */
		private <T> T stringToObj(String rep, Class<? extends T> entityCls ) throws ResourceException {
			if ( entityCls == String.class){  //业务方无需要处理文本的自动序列化， 后端返回的是文本型时， 直接返回文本
				return (T)rep;
			}else if ( rep != null ){
				return ClientResourceUtils.stringToObj( rep.replace(":\"\"", ":null"), entityCls);
			}else{
				// An absent body gives null for every non-String target type.
				return null;
			}
		}

	}

}
