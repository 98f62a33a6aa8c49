package com.zenravio.snacks;

import com.zenravio.snacks.data.bean.AuthDevice;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import unnamed.AppUtil;

/**
 * The start command: Robolectric hosts the real application (TestSnacks has started the API
 * stand-in first) and this prints what the app did.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		JUnitCore.main(Start.class.getName());
	}

	@Test
	public void start() throws Exception {
		Wait.until(new Callable<Boolean>() {
			public Boolean call() {
				return AppUtil.loadAuthDevice(AppUtil.appContext) != null;
			}
		});
		AuthDevice device = AppUtil.loadAuthDevice(AppUtil.appContext);
		System.out.println("API stand-in: " + TestSnacks.api.baseUrl());
		System.out.println("requests it received: " + TestSnacks.api.requests());
		System.out.println("application started; device registered with uid " + device.getUid());
	}
}
