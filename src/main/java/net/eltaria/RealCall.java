/*
 * Runs one request by building an ordered interceptor list and handing it to a new
 * InterceptorChain. The order is application interceptors, retry, headers, cache, connect, network
 * interceptors (left out for web sockets), then the server interceptor. clone builds a new call
 * for the same client and request and takes its cache from the client's provider.
 */
package net.eltaria;

import java.io.IOException;
import java.util.ArrayList;

import cache.CacheInterceptor;
import chain.HeaderInterceptor;
import chain.InterceptorChain;
import chain.RetryInterceptor;
import chain.ServerInterceptor;
import connection.ConnectInterceptor;
import task.BackgroundTask;

public final class RealCall implements Call {
	public CallCache cache;
	public boolean executed;
	public final Client client;
	public final Request originalRequest;
	public final boolean forWebSocket;
	public final RetryInterceptor retryInterceptor;

	public RealCall(Client client, Request originalRequest, boolean forWebSocket) {
		this.client = client;
		this.originalRequest = originalRequest;
		this.forWebSocket = forWebSocket;
		// Created once in the constructor, so every execute of this call reuses the same retry
		// interceptor.
		this.retryInterceptor = new RetryInterceptor(client, forWebSocket);
	}

	public Response execute() throws IOException {
		ArrayList<Interceptor> list = new ArrayList<>();
		list.addAll(client.interceptors);
		list.add(retryInterceptor);
		list.add(new HeaderInterceptor(client.headerProvider));
		Cache internalCache = client.cache;
		// Without a client cache the cache interceptor receives a null store.
		list.add(new CacheInterceptor((internalCache != null) ? internalCache.cacheStore : null));
		list.add(new ConnectInterceptor(client));
		if (!forWebSocket) {
			list.addAll(client.networkInterceptors);
		}
		list.add(new ServerInterceptor(forWebSocket));
		// Passes this call, its cache and the client's connect, read and write timeouts into the
		// chain.
		InterceptorChain chain = new InterceptorChain(list, null, null, null, 0, originalRequest, this, cache,
				client.connectTimeout, client.readTimeout, client.writeTimeout);
		return chain.proceed(originalRequest);
	}

	@Override
	public Object clone() {
		RealCall c = new RealCall(client, originalRequest, forWebSocket);
		// Takes the cache from the client's provider rather than from this call, and throws
		// ClassCastException if that provider is not a CallCacheProvider.
		c.cache = ((CallCacheProvider) client.callCacheProvider).cache;
		return c;
	}

	public final class CallTask extends BackgroundTask {

		// Always fails with a NullPointerException.
		@Override
		public void execute() {
			try {
				throw null;
			} catch (Throwable e) {
				throw null;
			}
		}

		protected CallTask() {
			super(null, null);
		}
	}
}
