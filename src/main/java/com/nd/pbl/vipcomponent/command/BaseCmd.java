package com.nd.pbl.vipcomponent.command;

import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;

/**
 * 命令基类: a request runs off the main thread; its result or failure reaches the callback on the main thread.
 */
public class BaseCmd {

	protected static <T> void doHttpCommand(final StarRequest<T> request, final StarCallBack<T> callback) {
		new RequestCommand<T>() {
			@Override
			public T execute() throws Exception {
				return request.execute();
			}
		}.post(new CommandCallback<T>() {
			@Override
			public void onSuccess(T result) {
				callback.onSuccess(result);
			}

			@Override
			public void onFail(Exception e) {
				callback.onFail(e);
			}
		});
	}
}
