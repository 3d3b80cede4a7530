/*
 * JUnit rule that serves one 8×8 black PNG for every path from a local HTTP server and points
 * Picasso and Ion at it. Each request the server receives is recorded in serverAsked, and each URI
 * Picasso was asked for, before rewriting, goes into picassoAsked; tests compare the two lists.
 * after() removes the Picasso singleton and Ion's instances by reflection and stops the server,
 * and before() calls it first so leftovers from an earlier test are cleared. waitFor pumps the
 * main looper until a condition holds.
 */
package com.example;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import com.koushikdutta.ion.Ion;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Answers the image server on 127.0.0.1: Picasso's requests are sent there by its request transformer, Ion's by its proxy. */
public class ImageServer extends ExternalResource {

	/**
	 * Copy-on-write lists, because Picasso and the server thread add entries while the test thread
	 * reads them.
	 */
	public final List<String> picassoAsked = new CopyOnWriteArrayList<>();
	public final List<String> serverAsked = new CopyOnWriteArrayList<>();
	private HttpServer server;

	@Override
	protected void before() throws Exception {
		after();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
		// Port 0 lets the system choose a free port, which is read back after start.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Any path gets the same PNG. The URI recorded is the request line as received, so a
		// proxied Ion request shows the full URL, while a rewritten Picasso request shows only its
		// path.
		server.createContext("/", exchange -> {
			serverAsked.add(exchange.getRequestURI().toString());
			exchange.getResponseHeaders().set("Content-Type", "image/png");
			exchange.sendResponseHeaders(200, png.size());
			png.writeTo(exchange.getResponseBody());
			exchange.close();
		});
		server.start();
		int port = server.getAddress().getPort();
		Context context = RuntimeEnvironment.getApplication();
		Picasso.setSingletonInstance(new Picasso.Builder(context).requestTransformer(request -> {
			picassoAsked.add(request.uri.toString());
			// Keeps only the still-encoded path, so a space in the image name arrives at the
			// server as %20.
			return request.buildUpon().setUri(Uri.parse("http://127.0.0.1:" + port + request.uri.getEncodedPath())).build();
		}).build());
		Ion.getDefault(context).configure().proxy("127.0.0.1", port);
	}

	@Override
	protected void after() {
		try {
			// The static singleton is cleared so the next before() can install a new instance, and
			// the old one is shut down.
			Field singleton = Picasso.class.getDeclaredField("singleton");
			singleton.setAccessible(true);
			Picasso picasso = (Picasso) singleton.get(null);
			singleton.set(null, null);
			if (picasso != null)
				picasso.shutdown();
			// Emptying Ion's static instance map means the next run configures a fresh instance
			// with the new port.
			Field instances = Ion.class.getDeclaredField("instances");
			instances.setAccessible(true);
			((HashMap<?, ?>) instances.get(null)).clear();
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		if (server != null)
			server.stop(0);
	}

	/** Runs the main looper until the condition holds, as the image libraries answer from other threads. */
	public static void waitFor(BooleanSupplier condition) {
		// Checks up to 250 times, each time advancing the looper 20 ms and sleeping 20 ms of real
		// time, so about five seconds pass before the final assertion fails.
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		assertTrue(condition.getAsBoolean());
	}
}
